/*
 * Routes Android key and generic motion events from external and virtual game pads either back to
 * the system or to registered PlayerListeners, depending on a dispatch mode. Devices are tracked
 * by an InputDeviceTracker registered in the constructor. Pads live in gamePads and the Players
 * wrapping them in players, both keyed by device id, and a Player is created the first time a
 * gamepad device sends an event. Per-pad key remapping comes from a KeyEventValueConverter found
 * in saved preferences, then in a bundled table, or else requested through a remote registration.
 */
package cn.elreza.gamepad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.input.InputManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.elreza.gamepad.bean.GamePadMappings;
import cn.elreza.gamepad.bean.KeyMapPair;
import cn.elreza.gamepad.bean.MappingList;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.bean.TVHandKeyValue;
import cn.elreza.gamepad.converter.DpadKeyConverter;
import cn.elreza.gamepad.converter.DuplicateKeyFilter;
import cn.elreza.gamepad.converter.StartKeyBlocker;
import cn.elreza.gamepad.core.KeyMapUploader;
import cn.elreza.gamepad.device.DeviceProvider;
import cn.elreza.gamepad.util.CryptoUtil;
import cn.elreza.gamepad.util.InputDeviceHelper;
import cn.elreza.gamepad.util.PlayerIdUtil;
import cn.elreza.gamepad.util.PreferencesUtil;
import cn.elreza.gamepad.util.ResourceUtil;
import cn.elreza.gamepad.util.SystemPropertyUtil;
import cn.elreza.gamepad.virtual.VirtualGamePadManger;
import cn.elreza.gamepad.vo.GamePad;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class GamePadManager {
    /**
     * Copied from GamePadConfig.debug when the class loads and again in setConfig; changes to the
     * static flag in between are not seen.
     */
    static boolean logEnabled = GamePadConfig.debug;

    /**
     * Action -1, key code 0; the dispatch methods return this shared event in place of any key
     * event they consume or drop.
     */
    public static final KeyEvent emptyKeyEvent = new KeyEvent(-1, 0);

    /**
     * Shared placeholder returned for consumed motion events; destroy recycles it.
     */
    @SuppressLint("Recycle")
    public static final MotionEvent emptyMotionEvent = MotionEvent.obtain(0L, 0L, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0, 0);

    /**
     * These converters are static, so any state they keep is shared by every GamePadManager
     * instance.
     */
    private static final DuplicateKeyFilter keyFilter = new DuplicateKeyFilter();
    private static final DpadKeyConverter dpadConverter = new DpadKeyConverter();
    private static final StartKeyBlocker backConverter = new StartKeyBlocker();

    DeviceProvider deviceProvider;
    /**
     * 1 when the sensor SDK version property is empty, 2 otherwise; set by getInstance2, sent with
     * uploads and used to match table entries.
     */
    private static int osType = 1;
    private static int configMode = 0;
    /**
     * Players and their GamePads, both keyed by input device id.
     */
    private SparseArray<Player> players = new SparseArray<Player>();
    SparseArray<GamePad> gamePads = new SparseArray<GamePad>();

    /**
     * Listeners are notified in the order they were added; a listener added twice is notified
     * twice.
     */
    private Stack<PlayerListener> listeners = new Stack<PlayerListener>();
    private static GamePadManager instance = null;
    /**
     * 0 delivers pad events to listeners and consumes them, 1 converts them for the system, 2
     * returns them without mapping.
     */
    private int dispatchMode = 0;
    /**
     * Milliseconds that waitDelay sleeps before listener delivery, only when positive.
     */
    private long delayMillis;
    InputDeviceTracker deviceListener;
    Context context;
    /**
     * Device mapping table decoded from the bundled config.dat; empty until a load succeeds.
     */
    private List<TVHandKeyValue> keyValues = new ArrayList<TVHandKeyValue>();
    /**
     * Set by the first setConfig call, after which another call throws.
     */
    private boolean configured = false;
    private GamePadConfig config = new GamePadConfig();
    private boolean virtualEnabled;

    /**
     * Loads the mapping table, then seeds the tracker with every device already connected before
     * registering it, so devices present at start and those attached later both go through the
     * tracker; a null Handler delivers its callbacks on the calling thread's looper.
     */
    public GamePadManager(Context context, int i) {
        this.context = context;
        deviceProvider = new GamePadDeviceProvider(this);
        loadConfig(context);
        InputManager inputmanager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        deviceListener = new InputDeviceTracker(this, context);
        for (int j = 0; j < inputmanager.getInputDeviceIds().length; j++) {
            deviceListener.addDevice(inputmanager.getInputDevice(inputmanager.getInputDeviceIds()[j]));
        }
        inputmanager.registerInputDeviceListener(deviceListener, null);
    }

    /**
     * Creates the singleton on the first call and fixes osType then; later calls return the same
     * object and their context is ignored.
     */
    public static GamePadManager getInstance2(Context context) {
        if (instance == null) {
            osType = (TextUtils.isEmpty(SystemPropertyUtil.getSensorSdkVersion()) ? 1 : 2);
            instance = new GamePadManager(context, osType);
        }
        return instance;
    }

    /**
     * Returns true for events whose source is 9528, the value the dispatcher treats as virtual-pad
     * input, and true when it has just created a player for a gamepad device not seen before; a
     * device that already has a player, a non-gamepad or a missing device gives false.
     */
    private boolean ensurePlayer(InputEvent inputEvent) {
        if (inputEvent.getSource() == 9528) {
            return true;
        }
        InputDevice inputDevice = inputEvent.getDevice();
        if (inputDevice == null) {
            if (logEnabled) {
                Log.w("GamePadManager", "device is null");
            }
            return false;
        }
        int deviceId = inputDevice.getId();
        // addPlayer reads this id's GamePad from gamePads, so the tracker or addGamePad must have
        // stored it first.
        if (players.indexOfKey(deviceId) < 0 && isGamePad(inputDevice)) {
            addPlayer(deviceId);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads config.dat, decodes it with CryptoUtil and parses it as GamePadMappings. On any failure
     * keyValues keeps its previous content, which is empty at start.
     */
    private void loadConfig(Context context) {
        try {
            // The TypeToken subclass supplies the generic type Gson needs; a null parse result
            // leaves keyValues unchanged.
            GamePadMappings tvHandKeyValueJsons = new Gson().fromJson(CryptoUtil.decryptFromBase64(
                            ResourceUtil.readResourceAsString("config.dat")),
                    new TVHandkeyTypeToken(this).getType());
            if (tvHandKeyValueJsons != null) {
                keyValues = tvHandKeyValueJsons.getTVHandKeyValue();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyPlayerAdded(Player player) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPlayerEnter(player);
        }
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Throws NullPointerException until getInstance2 has created the instance.
     */
    public static GamePadManager requireInstance() {
        if (instance == null) {
            throw new NullPointerException("mInstance is null,must getInstance(Context context) at first");
        }
        return instance;
    }

    private void notifyPlayerRemoved(Player player) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPlayerExit(player);
        }
    }

    /**
     * The id is generated before the player is stored, so the generator sees only the existing
     * players, and it is written back to the pad's playerId. A player stored for a device id that
     * already had one replaces it with no exit event for the old one.
     */
    private void addPlayer(int deviceId) {
        Player player = new Player();
        player.setGamePad(gamePads.get(deviceId));
        player.setId(nextPlayerId());
        gamePads.get(deviceId).playerId = player.getId();
        players.put(deviceId, player);
        notifyPlayerAdded(player);
        if (logEnabled) {
            Log.i("GamePadManager", (new StringBuilder()).append("addPlayer,deviceID:").append(deviceId).toString());
        }
    }

    /**
     * Removes the player first, so listeners hear of the exit while its pad is still in gamePads.
     */
    final void onDeviceRemoved(int deviceId) {
        removePlayer(deviceId);
        gamePads.remove(deviceId);
        if (logEnabled) {
            Log.i("GamePadManager", (new StringBuilder()).append("onInputDeviceRemoved,id:").append(deviceId).toString());
        }
    }

    /**
     * Does nothing, and notifies nobody, when the device has no player.
     */
    private void removePlayer(int deviceId) {
        if (players.get(deviceId) != null) {
            Player player = players.get(deviceId);
            players.remove(deviceId);
            notifyPlayerRemoved(player);
            if (logEnabled) {
                Log.i("GamePadManager", (new StringBuilder()).append("setInputDeviceDead").append(deviceId).toString());
            }
        }
    }

    private int nextPlayerId() {
        return PlayerIdUtil.generatePlayerId(players);
    }

    /**
     * Blocks the dispatching thread; an interrupt is printed and swallowed, and Thread.sleep has
     * already cleared the thread's interrupted status by then.
     */
    private void waitDelay() {
        if (delayMillis > 0L) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private Context getContext() {
        return context;
    }

    public int getDispatchMode() {
        return dispatchMode;
    }

    public final KeyEvent passThroughKeyEvent(KeyEvent keyEvent) {
        return keyEvent;
    }

    /**
     * In mode 0 every motion event is consumed, and it reaches listeners only when its device has
     * a player and at least one listener exists; for example, motion from a device that is not a
     * gamepad still returns emptyMotionEvent. Other modes hand the event back unchanged.
     */
    public final MotionEvent dispatchGenericMotionEvent(MotionEvent genericMotionEvent) {
        if (logEnabled) {
            Log.i("GamePadManager", "dispatchGenericMotionEvent start");
        }
        InputDevice inputDevice = genericMotionEvent.getDevice();
        ensurePlayer(genericMotionEvent);
        if (dispatchMode == 0) {
            if (inputDevice != null && players.get(inputDevice.getId()) != null && dispatchMode == 0 && !listeners.isEmpty()) {
                waitDelay();
                Iterator<PlayerListener> iterator2 = listeners.iterator();
                while (iterator2.hasNext()) {
                    iterator2.next().onPlayerMotionEvent2(players.get(inputDevice.getId()), genericMotionEvent);
                }
                return emptyMotionEvent;
            } else {
                return emptyMotionEvent;
            }
        } else {
            if (logEnabled) {
                Log.d("GamePadManager", "dispatchGenericMotionEvent,re delivery to system");
            }
            return genericMotionEvent;
        }
    }

    /**
     * Linear scan for the first virtual pad whose sAddress text equals s; null when none matches.
     */
    public GamePad findVirtualPad(String s) {
        for (int i = 0; i < gamePads.size(); i++) {
            if (gamePads.valueAt(i).isVirtual && gamePads.valueAt(i).sAddress.toString().equals(s)) {
                return gamePads.valueAt(i);
            }
        }
        return null;
    }

    public void setDispatchMode(int i) {
        dispatchMode = i;
    }

    /**
     * Forwards the window callback to the virtual pad manager only when virtual pads were enabled
     * through setConfig.
     */
    public void switchContext(Window.Callback callback) {
        if (logEnabled) {
            Log.w("GamePadManager", (new StringBuilder("switchContext:")).append(callback).toString());
        }
        if (virtualEnabled) {
            VirtualGamePadManger.getInstacnce(context).switchWindowToken(callback);
        }
    }

    /**
     * May run once per instance. The constructor already loaded the table, so it is reloaded here
     * only for a non-zero mode; enabling virtual pads creates their manager right away.
     */
    public void setConfig(GamePadConfig gamePadConfig) {
        if (configured) {
            throw new IllegalStateException("one conifg only before desotry");
        }
        config = gamePadConfig;
        logEnabled = GamePadConfig.debug;
        configMode = config.getMode();
        virtualEnabled = this.config.isVirtualEnabled();
        if (configMode != 0) {
            loadConfig(getContext());
        }
        if (config.isVirtualEnabled()) {
            VirtualGamePadManger.getInstacnce(context);
        }
        configured = true;
    }

    /**
     * A null player, or one without a pad, registers nothing. The pad is always stored, replacing
     * any pad with the same device id, but the player gets a fresh id and is stored and announced
     * only when that id had no player yet.
     */
    public void addVirtualPlayer(Player player) {
        if (player == null) {
            if (logEnabled) {
                Log.i("GamePadManager", "addVirtualPlayer,player is null");
            }
            return;
        }
        if (player.getGamePad() != null) {
            gamePads.put(player.getGamePad().deviceId, player.getGamePad());
        }
        if (player.getGamePad() != null && players.get(player.getGamePad().deviceId) == null) {
            player.id = nextPlayerId();
            players.put(player.getGamePad().deviceId, player);
            notifyPlayerAdded(player);
        }
        if (logEnabled) {
            Log.i("GamePadManager", (new StringBuilder()).append("addVirtualPlayer,player:").append(player.id).toString());
        }
    }

    public void addListener(PlayerListener playerListener) {
        listeners.add(playerListener);
    }

    /**
     * Stores the pad and always creates and announces a new player for it, even when the device id
     * already had one.
     */
    public void addGamePad(GamePad mgamePad) {
        gamePads.put(mgamePad.deviceId, mgamePad);
        addPlayer(mgamePad.deviceId);
    }

    /**
     * Needs at least 8 key codes and a non-empty descriptor s, or returns false. Saves the mapping
     * in preferences under s and uploads it. An upload exception is only logged and the result
     * is still true.
     */
    public boolean saveKeyMapping(int i, String s, int keyCodes[]) {
        if (keyCodes.length >= 8 && !TextUtils.isEmpty(s)) {
            KeyEventValueConverter keyEventValueConverter = new KeyEventValueConverter(s, keyCodes);
            String nameTemp;
            // i is looked up as a device id; with a player, the new converter also becomes its
            // live mapping, and the pad's name, when set, is sent in place of the descriptor.
            Player player = players.get(i);
            if (player != null) {
                player.getGamePad().keyMapInfo = keyEventValueConverter;
                nameTemp = !TextUtils.isEmpty(player.getGamePad().name) ? player.getGamePad().name : s;
            } else {
                nameTemp = s;
            }
            String s1 = keyEventValueConverter.toString();
            // An empty serialized mapping is neither saved nor uploaded, and the method returns
            // false.
            if (!TextUtils.isEmpty(s1)) {
                PreferencesUtil.putString(context, s, s1);
                if (logEnabled) {
                    Log.i("GamePadManager", (new StringBuilder()).append("saveMapping :").append(s1).toString());
                }
                try {
                    // osType is sent as the text "1" or "2"; the upload reports back through
                    // SaveMappingCallback.
                    KeyMapUploader.uploadKeyMap(new TVHandKeyValue(s, nameTemp,
                            (new StringBuilder()).append(osType).toString(), keyCodes), new SaveMappingCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean isGamePad(InputDevice inputDevice) {
        return inputDevice == null ? false : InputDeviceHelper.isPhysicalExternalDevice(inputDevice);
    }

    /**
     * Returns the event for the system to handle, a converted event, or emptyKeyEvent when the
     * event is consumed. Checks run in order: the scan code the log calls fake, the duplicate
     * filter, unknown codes, player creation, the virtual-source branch, then physical devices
     * with a player; an event from any other device comes back unchanged.
     */
    public final KeyEvent dispatchKeyEvent(KeyEvent keyEvent) {
        if (logEnabled) {
            Log.i("GamePadManager", "dispatchKeyEvent start");
        }
        if (keyEvent.getScanCode() == 9527) {
            if (logEnabled) {
                Log.w("GamePadManager", "dispatchKeyEvent event SCanCode_FAKE");
            }
            return emptyKeyEvent;
        }
        // A null from the duplicate filter means the event is dropped.
        if (keyFilter.filter(keyEvent) == null) {
            return emptyKeyEvent;
        }
        // Events with key code or scan code 0 go back to the system before any player is created.
        if (keyEvent.getKeyCode() == 0 || keyEvent.getScanCode() == 0) {
            if (logEnabled) {
                Log.w("GamePadManager", "dispatchKeyEvent event keycode||ScanCode is unknow");
            }
            return keyEvent;
        }
        ensurePlayer(keyEvent);
        //虚拟手柄处理
        if (keyEvent.getSource() == 9528) {
            if (logEnabled) {
                Log.d("GamePadManager", (new StringBuilder()).append("dispatchVirtualKeyEvent :").append(keyEvent).toString());
            }

            // Virtual events skip the per-pad mapping, and mode 1 applies only the D-pad
            // conversion, without the StartKeyBlocker used for physical pads.
            if (dispatchMode == 2) {
                if (logEnabled) {
                    Log.d("GamePadManager", "dispatchVirtualKeyEvent KeyEvent mapping<<<<");
                }
                return keyEvent;
            }
            //分发模式=系统处理
            if (dispatchMode == 1) {
                if (logEnabled) {
                    Log.d("GamePadManager", "dispatchVirtualKeyEvent EVENT_MODE_SYSTEM");
                }
                KeyEvent keyEvent5 = (KeyEvent) dpadConverter.convert(keyEvent);
                if (keyEvent5 == null) {
                    return emptyKeyEvent;
                } else {
                    if (logEnabled) {
                        Log.d("GamePadManager", "dispatchVirtualKeyEvent KeyEvent has be Converter to an DpadCenter/Back");
                    }
                    return keyEvent5;
                }
            }

            //分发模式=透如游戏
            if (dispatchMode == 0 && !listeners.isEmpty()) {
                // With no listeners in mode 0, a virtual event falls through to the physical
                // branch below, where it is consumed only if its device id has a player.
                waitDelay();

                Iterator<PlayerListener> iterator1 = listeners.iterator();
                while (iterator1.hasNext()) {
                    // players.get may return null for a virtual event whose device id has no
                    // player, and listeners then receive a null player.
                    iterator1.next().onPlayerKeyEvent2(players.get(keyEvent.getDeviceId()), keyEvent);
                }
                if (logEnabled) {
                    Log.w("GamePadManager", "dispatchVirtualKeyEvent KeyEvent has terminate ,beacause be Converter to an onKeyEvent");
                }
                return emptyKeyEvent;
            }
        }
        //实体手柄处理
        if (players.get(keyEvent.getDeviceId()) != null) {
            if (logEnabled) {
                Log.d("GamePadManager", (new StringBuilder()).append("dispatchKeyEvent KeyEvent:").append(keyEvent).toString());
            }
            //原始事件处理
            if (dispatchMode == 2) {
                if (logEnabled) {
                    Log.d("GamePadManager", "dispatchKeyEvent KeyEvent mapping<<<<");
                }
                return keyEvent;
            }

            // Mode 2 has returned above, so the mapping applies only in modes 0 and 1, and a null
            // from convertEvent consumes the event. Example: in mode 1 with a mapping, the event
            // is remapped, passed through the D-pad converter and StartKeyBlocker, then returned.
            KeyEventValueConverter converter = players.get(keyEvent.getDeviceId()).getGamePad().keyMapInfo;
            if (converter != null) {
                KeyEvent keyEvent1 = (KeyEvent) converter.convertEvent(keyEvent);
                if (keyEvent1 == null) {
                    return emptyKeyEvent;
                }
                keyEvent = keyEvent1;
            }

            //分发模式=系统处理
            if (dispatchMode == 1) {
                if (logEnabled) {
                    Log.d("GamePadManager", "dispatchKeyEvent EVENT_MODE_SYSTEM");
                }
                // A null after these two steps means the event is consumed.
                keyEvent = (KeyEvent) dpadConverter.convert(keyEvent);
                keyEvent = (KeyEvent) backConverter.filter(keyEvent);
                if (keyEvent == null) {
                    return emptyKeyEvent;
                } else {
                    if (logEnabled) {
                        Log.d("GamePadManager", "dispatchKeyEvent KeyEvent has be Converter to an DpadCenter/Back");
                    }
                    return keyEvent;
                }
            }
            //分发模式 透如游戏
            if (dispatchMode == 0 && !listeners.isEmpty()) {
                // In mode 0 a pad event is consumed whether or not listeners exist; it is
                // delivered only when some are registered.
                waitDelay();
                Iterator<PlayerListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onPlayerKeyEvent2(players.get(keyEvent.getDeviceId()), keyEvent);
                }

                if (logEnabled) {
                    Log.w("GamePadManager", "dispatchKeyEvent KeyEvent has terminate ,beacause be Converter to an onKeyEvent");
                }
                return emptyKeyEvent;
            } else {
                return emptyKeyEvent;
            }
        } else {
            if (logEnabled) {
                Log.i("GamePadManager", "dispatchKeyEvent event is not gamepad,re delivery to system");
            }
            return keyEvent;
        }
    }

    /**
     * Lookup order: an empty descriptor gives null; a mapping saved in preferences under the
     * descriptor wins; next comes the first matching table entry; with no match, a remote
     * registration is started through KeyMapFetchCallback and null is returned.
     */
    public KeyEventValueConverter getKeyEventConverter(GamePad gamePad) {
        String descriptor = gamePad.descriptor;
        String name = gamePad.name;

        if (logEnabled) {
            Log.i("GamePadManager", (new StringBuilder("getKeyEventValueConverter descriptor :")).append(descriptor).toString());
            Log.i("GamePadManager", (new StringBuilder("getKeyEventValueConverter name :")).append(name).toString());
        }


        if (TextUtils.isEmpty(descriptor)) {
            return null;
        } else {
            KeyEventValueConverter keyEventValueConverter2 = null;
            String value = PreferencesUtil.getStringFromContext(context, descriptor, "");
            if (TextUtils.isEmpty(value)) {//配置默认值
                Iterator<TVHandKeyValue> iterator = keyValues.iterator();
                do {
                    if (!iterator.hasNext()) {
                        if (logEnabled) {
                            Log.i("GamePadManager", (new StringBuilder("getKeyEventValueConverter from Net :")).append(value).toString());
                        }
                        KeyMapUploader.registerDevice(descriptor, name, new KeyMapFetchCallback(this, gamePad));
                        return null;
                    }
                    TVHandKeyValue value1 = iterator.next();

                    if (!descriptor.equals(value1.getDescriptor())) {

                        continue;
                    }
                    // With osType 2, the entry's os must also equal "2"; for example, entries for
                    // this descriptor with os "1" then "2" skip the first and use the second. With
                    // osType 1, the first descriptor match is used whatever its os.
                    if (osType == 2) {
                        if ((new StringBuilder()).append(osType).toString().equals(value1.getOs())) {
                            // A match also overwrites the pad's label, name and brand name with
                            // the table's values.
                            gamePad.label = value1.getLabel();
                            gamePad.name = value1.getName();
                            gamePad.brandName = value1.getBrandName();
                            List<MappingList> mappingList = value1.getMappingList();

                            ArrayList<KeyMapPair> arraylist = new ArrayList<KeyMapPair>();
                            for (int i = 0; i < mappingList.size(); i++) {
                                // Each pair holds the koCode and rawCode of one table row.
                                arraylist.add(new KeyMapPair(mappingList.get(i).getKoCode(), mappingList.get(i).getRawCode()));
                            }

                            keyEventValueConverter2 = new KeyEventValueConverter(arraylist);
                            if (logEnabled) {
                                Log.i("GamePadManager", (new StringBuilder("getKeyEventValueConverter from Table :")).append(value).toString());
                            }
                            break;
                        }
                    } else {
                        gamePad.label = value1.getLabel();
                        gamePad.name = value1.getName();
                        gamePad.brandName = value1.getBrandName();
                        List<MappingList> mappingList = value1.getMappingList();

                        ArrayList<KeyMapPair> arraylist = new ArrayList<KeyMapPair>();
                        for (int i = 0; i < mappingList.size(); i++) {
                            arraylist.add(new KeyMapPair(mappingList.get(i).getKoCode(), mappingList.get(i).getRawCode()));
                        }

                        keyEventValueConverter2 = new KeyEventValueConverter(arraylist);
                        if (logEnabled) {
                            Log.i("GamePadManager", (new StringBuilder("getKeyEventValueConverter from Table :")).append(value).toString());
                        }
                        break;
                    }
                }
                while (true);
            } else {
                keyEventValueConverter2 = new KeyEventValueConverter(value);
                if (logEnabled) {
                    Log.i("GamePadManager", (new StringBuilder("getKeyEventValueConverter from SP :")).append(value).toString());
                }
            }
            return keyEventValueConverter2;
        }
    }

    public void removeDevice(int i) {
        onDeviceRemoved(i);
    }

    public void removeListener(PlayerListener playerListener) {
        listeners.remove(playerListener);
    }

    /**
     * InputDevice.getDevice returns null for an unknown id, and this call then throws
     * NullPointerException.
     */
    public String getDeviceDescriptor(int i) {
        return InputDevice.getDevice(i).getDescriptor();
    }

    public Player getPlayer(int i) {
        return players.get(i);
    }

    /**
     * Recycles the shared static emptyMotionEvent and stops the virtual manager; instance and
     * configured stay set, so getInstance2 keeps returning this object and setConfig still throws.
     */
    public void destroy() {
        emptyMotionEvent.recycle();
        if (config.isVirtualEnabled()) {
            VirtualGamePadManger.getInstacnce(context).stop();
        }
    }

    /**
     * Snapshot in the SparseArray's ascending device-id order; the array is sized before the lock
     * is taken.
     */
    public Player[] getPlayers() {
        Player[] tPlayers = new Player[players.size()];
        synchronized (players) {
            for (int i = 0; i < players.size(); i++) {
                tPlayers[i] = players.valueAt(i);
            }
        }
        return tPlayers;
    }

    /**
     * Recomputes every current player's mapping from a getPlayers snapshot; a pad with neither a
     * saved nor a table entry gets null and starts a remote registration.
     */
    public void refreshKeyConverters() {
        synchronized (this) {
            Player currentPlayers[] = getPlayers();
            int i = currentPlayers.length;
            int k = 0;
            while (true) {
                if (k >= i) {
                    break;
                }
                Player player = currentPlayers[k];
                if (logEnabled) {
                    Log.i("GamePadManager", (new StringBuilder("refreshGamePadKeyEventValueConverterofCurrentPlayer:")).append(player.getGamePad().label).toString());
                }
                player.getGamePad().keyMapInfo = getKeyEventConverter(player.getGamePad());

                k++;
            }
        }
    }

    /**
     * Keyed by each virtual pad's identifier; when two pads share one, the pad later in device-id
     * order wins.
     */
    public HashMap<String, GamePad> getVirtualPads() {
        HashMap<String, GamePad> hashMap = new HashMap<String, GamePad>();
        for (int i = 0; i < gamePads.size(); i++) {
            if (gamePads.valueAt(i).isVirtual) {
                hashMap.put(gamePads.valueAt(i).getIdentifier(), gamePads.valueAt(i));
            }
        }
        return hashMap;
    }

    /**
     * Returns null unless virtual pads were enabled through setConfig.
     */
    public VirtualGamePadManger getVirtualGamePadManager() {
        if (!virtualEnabled) {
            return null;
        }
        return VirtualGamePadManger.getInstacnce(context);
    }
}
