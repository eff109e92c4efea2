package cn.elreza.emulator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.elreza.emulator.gba.GbaPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmuBasePreferenceTest {

    @Test
    public void settingsScreenClosesWhenTheGameIsToldToQuit() {
        GbaPreferences screen = Robolectric.buildActivity(GbaPreferences.class).create().get();
        assertFalse(screen.isFinishing());
        screen.sendBroadcast(new Intent("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
