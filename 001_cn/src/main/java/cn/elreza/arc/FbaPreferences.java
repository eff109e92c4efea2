/*
 * Settings screen built from the ko_fba_userpreferences XML resource. The click and resume
 * overrides only call the base class, and preference changes get no handling of their own here.
 */
package cn.elreza.arc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import cn.elreza.emulator.EmuBasePreference;
import cn.elreza.emulator.R;

/**
 * fba设置.
 *
 */
public class FbaPreferences extends EmuBasePreference implements SharedPreferences.OnSharedPreferenceChangeListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ko_fba_userpreferences);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Removes this object as a change listener when the screen pauses.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
    {
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Empty, so changed values are only stored and this screen does nothing more with them.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {

    }

}
