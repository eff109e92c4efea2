package cn.elreza.ko.bnet.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import cn.elreza.ko.bnet.listener.Callback;
import cn.elreza.ko.bnet.model.PlayerInfo;
import cn.elreza.ko.bnet.model.ServerTimeSlot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the callbacks that libwnc calls by name, without the library: the engine's own handler
 * sits on a paused looper (its jobs would call native code), and its UI events go through
 * BattleNetService to a registered Callback.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleNetEngineTest {

    private BattleNetEngine engine;
    private BattleNetService service;
    private HandlerThread engineThread;
    private Handler engineHandler;
    /** Listener calls as "name" or "name:firstArg" (an array as its length). */
    private final List<String> events = new ArrayList<String>();
    private Object[] lastArgs;

    @Before
    public void setUp() throws Exception {
        service = Robolectric.setupService(BattleNetService.class);
        service.registerListener((Callback) Proxy.newProxyInstance(Callback.class.getClassLoader(),
                new Class<?>[]{Callback.class}, (proxy, m, args) -> {
                    if (m.getDeclaringClass() == Object.class) {
                        return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "cb";
                    }
                    Object first = args == null ? null : args[0] instanceof Object[] ? ((Object[]) args[0]).length : args[0];
                    events.add(args == null ? m.getName() : m.getName() + ":" + first);
                    lastArgs = args;
                    return null;
                }));
        engine = BattleNetEngine.getInstance();
        engineThread = new HandlerThread("engine");
        engineThread.start();
        shadowOf(engineThread.getLooper()).pause();
        set("looper", engineThread.getLooper());
        Constructor<?> c = Class.forName(BattleNetEngine.class.getName() + "$EngineHandler")
                .getDeclaredConstructor(BattleNetEngine.class);
        c.setAccessible(true);
        engineHandler = (Handler) c.newInstance(engine);
        set("engineHandler", engineHandler);
        Field h = BattleNetService.class.getDeclaredField("handler");
        h.setAccessible(true);
        set("uiHandler", h.get(service));
        set("running", true);
    }

    @After
    public void tearDown() throws Exception {
        set("running", false);
        Field f = BattleNetEngine.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        engineThread.quit();
    }

    private void set(String name, Object value) throws Exception {
        Field f = BattleNetEngine.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(engine, value);
    }

    private void jni(String name, Object... args) throws Exception {
        for (Method m : BattleNetEngine.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(engine, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Runs the service's queued broadcasts and returns the listener calls they made. */
    private List<String> broadcasts() {
        events.clear();
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    private void login(int lobbyType) throws Exception {
        engine.setGameLobby(lobbyType, new ServerTimeSlot());
        jni("jniLoginCB", 0, 42, "device-id", (short) 3, 5, 100, 200, (short) 1, 6, 10, 2, 7, "阿强");
    }

    private void quickJoin(int roomId, int seat) throws Exception {
        jni("jniQuickJoinCB", 0, 1, roomId, 1234, 0, 4, 0, (short) seat, (short) 0, (short) 1, 42);
    }

    @Test
    public void loginSetsSelfAndEntersLobby() throws Exception {
        jni("jniLoginCB", 1003, 0, null, (short) 0, 0, 0, 0, (short) 0, 0, 0, 0, 0, null);
        assertFalse(engine.isLoggedIn());
        assertTrue(broadcasts().isEmpty());

        login(100011);
        assertTrue(engine.isLoggedIn());
        assertTrue(service.isConnected());
        assertEquals(42, engine.getSelfPlayer().id.getValue());
        assertEquals("阿强", engine.getSelfPlayer().name);
        // login() gives level 3, 6 wins of 10 games.
        assertEquals(3, engine.getSelfPlayer().level.getValue());
        assertEquals(6, engine.getSelfPlayer().win.getValue());
        assertTrue(engineHandler.hasMessages(1003));
        // The lobby type reaches the listeners as the enter-lobby event.
        assertEquals("[onErrorCode:100011]", broadcasts().toString());
    }

    @Test
    public void quickJoinBuildsRoomWithSelfInSeat() throws Exception {
        login(101923);
        quickJoin(7, 2);
        assertEquals(7, engine.getCurrentRoom().roomId.getValue());
        assertEquals(4, engine.getCurrentRoom().maxPlayers);
        assertEquals(2, engine.getSelfPlayer().role.getValue());
        assertEquals(1, engine.getPlayers().size());
        assertSame(engine.getSelfPlayer(), engine.getPlayers().get(42));
        // Level mode (room type 2) sends ready right after joining.
        assertTrue(engineHandler.hasMessages(1005));
        assertEquals("[onErrorCode:101923, onDisconnected]", broadcasts().toString());
    }

    @Test
    public void deskUserListAddsOthersOfThisRoomOnly() throws Exception {
        login(100011);
        quickJoin(7, 1);
        broadcasts();
        jni("jniNTFDeskUserListCB", "{\"Desk\":7,\"Nums\":2,\"List\":[{\"ID\":42,\"Name\":\"copy\",\"Role\":1},"
                + "{\"ID\":55,\"Name\":\"对手\",\"Role\":2}]}");
        assertEquals(2, engine.getPlayers().size());
        assertEquals("阿强", engine.getPlayers().get(42).name);
        assertEquals(2, engine.getPlayers().get(55).role.getValue());
        assertEquals(2, engine.getCurrentRoom().playerCount.getValue());
        assertTrue(engineHandler.hasMessages(1005));
        assertEquals("[onPlayersUpdated:2]", broadcasts().toString());

        jni("jniNTFDeskUserListCB", "{\"Desk\":8,\"List\":[{\"ID\":77}]}");
        assertEquals(2, engine.getPlayers().size());
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void disconnectStartsOneReconnectChainThatLoginEnds() throws Exception {
        jni("jniErrorCB", 1000);
        assertFalse(engineHandler.hasMessages(1012));
        assertEquals("[onStateChanged:1000]", broadcasts().toString());

        login(100011);
        jni("jniErrorCB", 1000);
        assertFalse(engine.isLoggedIn());
        assertTrue(engineHandler.hasMessages(1012));
        jni("jniErrorCB", 1000);
        assertEquals("[onErrorCode:100011, onStateChanged:1000, onStateChanged:1000]", broadcasts().toString());

        login(100011);
        assertFalse(engineHandler.hasMessages(1012));
    }

    @Test
    public void kickedPlayerLeavesDeskAndLogoutResetsListeners() throws Exception {
        login(101923);
        quickJoin(7, 1);
        jni("jniNTFDeskUserListCB", "{\"Desk\":7,\"List\":[{\"ID\":55,\"Name\":\"对手\",\"Role\":2}]}");
        broadcasts();

        jni("jniNTFDeskOffCB", 7, 99, 42, 3);
        assertFalse(engine.hasDepartedPlayer());
        jni("jniNTFDeskOffCB", 7, 55, 55, 2);
        PlayerInfo kicked = engine.getDepartedPlayer();
        assertEquals(55, kicked.id.getValue());
        assertTrue(kicked.ready);
        assertEquals(55, engine.getCurrentRoom().bossId.getValue());
        assertEquals("[onPlayerAction:2]", broadcasts().toString());
        assertSame(kicked, lastArgs[1]);
        assertEquals(55, lastArgs[2]);

        jni("jniNTFGameLogoutCB", 1);
        assertEquals("[onReset]", broadcasts().toString());
    }
}
