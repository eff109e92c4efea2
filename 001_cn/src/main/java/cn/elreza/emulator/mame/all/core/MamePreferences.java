/*
 * Preference screen for the MAME options, inflated from an XML resource. It implements the
 * shared-preference change listener, but its callback does nothing and it only removes itself as a
 * listener when paused.
 */
package cn.elreza.emulator.mame.all.core;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import cn.elreza.emulator.EmuBasePreference;
import cn.elreza.emulator.R;

public class MamePreferences extends EmuBasePreference implements OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the preference items from the XML resource after the base setup.
        addPreferencesFromResource(R.xml.ko_m4all_userpreferences);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this activity as a change listener on the screen's shared preferences.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Delegates every click to the superclass unchanged.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Intentionally left empty; changes are not handled here.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

}
