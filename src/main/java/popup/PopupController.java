package popup;

/** Callbacks of the keyboard's popups. */
public final class PopupController {
    private PopupController() {
    }

    public interface Callback {
        void onDismiss();
    }
}
