/*
 * Shows the preference screen from the SNES preferences resource in full screen.
 * SFCEmulatorActivity picks up saved changes through its SharedPreferences listener.
 */
package cn.elreza.emulator.sfc;

import android.os.Bundle;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.Toast;

import cn.elreza.emulator.EmuBasePreference;
import cn.elreza.emulator.R;

public class SFcPreferences extends EmuBasePreference implements Preference.OnPreferenceChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.ko_settings_title);
        this.addPreferencesFromResource(R.xml.ko_snes_preferences);
        // Only this entry gets the listener, so onPreferenceChange prompts for accurate rendering
        // alone.
        findPreference("snes_accurateRendering").setOnPreferenceChangeListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if ("snes_accurateRendering".equals(key)) {
            Toast.makeText(this, R.string.ko_accurate_rendering_prompt, Toast.LENGTH_SHORT).show();
        }
        // Returning true lets every change be saved.
        return true;
    }
}
