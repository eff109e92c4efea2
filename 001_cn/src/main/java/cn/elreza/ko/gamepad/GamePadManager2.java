/*
 * Process-wide controller manager that starts a device provider and an optional accessory manager
 * and forwards listeners, enable flags and event modes to both. startMonitor is the entry point:
 * it swaps in the provider for the given id, applies the name-prefix filter list from config or
 * defaults, schedules a server refresh when the stored list is stale, and loads built-in key maps.
 * Input focus is one stack of listeners shared by both handlers. A push makes its listener active
 * on each handler, and a pop reactivates the stack's top or null. Most query methods return null
 * or 0 while no provider is set.
 */
package cn.elreza.ko.gamepad;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.gp.device.ApiHost;
import cn.elreza.ko.gp.input.BaseInputHandler;
import cn.elreza.ko.gp.input.GamePadEventHandler;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.gp.tv.TvLink;
import cn.elreza.ko.gp.vo.DeviceInfo;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.ConfigUtil;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.SdkVersionUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Stack;

/**
 * 控制器管理单例：管理控制器提供者、输入焦点栈与按键映射
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GamePadManager2 {

    static final Logger LOG = Logger.getLogger(GamePadManager2.class);
    /**
     * Used when the config yields no list; it is then also saved to prefs as a JSON array.
     */
    public static final String[] DEFAULT_FILTER_LIST = new String[]{
            "alitv", "MELE MELE R5", "meleinput", "FlydigiKeyboard", "STB_Demo", "iflytekVkeyboard"};

    private BaseInputHandler eventDelivery;

    private AccessoryManager accessoryManager;
    private GamePadEventHandler accessoryEventDelivery;
    /**
     * Package-visible because FilterListCallback reads it. It is null before startMonitor, after
     * destroy, or after startMonitor receives an id other than 0 or 1.
     */
    GamePadManager provider;
    private static GamePadManager2 INSTANCE = null;
    /**
     * Gates detection and resume inside startMonitor; nothing in this class ever sets it to false.
     */
    private boolean started = true;
    /**
     * The main and accessory handlers share this stack, and after a pop each falls back to its top
     * entry. Every push checks contains first, so a listener appears at most once.
     */
    private Stack<InputEventListener> focusStack = new Stack<InputEventListener>();

    private GamePadManager2() {

    }

    public static GamePadManager2 getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GamePadManager2();
        }
        return INSTANCE;
    }

    public void startMonitor(Context context, int provider) {
        LOG.debug("startMonitor, provider = " + provider);
        if (context == null) {
            return;
        }

        GamePadManager newProvider = null;
        // Id 0 picks a TV or default provider depending on the channel, and 1 picks EngineHandler.
        // Any other id leaves newProvider null, so the field below becomes null without a
        // transfer.
        switch (provider) {
            case 0:
                if (ChannelUtil.isTvChannel()) {
                    newProvider = new AndroidGamePadManager(context);
                } else {
                    newProvider = new DefaultGamePadManager(context);
                }
                break;
            case 1:
                newProvider = new EngineHandler(context);
                break;
        }

        if (this.provider != null && newProvider != null) {
            // The outgoing provider hands its state to the replacement before this field is
            // overwritten.
            this.provider.transferTo(newProvider, true);
        }

        this.provider = newProvider;
        if (this.provider != null) {
            // 启动监听
            this.applyFilterList(context);
            if (ChannelUtil.isFilterListStale(context)) {
                requestFilterList(context);
            }
            if (started) {
                this.provider.startDetection();
            }
            // Cached for setEventMode, whereas getEventDelivery asks the provider on every call.
            this.eventDelivery = this.provider.getProvider();
        }

        // The accessory manager is created at most once per lifetime of the field and only when
        // checkSensorSdk returns false. Later startMonitor calls reuse it until destroy clears it.
        if (this.accessoryManager == null && !SdkVersionUtils.checkSensorSdk()) {
            this.accessoryManager = new AccessoryManager(context);
            if (started) {
                this.accessoryManager.startDetection();
            }
            this.accessoryEventDelivery = (GamePadEventHandler) this.accessoryManager.getProvider();
        }
        if (started) {
            this.resume();
        }
        this.loadBuiltInKeyMaps(context);
    }


    /**
     * 网络请求gamepad的filterlist
     */
    private void requestFilterList(Context context) {
        // Without a network, applyFilterList runs directly. With one, FilterListCallback handles
        // the reply after a 5000 ms delay and applies a fallback itself if the reply is not
        // stored.
        if (NetworkUtil.isNetworkAvailable(context)) {
            LOG.debug("requestFilterList...");
            TvLink link = new TvLink("game_forbiddendevice.fcg");
            new ApiRequest2<String[]>().requestDelayed(context, link, String[].class,
                    new FilterListCallback(this, context), 5000L);
        } else {
            this.applyFilterList(context);
        }
    }

    void applyFilterList(Context context) {
        String[] filterList = null;
        // The pref is first overwritten with the config value, so the string read back is the one
        // just copied from config rather than anything stored earlier.
        PrefUtil.putString(context, "gamepad_filter_list", ConfigUtil.getConfig(context, "gamepad_filter_list"));
        String filterListString = PrefUtil.getString(context, "gamepad_filter_list", "");
        // Example: an empty config gives an empty read, so DEFAULT_FILTER_LIST is used and stored
        // as ["alitv","MELE MELE R5",...]. A non-empty value must be a JSON string array for Gson
        // to parse.
        if (!TextUtils.isEmpty(filterListString)) {
            Gson gson = new Gson();
            filterList = gson.fromJson(filterListString, String[].class);
        } else {
            filterList = DEFAULT_FILTER_LIST;
            PrefUtil.putString(context, "gamepad_filter_list", new Gson().toJson(DEFAULT_FILTER_LIST));
        }
        // With no provider yet, the list is only persisted and is applied when a provider exists.
        if (this.provider != null && filterList != null) {
            this.provider.setNamePrefixes(filterList);
        }
    }

    public static void setGamePadTag(String url) {
        ApiHost.host = url;
    }

    /**
     * 加载预置keymap
     */
    private void loadBuiltInKeyMaps(Context context) {
        // Built-in maps load when no flag is stored or when compareVersions ranks the current
        // channel above the stored flag (a positive result).
        String loadFlag = PrefUtil.getString(context, "built_in_key_map_load_flag", "");
        String currentChannel = ChannelUtil.getChannel(context);
        if (TextUtils.isEmpty(loadFlag) ||
                SdkVersionUtils.compareVersions(currentChannel, loadFlag) > 0) {
            LOG.debug("start to loadBuiltInMappings..");
            KeyMapManager.loadBuiltInKeyMaps(context);
        }
    }

    public void updateGamePad(GamePad gamePad) {
        if (this.provider != null) {
            this.provider.updateGamePad(gamePad);
            LOG.debug("updateGamePad: " + gamePad);
        }
    }

    public void setGamePadEnabled(GamePad gamePad, boolean enabled) {
        if (this.provider != null) {
            this.provider.removeGamePad(gamePad, enabled);
        }
    }

    public void notifyGameEntered(String gameId, int engineType, int providerId) {
        if (this.accessoryManager != null) {
            this.accessoryManager.notifyGameEntered(gameId, engineType, providerId);
        }
    }

    public GamePad getGamePad(int deviceId) {
        if (this.provider != null) {
            return provider.getGamePad(deviceId);
        }
        return null;
    }

    public List<GamePad> getGamePads(String identifier) {
        if (this.provider != null) {
            return provider.getGamePadsByIdentifier(identifier);
        }
        return null;
    }

    /**
     * Only the main provider's handler is toggled; the accessory handler keeps its setting.
     */
    public void setProviderEnabled(boolean enabled) {
        if (this.provider != null && this.provider.getProvider() != null) {
            this.provider.getProvider().setConvertKeyEnable(enabled);
        }
    }


    /**
     * All pads sharing the identifier get the same map. An unknown identifier or a map without
     * entries throws IllegalArgumentException before anything is saved.
     */
    public void bindKeyMap(Context context, String identifier, KOKeyMap keyMap) {
        List<GamePad> gamePads = getGamePads(identifier);
        if (gamePads != null) {
            // The first pad stands for the group: it fills in missing device info and is the one
            // passed to the provider.
            GamePad gamePad = gamePads.get(0);
            if (keyMap != null && keyMap.entries != null && keyMap.entries.size() > 0) {
                if (keyMap.gamePad == null) {
                    keyMap.gamePad = new DeviceInfo();
                    keyMap.gamePad.brandName = gamePad.brandName;
                    keyMap.gamePad.label = gamePad.label;
                    keyMap.gamePad.name = gamePad.name;
                    keyMap.gamePad.setDescriptor(gamePad.getIdentifier());
                }
                // The map is saved locally before it is applied, so it persists even when no
                // provider is running.
                KeyMapManager.saveKeyMapLocal(context, keyMap);
                if (this.provider != null) {
                    this.provider.setKeyMap(gamePad, keyMap);
                }
                for (GamePad pad : gamePads) {
                    pad.keyMap = keyMap;
                }
            } else {
                throw new IllegalArgumentException("KOKeyMap is empty!");
            }
        } else {
            throw new IllegalArgumentException("GamePad is not found by pDescriptor!");
        }
    }

    public void addListener(GamePadListener listener) {
        if (this.provider != null) {
            this.provider.addListener(listener);
        }
        if (this.accessoryManager != null) {
            this.accessoryManager.addListener(listener);
        }
    }

    /**
     * A listener already on the stack keeps its position but still becomes active. Example: push
     * A, push B, push A leaves stack [A, B] with A active. popFocus(A) then leaves [B] and
     * reactivates B.
     */
    public void pushFocus(InputEventListener sourceFocus) {
        if (sourceFocus != null) {
            BaseInputHandler provider = this.getEventDelivery();
            if (provider != null) {
                if (!focusStack.contains(sourceFocus)) {
                    focusStack.push(sourceFocus);
                }
                provider.setEventListener(sourceFocus);
            }
            // Runs even when the main handler is null, so accessory focus does not depend on the
            // provider.
            this.pushAccessory(sourceFocus);
        }
    }

    public void popFocus(InputEventListener sourceFocus) {
        if (this.focusStack.contains(sourceFocus)) {
            // Any listener can be removed, not just the top one. A listener not on the stack
            // changes nothing on the stack, but both handlers are still reset to the current top.
            this.focusStack.remove(sourceFocus);
        }
        if (this.provider != null) {
            BaseInputHandler provider = this.provider.getProvider();
            if (provider != null) {
                if (focusStack.size() > 0) {
                    provider.setEventListener(focusStack.peek());
                } else {
                    provider.setEventListener(null);
                }
            }
        }
        // removeAccessory repeats the removal, which is harmless, and then updates the accessory
        // handler from the same stack.
        this.removeAccessory(sourceFocus);
    }

    /**
     * 附加设备的焦点栈处理
     */
    public void pushAccessory(InputEventListener sourceFocus) {
        if (this.accessoryManager != null && sourceFocus != null) {
            BaseInputHandler gamepad = this.accessoryManager.getProvider();
            if (gamepad != null) {
                if (!focusStack.contains(sourceFocus)) {
                    focusStack.push(sourceFocus);
                }
                gamepad.setEventListener(sourceFocus);
            }
        }
    }

    public void removeAccessory(InputEventListener sourceFocus) {
        if (this.focusStack.contains(sourceFocus)) {
            this.focusStack.remove(sourceFocus);
        }
        if (this.accessoryManager != null) {
            BaseInputHandler gamepad = this.accessoryManager.getProvider();
            if (gamepad != null) {
                if (focusStack.size() > 0) {
                    gamepad.setEventListener(focusStack.peek());
                } else {
                    gamepad.setEventListener(null);
                }
            }
        }
    }

    public void setEventMode(int flag) {
        LOG.debug("setEventMode, mEventDelivery: " + this.eventDelivery);
        // Uses the handler cached by startMonitor, so a null field means startMonitor has not yet
        // found a provider handler.
        if (this.eventDelivery != null) {
            this.eventDelivery.setEventMode(flag);
        }
        if (this.accessoryEventDelivery != null) {
            this.accessoryEventDelivery.setEventMode(flag);
        }
    }

    public void removeListener(GamePadListener listener) {
        if (this.provider != null) {
            this.provider.removeListener(listener);
        }
        if (this.accessoryManager != null) {
            this.accessoryManager.removeListener(listener);
        }
    }

    /**
     * Afterwards, queries return null or 0 until startMonitor runs again, and that call creates a
     * fresh accessory manager because the field is null.
     */
    public void destroy() {
        if (this.provider != null) {
            this.provider.stopDetection();
            this.provider = null;
        }
        if (this.accessoryManager != null) {
            this.accessoryManager.stopDetection();
            this.accessoryManager = null;
        }
    }

    /**
     * pause clears both managers' state; resume restarts their providers, and startMonitor calls
     * it itself while started is true.
     */
    public void pause() {
        if (this.provider != null) {
            this.provider.clearAll();
        }
        if (this.accessoryManager != null) {
            this.accessoryManager.clearAll();
        }
    }

    public void resume() {
        if (this.provider != null) {
            this.provider.startProvider();
        }
        if (this.accessoryManager != null) {
            this.accessoryManager.startProvider();
        }
        LOG.debug("resume");
    }

    public void stopGame() {
        if (this.accessoryManager != null) {
            this.accessoryManager.stopGame();
        }
    }

    /**
     * True as soon as any non-null pad reports ready. A missing provider or an empty list gives
     * false.
     */
    public boolean hasActivePad() {
        List<GamePad> allPads = getAllGamePads();
        if (allPads != null && allPads.size() > 0) {
            for (GamePad pad : allPads) {
                if (pad != null && pad.ready) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<GamePad> getConnectedGamePads() {
        // Returns the provider's suspected pads, which may differ from the confirmed list that
        // getAllGamePads returns.
        return this.provider != null ? this.provider.getAllSuspectedGamePads() : null;
    }

    public List<GamePad> getAllGamePads() {
        return this.provider != null ? this.provider.getAllGamePads() : null;
    }

    public int getDeviceCount() {
        return this.provider != null ? this.provider.getGamePadCount() : 0;
    }

    public BaseInputHandler getEventDelivery() {
        return this.provider != null ? this.provider.getProvider() : null;
    }


}
