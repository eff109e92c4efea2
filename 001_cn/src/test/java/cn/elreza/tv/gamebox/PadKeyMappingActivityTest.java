package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.gamepad.net.GamePadServerTest;
import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.tv.emu.EmuMenuTest;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.ko.util.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PadKeyMappingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static long time;

    /**
     * A press of the pad's button as the system delivers it to the screen.
     */
    private static void press(PadKeyMappingActivity activity, GamePad pad, int keyCode) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.dispatchKeyEvent(new KeyEvent(0, ++time, action, keyCode, 0, 0, pad.deviceId, 300 + keyCode));
        }
    }

    @After
    public void restoreSensorSdk() throws Exception {
        EmuMenuTest.installApp(false);
        // The phones' server that the accessory pads started where checkSensorSdk fails.
        GamePadServerTest.stopServer();
        SdkVersionUtils.cachedVersion = null;
        SdkVersionUtils.sensorSdkAvailable = false;
    }

    @Test
    public void padKeysBindWhereCheckSensorSdkHoldsAsOnRobolectric() throws Exception {
        thePressedButtonsAreSavedAsThePadsKeyMapAndReadBack(true);
    }

    @Test
    public void padKeysBindWhereCheckSensorSdkFails() throws Exception {
        thePressedButtonsAreSavedAsThePadsKeyMapAndReadBack(false);
    }

    private void thePressedButtonsAreSavedAsThePadsKeyMapAndReadBack(boolean sensorSdk) throws Exception {
        EmuMenuTest.installApp(true);
        AppDelegate.getInstance().application = app;
        SdkVersionUtils.cachedVersion = "";
        SdkVersionUtils.sensorSdkAvailable = sensorSdk;
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        GamePad pad = new GamePad();
        pad.name = "Pad X";
        pad.setDescriptor("pad-x");
        pad.deviceId = 7;
        pad.requiredMapKeysCount = 4;
        GamePadManager2.getInstance().startMonitor(app, 0);
        GamePadManager2.getInstance().updateGamePad(pad);
        GamePad other = new GamePad();
        other.name = "Pad Y";
        other.deviceId = 8;

        PadKeyMappingActivity activity = Robolectric.buildActivity(PadKeyMappingActivity.class,
                new Intent(app, PadKeyMappingActivity.class).putExtra(PrefKeys.gamePadKey, pad)).setup().windowFocusChanged(true).get();
        // The press that opened the screen is not bound: input opens half a second after start.
        press(activity, pad, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.findViewById(R.id.pad_key_mapping_btn_b).isSelected());

        press(activity, pad, 188);
        press(activity, other, 189);
        assertEquals(activity.getString(R.string.ko_map_wrong_game_pad), ShadowToast.getTextOfLatestToast());
        press(activity, pad, 188);
        press(activity, pad, 189);
        press(activity, pad, 190);
        assertTrue(activity.findViewById(R.id.pad_key_mapping_btn_y).isSelected());
        press(activity, pad, 191);

        KOKeyMap saved = KeyMapManager.findKeyMapLocal(app, "pad-x");
        assertEquals(4, saved.entries.size());
        assertEquals(KeyEvent.KEYCODE_BUTTON_B, saved.mapRawToKo(188));
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, saved.mapRawToKo(189));
        assertEquals(KeyEvent.KEYCODE_BUTTON_X, saved.mapRawToKo(190));
        assertEquals(KeyEvent.KEYCODE_BUTTON_Y, saved.mapRawToKo(191));
        assertTrue(pad.checkMatchedKeyMap());

        // The finished panel follows, and the next press leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pad_key_mapping_finished_content_framelayout).getVisibility());
        assertFalse(activity.isFinishing());
        press(activity, pad, 96);
        assertTrue(activity.isFinishing());
    }
}
