// Stands in for ExoPlayer UI's player control view as R8 left it inside the app: the app's merged
// click class reaches its private members (v0 the player, f the settings adapter, k the settings
// popup) and private inner adapter a_2, which the served exoplayer-ui keeps private. ExoPlayer
// builds its own click listeners, so nothing here is ever shown.
package renamed.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class StyledPlayerControlView extends FrameLayout {
    public m4.j1_2 v0;
    public final g_2 f = new g_2();
    public final PopupWindow k;

    public StyledPlayerControlView(Context context) {
        super(context);
        k = new PopupWindow(context);
    }

    /** The settings button's click: opens the settings popup. */
    public static void a(StyledPlayerControlView view) {
        view.settingsShown = true;
    }

    public boolean settingsShown;

    /** The audio track selection list. */
    public final class a_2 {
        public final StyledPlayerControlView this$0$ = StyledPlayerControlView.this;
    }

    /** The settings list: b holds each row's current value. */
    public static final class g_2 {
        public final String[] b = new String[2];
    }
}
