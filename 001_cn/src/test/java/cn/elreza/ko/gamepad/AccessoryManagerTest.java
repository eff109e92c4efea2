package cn.elreza.ko.gamepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import cn.elreza.gamepad.net.GamePadEvent;
import cn.elreza.ko.gp.input.GamePadEventHandler;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccessoryManagerTest {

    private final AccessoryManager manager = new AccessoryManager(RuntimeEnvironment.getApplication());

    @After
    public void clear() {
        manager.clearAll();
    }

    private static GamePad phone(String name) {
        GamePad pad = new GamePad();
        pad.name = name;
        pad.isVirtual = true;
        return pad;
    }

    @Test
    public void phonesJoinAndLeaveAsPadsAndListenersAreTold() {
        final List<String> told = new ArrayList<String>();
        manager.addListener(new GamePadListener() {
            @Override
            public void onGamePadAdded(GamePad gamePad) {
                told.add("added " + gamePad.name + " as " + gamePad.playerId);
            }

            @Override
            public void onGamePadRemoved(GamePad gamePad) {
                told.add("removed " + gamePad.name);
            }
        });
        GamePad first = phone("p1");
        GamePad second = phone("p2");
        manager.onGamePadConnected(first);
        manager.onGamePadConnected(second);
        manager.onGamePadDisconnected(first);

        assertEquals("[added p1 as 0, added p2 as 1, removed p1]", told.toString());
        assertNull(manager.getGamePad(first.deviceId));
        // The pad that stays moves up to player 0.
        assertEquals(0, manager.getGamePad(second.deviceId).playerId);
    }

    @Test
    public void aPhoneKeyReachesTheFocusedListenerAsAStandardKey() {
        final List<KOKeyEvent> keys = new ArrayList<KOKeyEvent>();
        GamePadEventHandler handler = (GamePadEventHandler) manager.getProvider();
        handler.setEventListener(new InputEventListener() {
            @Override
            public void reset() {
            }

            @Override
            public boolean onKeyEvent(KOKeyEvent koKeyEvent) {
                keys.add(koKeyEvent);
                return true;
            }

            @Override
            public boolean onMotionEvent(KOMotionEvent koMotionEvent) {
                return false;
            }
        });
        GamePad pad = phone("p1");
        manager.onGamePadConnected(pad);
        GamePadEvent event = new GamePadEvent();
        event.type = 1;
        event.action = KeyEvent.ACTION_DOWN;
        event.keyCode = KeyEvent.KEYCODE_BUTTON_A;
        handler.onEvent(pad, event);
        ShadowLooper.idleMainLooper();

        assertEquals(1, keys.size());
        assertEquals(KeyEvent.KEYCODE_DPAD_CENTER, keys.get(0).keyCode);
        assertEquals(pad.deviceId, keys.get(0).deviceId);
    }
}
