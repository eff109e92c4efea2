package cn.elreza.ko.bnet.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.ServerTimeSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * BattleNetEngine on its own thread with the native wnc (stubs/native/wnc.c): a refused login, then
 * login, quick join and the desk of a type 1 lobby up to the game start, answered through the
 * engine's callbacks; logout ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleNetNativeTest {

    /** UI messages as "what:arg1". */
    private final List<String> ui = new ArrayList<String>();

    private void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out, UI got " + ui, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginAndQuickJoinAreAnsweredThroughCallbacks() throws Exception {
        final BattleNetEngine engine = BattleNetEngine.getInstance();
        engine.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ui.add(msg.what + ":" + msg.arg1);
            }
        });
        try {
            await(engine::isRunning);
            ServerTimeSlot slot = new ServerTimeSlot();
            slot.ip = "127.0.0.1";
            slot.port.setValue(9000);
            BnetManager.getInstance().getUserInfo().userId.setValue(42);
            BnetManager.getInstance().getUserInfo().sessionId = "";
            engine.enterGameLobby(100011, slot);
            await(() -> ui.contains("1108:1003"));
            assertFalse(engine.isLoggedIn());

            BnetManager.getInstance().getUserInfo().sessionId = "session";
            engine.enterGameLobby(100011, slot);
            await(() -> ui.contains("1101:100011"));
            assertTrue(engine.isLoggedIn());
            assertEquals(42, engine.getSelfPlayer().id.getValue());

            // Joined (1102), the desk's players (1107), then ready and start follow by themselves (1103).
            engine.requestQuickJoin();
            await(() -> ui.contains("1103:0"));
            assertTrue(ui.indexOf("1102:0") < ui.indexOf("1107:0"));
            assertTrue(engine.getCurrentRoom().roomId.getValue() > 0);
            assertEquals(42, engine.getCurrentRoom().bossId.getValue());
            assertTrue(engine.isGameStarted());

            engine.requestExitLobby();
            await(() -> ui.contains("1106:0"));
            assertFalse(engine.isLoggedIn());
        } finally {
            engine.release();
        }
    }
}
