package page;

import android.content.Context;
import android.view.View;

/** A page the keyboard shows in its panel area; the page builds its own view. */
public abstract class BasePage {
    public abstract View createView(Context context);
}
