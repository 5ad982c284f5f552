package loader;

import com.bralerix.tortaren.model.ButtonItem;

/** Loading of online key-button styles. */
public final class ButtonLoader {
    private ButtonLoader() {
    }

    /** Told once per style: result 1 when it is downloaded and unpacked, 2 when the download failed. */
    public interface Callback {
        void onResult(int result, ButtonItem item);
    }
}
