/*
 * A menu cell whose icon shows whether key sounds are on, read from the settings each time it is
 * drawn. A tap goes to the click listener, whose default body flips the setting, redraws the icon
 * and then tells the callback.
 */
package menuitem;

import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.cool.dark.girl.R;

import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import settings.ServiceSettings;

/** The menu's sound item: turns key sounds on and off, its icon showing the state. */
public class SoundMenuItem extends MenuItem {

    public interface OnClickListener {
        default void onClick(SoundMenuItem item) {
            // The new state is the opposite of the stored setting, not of the icon, so a stale
            // icon cannot send the wrong value.
            boolean on = !ServiceSettings.isSoundOn();
            ((ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).setSoundOn(on);
            item.showState();
            if (item.callback != null) {
                item.callback.onSoundChanged(on);
            }
        }
    }

    /** Told after each change of the key sound. */
    public interface Callback {
        default void onSoundChanged(boolean on) {
        }
    }

    public OnClickListener onClickListener;
    public Callback callback;

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        showState();
        return view;
    }

    public void showState() {
        // Before createView has run there is no icon view, so this does nothing.
        if (iconView != null) {
            iconView.setImageResource(ServiceSettings.isSoundOn() ? R.drawable.menu_icon_sound_on : R.drawable.menu_icon_sound_off);
        }
    }

    @Override
    protected void onClick() {
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
    }
}
