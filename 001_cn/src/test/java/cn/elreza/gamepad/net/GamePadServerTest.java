package cn.elreza.gamepad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.virtual.IOnPlayerListenerAidl;
import cn.elreza.gamepad.virtual.IVGPSImp;
import cn.elreza.gamepad.virtual.VirtualGamdPadService;
import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.tv.battle.channel.BattleApplication;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.tv.gamebox.SettingActivity;
import cn.elreza.tv.gamebox.SettingCopyrightActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A phone talking to the server over UDP on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePadServerTest {
    final BlockingQueue<Object> seen = new LinkedBlockingQueue<Object>();
    DatagramSocket phone;

    @After
    public void tearDown() throws Exception {
        phone.close();
        stopServer();
    }

    /**
     * Stops the phones' server and waits until its port is free for the next start.
     */
    public static void stopServer() throws Exception {
        GamePadServer.getInstance().stop();
        for (int i = 0; i < 200; i++) {
            try (DatagramSocket port = new DatagramSocket(31121)) {
                return;
            } catch (java.net.SocketException e) {
                Thread.sleep(10);
            }
        }
    }

    @Test
    public void answersPhoneRequests() throws Exception {
        Game game = new Game();
        game.name = "kof97";
        game.numofbtn = 4;
        game.stickways = 8;
        game.sticktype = 2;
        game.emuType = 5;
        game.gameId = 42;
        GamePadServer server = GamePadServer.getInstance();
        server.init("客厅电视", "tv-1", game);
        server.setCallback(new Callback() {
            @Override
            public void onGamePadConnected(GamePad pad) {
                seen.add(pad);
            }

            @Override
            public void onGamePadDisconnected(GamePad pad) {
                seen.add("quit " + pad.name);
            }
        });
        server.setEventHandler(new EventHandler() {
            @Override
            public void onEvent(GamePad pad, GamePadEvent event) {
                seen.add(pad.name + " key " + event.keyCode);
            }
        });
        final List<GameDesc> games = new ArrayList<GameDesc>();
        for (int i = 1; i <= 5; i++) {
            GameDesc desc = new GameDesc();
            desc.gameId = i;
            desc.name = "game" + i;
            games.add(desc);
        }
        server.gameListProvider = new RemoteGameCallback() {
            @Override
            public List<GameDesc> getGameList() {
                return games;
            }

            @Override
            public void launchGame(int gid) {
                seen.add("launch " + gid);
            }

            @Override
            public void checkGameFile() {
            }
        };
        assertTrue(server.start());
        phone = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        phone.setSoTimeout(5000);

        // A datagram that is no KOMsg is dropped; the server goes on answering.
        send(new byte[]{8});
        GameNetMessage reply = request(GameNetMessage.newBuilder().setCmdtype(1)
                .setSreq(SearchRequest.newBuilder().setPid("p1").setName("手机").build()).build());
        assertEquals(2, reply.getCmdtype());
        assertEquals("tv-1", reply.getSresp().getPid());
        assertEquals("客厅电视", reply.getSresp().getName());

        // The first connect request makes the pad; the next one is answered with the game.
        GameNetMessage connect = GameNetMessage.newBuilder().setCmdtype(3)
                .setCreq(ConnectReq.newBuilder().setPid("p1").setName("手机").build()).build();
        send(connect.toByteArray());
        GamePad pad = (GamePad) await();
        assertEquals(0, pad.playerId);
        reply = request(connect);
        assertEquals(4, reply.getCmdtype());
        assertEquals("1.2", reply.getCresp().getServiceVersion());
        assertEquals(42, reply.getCresp().getGame().getGameId());
        assertEquals(0, reply.getCresp().getGame().getPlayer());

        send(GameNetMessage.newBuilder().setCmdtype(7)
                .setEreq(EventReq.newBuilder().setEtype(1).setPaddata(96).build()).build().toByteArray());
        assertEquals("手机 key 96", seen.poll(5, TimeUnit.SECONDS));

        // Five games come in two pages: four, then one.
        send(GameNetMessage.newBuilder().setCmdtype(8)
                .setGameListReq(PullGameListReq.newBuilder().setClientId("p1").build()).build().toByteArray());
        GameListResponse page = receive().getGameListResponse();
        assertEquals(1, page.getOperation());
        assertEquals(4, new JSONArray(page.getGameList()).length());
        page = receive().getGameListResponse();
        assertEquals(2, page.getOperation());
        assertEquals(5, new JSONArray(page.getGameList()).getJSONObject(0).getInt("gameId"));

        send(GameNetMessage.newBuilder().setCmdtype(10)
                .setStartGameReq(StartGameRequest.newBuilder().setGameId(3).build()).build().toByteArray());
        assertEquals("launch 3", await());

        reply = request(GameNetMessage.newBuilder().setCmdtype(5)
                .setQreq(QuitReq.newBuilder().setPid("p1").build()).build());
        assertEquals(6, reply.getCmdtype());
        assertEquals(0, reply.getQresp().getState());
        assertEquals("quit 手机", await());
        assertSame(null, server.gamePads.get(phone.getLocalSocketAddress().toString()));

        // An event from a phone that is not connected gets the state answer.
        reply = request(GameNetMessage.newBuilder().setCmdtype(7)
                .setEreq(EventReq.newBuilder().setEtype(1).build()).build());
        assertEquals(6, reply.getCmdtype());
    }

    /**
     * The TV, with its Android id (the box's id that phones are told), before checkSensorSdk is set.
     */
    private static Application tv() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-1");
        SdkVersionUtils.cachedVersion = "";
        return app;
    }

    @Test
    public void aPhoneIsAPadOfTheVirtualPadServiceWhereCheckSensorSdkHolds() throws Exception {
        Application app = tv();
        SdkVersionUtils.sensorSdkAvailable = true;
        cn.elreza.gamepad.GamePadManager players = cn.elreza.gamepad.GamePadManager.getInstance2(app);
        // Android creates the service for the app's bind; the app listens to its players there.
        VirtualGamdPadService service = Robolectric.setupService(VirtualGamdPadService.class);
        IOnPlayerListenerAidl.Stub listener = new IOnPlayerListenerAidl.Stub() {
            public void OnPlayerEnter(Player player) {
                seen.add("enter " + player.getGamePad().name);
            }

            public void OnPlayerExit(Player player) {
                seen.add("exit " + player.getGamePad().name);
            }

            public boolean onPlayerKeyEvent(Player player, KeyEvent event) {
                return seen.add(player.getGamePad().name + " key " + event.getKeyCode());
            }

            public boolean onPlayerMotionEvent(Player player, MotionEvent event) {
                return false;
            }
        };
        IVGPSImp.mBinder.registListener(listener);
        phone = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        phone.setSoTimeout(5000);
        try {
            GameNetMessage reply = request(GameNetMessage.newBuilder().setCmdtype(1)
                    .setSreq(SearchRequest.newBuilder().setPid("p1").setName("手机").build()).build());
            assertEquals("tv-1", reply.getSresp().getPid());
            GameNetMessage connect = GameNetMessage.newBuilder().setCmdtype(3)
                    .setCreq(ConnectReq.newBuilder().setPid("p1").setName("手机").build()).build();
            send(connect.toByteArray());
            assertEquals("enter 手机", await());
            assertTrue(players.getPlayers()[0].getGamePad().isVirtual);
            // The phone is told that no game runs yet.
            assertEquals("", request(connect).getCresp().getGame().getName());
            send(GameNetMessage.newBuilder().setCmdtype(7)
                    .setEreq(EventReq.newBuilder().setEtype(1).setPaddata(96).build()).build().toByteArray());
            assertEquals("手机 key 96", seen.poll(5, TimeUnit.SECONDS));
            request(GameNetMessage.newBuilder().setCmdtype(5).setQreq(QuitReq.newBuilder().setPid("p1").build()).build());
            assertEquals("exit 手机", await());
            assertEquals(0, players.getPlayers().length);
        } finally {
            IVGPSImp.mBinder.unregistListrener(listener);
            service.onDestroy();
            SdkVersionUtils.cachedVersion = null;
        }
    }

    @Test
    public void aPhoneIsAnAccessoryPadWhereCheckSensorSdkFails() throws Exception {
        Application app = tv();
        SdkVersionUtils.sensorSdkAvailable = false;
        ReflectionHelpers.setStaticField(GamePadManager2.class, "INSTANCE", null);
        GamePadManager2.getInstance().startMonitor(app, 0);
        // The TV application the screens find, and their image loader.
        ImageLoader.getInstance().init(app);
        BattleApplication tvApp = new BattleApplication();
        tvApp.application = app;
        ReflectionHelpers.setStaticField(AppDelegate.class, "instance", tvApp);
        // A TV is driven by its remote, not in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // The screen the user looks at registers itself for the pads' keys as it resumes.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = screen.get();
        phone = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        phone.setSoTimeout(5000);
        try {
            send(GameNetMessage.newBuilder().setCmdtype(3)
                    .setCreq(ConnectReq.newBuilder().setPid("p1").setName("手机").build()).build().toByteArray());
            idleUntilPads(1);
            settings.findViewById(R.id.setting_view_update).requestFocus();
            // Right moves the focus; the phone's A, the screens' confirm key, opens the item. The
            // phone is answered as it quits.
            key(KeyEvent.KEYCODE_DPAD_RIGHT, 0);
            key(96, 0);
            key(96, 1);
            for (int i = 0; i < 500 && shadowOf(settings).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(R.id.setting_view_copyright, settings.getWindow().getDecorView().findFocus().getId());
            assertEquals(SettingCopyrightActivity.class.getName(),
                    shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            GameNetMessage reply = request(GameNetMessage.newBuilder().setCmdtype(5)
                    .setQreq(QuitReq.newBuilder().setPid("p1").build()).build());
            assertEquals(0, reply.getQresp().getState());
            idleUntilPads(0);
        } finally {
            screen.pause().stop().destroy();
            ReflectionHelpers.setStaticField(AppDelegate.class, "instance", null);
            SdkVersionUtils.cachedVersion = null;
            SdkVersionUtils.sensorSdkAvailable = false;
        }
    }

    void key(int keyCode, int action) throws Exception {
        send(GameNetMessage.newBuilder().setCmdtype(7)
                .setEreq(EventReq.newBuilder().setEtype(1).setPaddata(keyCode).setAction(action).build()).build().toByteArray());
    }

    /**
     * Runs the main-thread tasks the server posts until it knows this many phones.
     */
    void idleUntilPads(int count) throws Exception {
        for (int i = 0; i < 500 && GamePadServer.getInstance().gamePads.size() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    void send(byte[] data) throws Exception {
        phone.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 31121));
    }

    GameNetMessage receive() throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
        phone.receive(packet);
        return GameNetMessage.parseFrom(java.util.Arrays.copyOf(packet.getData(), packet.getLength()));
    }

    GameNetMessage request(GameNetMessage message) throws Exception {
        send(message.toByteArray());
        return receive();
    }

    /**
     * Runs the main-thread tasks the server posts until one of them reports something.
     */
    Object await() throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object next = seen.poll(10, TimeUnit.MILLISECONDS);
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("nothing happened");
    }
}
