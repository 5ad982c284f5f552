/*
 * Works out its checked state just before the cell is built, so the icon and activated look match
 * it. On each tap it then keeps state, preference, icon and look in step before the listener hears
 * of the change.
 */
package menuitem;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

/**
 * An on/off menu item. Its state is the preference preferenceKey when one is set, else what the
 * default provider says; a tap flips it, stores it under preferenceKey and tells the listener.
 */
public class SwitchMenuItem extends MenuItem {

    public interface DefaultValueProvider {
        boolean getDefaultValue();
    }

    public interface OnChangedListener {
        void onChanged(SwitchMenuItem item);
    }

    public final Context context;
    public int onIconResource;
    public int offIconResource;
    public String preferenceKey;
    public DefaultValueProvider defaultValueProvider;
    public OnChangedListener onChangedListener;
    public boolean checked;

    public SwitchMenuItem(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public View createView(ViewGroup parent) {
        // Without a provider the fallback is false. With a key, the stored value wins and the
        // fallback only covers a key never written.
        boolean fallback = defaultValueProvider != null && defaultValueProvider.getDefaultValue();
        checked = preferenceKey != null ? prefs().getBoolean(preferenceKey, fallback) : fallback;
        // This must be set before super.createView, which shows the icon from this field.
        icon = checked ? onIconResource : offIconResource;
        View view = super.createView(parent);
        itemView.setActivated(checked);
        return view;
    }

    @Override
    protected void onClick() {
        checked = !checked;
        if (preferenceKey != null) {
            // Written with apply, so the value is in memory at once and reaches disk later.
            prefs().edit().putBoolean(preferenceKey, checked).apply();
        }
        // Skipped when the cell was never built; checked and the preference still change.
        if (iconView != null) {
            iconView.setImageResource(checked ? onIconResource : offIconResource);
            itemView.setActivated(checked);
        }
        if (onChangedListener != null) {
            onChangedListener.onChanged(this);
        }
    }
}
