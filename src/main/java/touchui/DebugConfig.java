package touchui;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base drawing of a swiped or dragged row: it moves the view by the offset and puts it back on clear. */
public class DebugConfig {

    public void clearView(View view) {
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    public void onDraw(Canvas c, RecyclerView parent, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }
}
