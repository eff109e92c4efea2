package cn.elreza.emulator.gba;

import android.os.Bundle;
import android.view.WindowManager;

import cn.elreza.emulator.EmuBasePreference;
import cn.elreza.emulator.R;

/**
 * Settings screen of the GBA emulator; the values it stores reach the running game through the
 * game screen's preference listener.
 */
public class GbaPreferences extends EmuBasePreference {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ko_settings_title);
        addPreferencesFromResource(R.xml.ko_gba_preferences);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
