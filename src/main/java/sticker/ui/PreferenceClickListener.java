/*
 * Callback that receives a clicked preference and returns a boolean.
 */
package sticker.ui;

import androidx.preference.Preference;

public interface PreferenceClickListener {
    boolean onPreferenceClick(Preference preference);
}
