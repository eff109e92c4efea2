/*
 * Settings screen for the NES emulator, built from the ko_nes_preferences XML and shown full
 * screen.
 */
package cn.elreza.emulator.fc;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.view.WindowManager;
import android.widget.Toast;

import cn.elreza.emulator.EmuBasePreference;
import cn.elreza.emulator.R;

public class FcPreferences extends EmuBasePreference
        implements OnPreferenceChangeListener {

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ko_settings_title);

        addPreferencesFromResource(R.xml.ko_nes_preferences);
        // Only this preference gets the listener, so only it shows a prompt.
        findPreference("nes_accurateRendering").setOnPreferenceChangeListener(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ("nes_accurateRendering".equals(preference.getKey())) {
            Toast.makeText(this, R.string.ko_accurate_rendering_prompt, Toast.LENGTH_SHORT).show();
        }
        // Returning true lets every change be stored, including the accurate rendering change
        // after its prompt.
        return true;
    }

}
