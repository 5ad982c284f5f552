/*
 * Shows the XML screen plus one clickable row for each item of the shared language list, titled
 * with the item's name. Each click is forwarded to the host context, which must implement
 * PreferenceClickListener. callback is set in onAttach and cleared in onDetach, so clicks are
 * forwarded only while the fragment is attached.
 */
package sticker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.ArrayList;

import language.LanguageItem;
import language.LanguageList;

public class LanguageListFragment extends PreferenceFragmentCompat {
    public PreferenceClickListener callback;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LanguageList languageList = LanguageList.getInstance();
        // Without a language list instance, only the XML content is shown.
        if(languageList == null)
            return;
        ArrayList<LanguageItem> languageNameList = languageList.items;
        if(languageNameList != null) {
            for(LanguageItem langName: languageNameList) {
                Preference pref = new Preference(getContext());
                // Every row gets this same key, so rows differ only by title.
                pref.setKey("pref_language_settings");
                pref.setTitle(langName.name);
                pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Whatever the host returns is the click result.
                        return callback.onPreferenceClick(preference);
                    }
                });
                getPreferenceScreen().addPreference(pref);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement PreferenceClickListener.
        callback = (PreferenceClickListener) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.white);
        setDividerHeight(0);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.prefs_auto_correct_settings);
    }
}
