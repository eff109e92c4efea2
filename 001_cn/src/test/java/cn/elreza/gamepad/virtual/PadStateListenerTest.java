package cn.elreza.gamepad.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadApp;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PadStateListenerTest {

    private static GamePad phonePad(int deviceId) {
        GamePad pad = new GamePad();
        pad.deviceId = deviceId;
        pad.name = "phone" + deviceId;
        pad.descriptor = "phone-descriptor-" + deviceId;
        pad.isVirtual = true;
        return pad;
    }

    @Test
    public void phonePadsTakeTheLowestFreePlayerSlotAndTheAppIsTold() throws Exception {
        GamePadApp.init(RuntimeEnvironment.getApplication());
        IVGPSImp service = new IVGPSImp(RuntimeEnvironment.getApplication());
        final List<String> told = new ArrayList<String>();
        IOnPlayerListenerAidl app = new IOnPlayerListenerAidl.Stub() {
            @Override
            public void OnPlayerEnter(Player player) {
                told.add("enter " + player.getId());
            }

            @Override
            public void OnPlayerExit(Player player) {
                told.add("exit " + player.getId());
            }

            @Override
            public boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent) {
                return false;
            }

            @Override
            public boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent) {
                return false;
            }
        };
        IVGPSImp.mBinder.registListener(app);
        PadStateListener listener = new PadStateListener(service);
        GamePad first = phonePad(9001);
        GamePad second = phonePad(9002);
        listener.onPadAdded(first);
        listener.onPadAdded(second);
        listener.onPadRemoved(first);
        listener.onPadAdded(phonePad(9003));
        IVGPSImp.mBinder.unregistListrener(app);

        assertEquals("[enter 0, enter 1, exit 0, enter 0]", told.toString());
        assertNull(GamePadManager.requireInstance().getPlayer(9001));
        assertEquals(1, GamePadManager.requireInstance().getPlayer(9002).getId());
        GamePadManager.requireInstance().removeDevice(9002);
        GamePadManager.requireInstance().removeDevice(9003);
    }
}
