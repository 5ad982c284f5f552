package impression;

import android.view.View;

// Stand-in for a renamed internal of the Vungle SDK (not served) that the app's dispatch classes
// name: an impression tracker's callback.
public final class Viewer {
    public interface Callback {
        void onImpression(View view);
    }
}
