package menuitem;

/** A menu item that hands its taps to a listener. */
public class IconMenuItem extends MenuItem {

    public interface OnClickListener {
        void onClick(IconMenuItem item);
    }

    public OnClickListener onClickListener;
    public Object callback;

    @Override
    protected void onClick() {
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
    }
}
