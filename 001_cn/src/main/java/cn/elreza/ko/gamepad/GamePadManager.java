/*
 * Keeps the registry of connected game pads, keyed by device id, and a per-identifier list of
 * suspected pads. It tells registered GamePadListener objects about additions, removals, key map
 * changes and suspected pads. Subclasses supply detection and the input handler; createProvider
 * runs inside this constructor, before subclass field initialisers. Adding a pad applies a locally
 * stored key map and notifies listeners. A non-virtual pad with no map found then gets a download,
 * and KeyMapDownloadCallback reports back through applyKeyMap and setKeyMap. Player ids follow
 * each pad's position in the id-ordered registry and are reassigned after removals.
 */
package cn.elreza.ko.gamepad;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.InputDevice;

import cn.elreza.ko.gp.input.BaseInputHandler;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.SdkVersionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 游戏手柄管理者
 *
 */
public abstract class GamePadManager {

    static final Logger logger = Logger.getLogger(GamePadManager.class);
    /**
     * Matched against the whole device descriptor, ignoring case, by isExcludedDescriptor.
     */
    public static final String[] ignoredDescriptors = new String[]{
            "4c25a46f06f071ad0d152d0653af8ffc1dfa741d",
            "3acebdda401cd836c2cb621b464e3901ef02a5a8",
            "69452d5c3b54ce0558e2120108b38547af2e72f4"
    };
    public static final String[] secondaryDescriptors = new String[]{
            "ddfb717d907e8defcc82f81ba273111db984c56a"
    };
    public static final String[] specialDescriptors = new String[]{
            "166d3e3082bfb50cd66e585d1647d66ad423722d"
    };
    /**
     * Static, so every manager instance shares this registry: adding or clearing through one
     * manager changes what the others see. SparseArray keeps keys in ascending order, and player
     * ids follow that order.
     */
    private static SparseArray<GamePad> gamePadsByDeviceId = new SparseArray<GamePad>();
    /**
     * Prefixes that make matchesFilteredName reject a device name. Empty until setNamePrefixes is
     * called.
     */
    protected List<String> namePrefixes = new ArrayList<String>();
    protected Context context;
    protected BaseInputHandler provider;
    /**
     * Null until the first addListener; every notifier checks for null or empty first.
     */
    private List<GamePadListener> listeners;
    /**
     * Maps identifier to (device id to pad); it holds pads whose identifier collided with a newly
     * added device.
     */
    private HashMap<String, SparseArray<GamePad>> suspectedGamePads = new HashMap<String, SparseArray<GamePad>>();//不一致目标序列

    public GamePadManager(Context pContext) {
        this.context = pContext;
        this.provider = createProvider();
    }

    /**
     * Each player id becomes the index in key order. For example, ids {3, 7, 9} after removing 7
     * give playerId 0 to device 3 and 1 to device 9.
     */
    private void renumberGamePads() {
        int size = gamePadsByDeviceId.size();
        GamePad gamePad = null;
        for (int i = 0; i < size; i++) {
            gamePad = gamePadsByDeviceId.valueAt(i);
            if (gamePad == null) {
                continue;
            }
            gamePad.playerId = i;
        }
    }

    private void requestKeyMap(GamePad pGamePad) {
        // ready stays true while the download is outstanding and the callback sets it back to
        // false. A pad that already has a map just re-announces it through setKeyMap.
        if (pGamePad.keyMap == null) {
            pGamePad.ready = true;
            KeyMapManager.downloadKeyMapAsync(context, pGamePad.getIdentifier(), pGamePad.name, new KeyMapDownloadCallback(this, context, pGamePad));
        } else {
            setKeyMap(pGamePad, pGamePad.keyMap);
        }
    }

    /**
     * 删除手柄
     *
     * @param pGamePad     准备删除的手柄
     * @param pNeedNotify, 是否通知监听器
     * @return 设备id
     */
    public int removeGamePad(GamePad pGamePad, boolean pNeedNotify) {
        int device_id = 0;
        if (pGamePad != null) {
            // indexOfValue compares by reference, so only the very instance held is found. The
            // method returns 0 when the pad is absent, which cannot be told apart from device id
            // 0.
            int index = gamePadsByDeviceId.indexOfValue(pGamePad);
            if (index >= 0) {
                device_id = gamePadsByDeviceId.keyAt(index);
                gamePadsByDeviceId.removeAt(index);
                notifyRemoved(pGamePad, pNeedNotify);
                logger.debug("removeGamePad: identifier=" + pGamePad.getIdentifier() + ", name="
                        + pGamePad.name + ", pNeedNotify = " + pNeedNotify);
            }
        }
        return device_id;
    }

    public GamePad getSuspectedGamePad(String pIdentifier, int pDeviceId) {
        SparseArray<GamePad> gamePads = suspectedGamePads.get(pIdentifier);
        if (gamePads != null) {
            return gamePads.get(pDeviceId);
        }
        return null;
    }

    public List<GamePad> getSuspectedGamePads(String pIdentifier) {
        List<GamePad> gamePadList = new ArrayList<GamePad>();
        SparseArray<GamePad> gamePads = suspectedGamePads.get(pIdentifier);
        if (gamePads != null) {
            for (int i = 0, size = gamePads.size(); i < size; i++) {
                gamePadList.add(gamePads.valueAt(i));
            }
            return gamePadList;
        }
        return gamePadList;
    }

    public abstract void startDetection();

    /**
     * Looks the pad up by key, not by instance, and always notifies listeners.
     */
    public void removeGamePadById(int pDeviceID) {
        GamePad _gamePad = getGamePad(pDeviceID);
        if (_gamePad != null) {
            // When the sensor SDK check passes, virtual pads are also removed from the manager in
            // the other gamepad package.
            if (_gamePad.isVirtual && SdkVersionUtils.checkSensorSdk()) {
                cn.elreza.gamepad.GamePadManager.getInstance2(context).removeDevice(pDeviceID);
            }
            gamePadsByDeviceId.remove(pDeviceID);
            notifyRemoved(_gamePad, true);
        }
    }

    public void addListener(GamePadListener pListener) {
        if (listeners == null) {
            listeners = new ArrayList<GamePadListener>();
        }
        listeners.add(pListener);
    }

    /**
     * 将自身所持有的已注册的监听器listeners，转移到给定(继承者)的目标
     *
     * @param pTarget    目标(继承者)
     * @param pRemoveAll 是否全部删除
     */
    public void transferTo(GamePadManager pTarget, boolean pRemoveAll) {
        if (pTarget == null) {
            return;
        }
        if (listeners != null) {
            // addListener does not check for duplicates, so transferring twice to the same target
            // registers each listener twice. An exception while copying one listener is swallowed
            // and the loop goes on.
            int size = listeners.size();
            GamePadListener listener = null;
            for (int i = 0; i < size; i++) {
                try {
                    listener = listeners.get(i);
                    if (listener != null) {
                        pTarget.addListener(listener);
                    }
                } catch (Exception e) {
                }
            }
            if (pRemoveAll) {
                listeners.clear();
            }
        }
        if (provider != null) {
            // The target's handler takes over this handler's event listener and event mode. With
            // pRemoveAll, this handler stops delivering to that listener.
            InputEventListener eventListener = provider.getEventListener();
            BaseInputHandler receiver = pTarget.getProvider();
            if (receiver != null) {
                if (provider != null) {
                    receiver.setEventListener(eventListener);
                }
                receiver.setEventMode(provider.getEventMode());
            }
            if (pRemoveAll) {
                provider.setEventListener(null);
            }
        }
    }

    /**
     * @param pGamePad 准备为其提供KeyMap的GamePad实例
     * @param pKeyMap  按键映射
     */
    protected void applyKeyMap(GamePad pGamePad, KOKeyMap pKeyMap) {
        if (pGamePad != null && pKeyMap != null) {
            pGamePad.keyMap = pKeyMap;
            if (pKeyMap.gamePad != null) {
                pGamePad.brandName = pKeyMap.gamePad.brandName;
                pGamePad.label = pKeyMap.gamePad.label;
                pGamePad.name = pKeyMap.gamePad.name;
                // Only source types 1 and 2 set xboxMode, from bit 0 or bit 1 of modes. For
                // example, modes 3 with sourceType 2 gives 3 & 2 == 2, so true. Other types keep
                // the current xboxMode.
                switch (pGamePad.sourceType) {
                    case 1:
                        pGamePad.xboxMode = (pKeyMap.gamePad.modes & 1) == 1;
                        break;
                    case 2:
                        pGamePad.xboxMode = (pKeyMap.gamePad.modes & 2) == 2;
                        break;
                }
            }
        }
    }

    public void setNamePrefixes(String[] pNames) {
        namePrefixes.clear();
        namePrefixes.addAll(Arrays.asList(pNames));
    }

    public boolean addGamePad(GamePad pGamePad) {
        // A device id already held is left as is and false is returned. The new pad's playerId is
        // the count before insertion, which equals its index only when its id is the largest;
        // renumberGamePads reassigns it after the next removal.
        int pIndex = gamePadsByDeviceId.indexOfKey(pGamePad.deviceId);
        if (pIndex < 0) {
            pGamePad.playerId = gamePadsByDeviceId.size();
            gamePadsByDeviceId.put(pGamePad.deviceId, pGamePad);
            logger.debug("addGamePad:playerId:" + pGamePad.playerId + ":" + pGamePad);
            onGamePadAdded(pGamePad);

            return true;
        }
        return false;
    }

    public boolean matchesFilteredName(String pName, String pDescriptor) {
        // Returns true (reject) for an empty name and false for the one HID name literal.
        // Otherwise it returns true when the name starts with any configured prefix: prefixes
        // ["Virtual"] and name "Virtual Pad" give true. pDescriptor is not read.
        if (TextUtils.isEmpty(pName)) {
            return true;
        }
        if ("Broadcom Bluetooth HID".equalsIgnoreCase(pName)) {
            return false;
        }
        boolean result = false;
        for (String name : getNamePrefixes()) {
            if (result = pName.startsWith(name)) {
                break;
            }
        }
        return result;
    }

    public List<GamePad> getGamePadsByIdentifier(String pIdentifier) {
        List<GamePad> list = new ArrayList<GamePad>();
        GamePad gamePad = null;
        int size = gamePadsByDeviceId.size();
        // An empty identifier gives an empty list, never null.
        if (TextUtils.isEmpty(pIdentifier)) {
            return list;
        }
        for (int i = 0; i < size; i++) {
            gamePad = gamePadsByDeviceId.valueAt(i);
            if (!pIdentifier.equals(gamePad.getIdentifier())) {
                continue;
            }
            list.add(gamePad);
        }
        return list;
    }

    public void removeSuspectedByDeviceId(int pDeviceId) {
        Set<Map.Entry<String, SparseArray<GamePad>>> entries = suspectedGamePads.entrySet();
        Iterator<Map.Entry<String, SparseArray<GamePad>>> iterator = entries.iterator();
        // Only the first group holding the id loses it, and emptied groups stay in the map.
        while (iterator.hasNext()) {
            Map.Entry<String, SparseArray<GamePad>> next = iterator.next();
            SparseArray<GamePad> gamePads = next.getValue();
            String identifier = next.getKey();
            if (gamePads != null && gamePads.indexOfKey(pDeviceId) >= 0) {
                gamePads.remove(pDeviceId);
                notifyListenersChanged();
                logger.debug("removeGamePadFromSuspectedList: " + identifier + ", pDeviceId= " + pDeviceId);
                break;
            }
        }
    }

    /**
     * 删除已注册的监听器
     *
     * @param pListener -
     */
    public void removeListener(GamePadListener pListener) {
        if (listeners != null) {
            listeners.remove(pListener);
        }
    }

    /**
     * 更新游戏手柄
     *
     * @param pGamePad 准备更新的游戏手柄
     */
    public void updateGamePad(GamePad pGamePad) {
        if (pGamePad != null) {
            logger.debug("updateGamePad" + pGamePad);
            // put replaces any pad held under this id without renumbering or notifying listeners.
            gamePadsByDeviceId.put(pGamePad.deviceId, pGamePad);
        }
    }

    public void setKeyMap(GamePad pGamePad, KOKeyMap pKeyMap) {
        pGamePad.keyMap = pKeyMap;
        // Listeners hear about the change even when pKeyMap is null, as after a failed download.
        if (listeners != null && !listeners.isEmpty()) {
            for (GamePadListener listener : listeners) {
                listener.onGamePadKeyMapChanged(pGamePad);
            }
        }
    }

    protected void notifyRemoved(GamePad pGamePad, boolean pNeedNotify) {
        if (pGamePad != null) {
            // Player ids are reassigned even when pNeedNotify is false, as in moveToSuspectedList.
            renumberGamePads();//重新分配playerId
            if (listeners != null && !listeners.isEmpty()) {
                if (!pNeedNotify) {
                    return;
                }
                for (GamePadListener listener : listeners) {
                    listener.onGamePadRemoved(pGamePad);
                }
            }
        }
    }

    public GamePad getGamePad(int pDeviceId) {
        return gamePadsByDeviceId.get(pDeviceId);
    }

    public abstract void stopDetection();

    /**
     * 删除不一致序列中手柄
     */
    public void removeSuspectedGamePad(String pIdentifier, int pDeviceId) {
        SparseArray<GamePad> gamePads = suspectedGamePads.get(pIdentifier);
        if (gamePads != null && gamePads.indexOfKey(pDeviceId) >= 0) {
            gamePads.remove(pDeviceId);
            notifyListenersChanged();
            logger.debug("removeGamePadFromSuspectedList: " + pIdentifier + ", pDeviceId= " + pDeviceId);
        }
    }

    /**
     * 加入不一致序列
     */
    public void addSuspectedGamePad(GamePad pGamePad) {
        if (pGamePad != null) {
            // Pads with an empty identifier are not stored. Listeners get the whole suspected list
            // for that identifier, not just this pad.
            if (!TextUtils.isEmpty(pGamePad.getIdentifier())) {
                SparseArray<GamePad> gamePads = suspectedGamePads.get(pGamePad.getIdentifier());
                if (gamePads == null) {
                    gamePads = new SparseArray<GamePad>();
                    suspectedGamePads.put(pGamePad.getIdentifier(), gamePads);
                }
                gamePads.put(pGamePad.deviceId, pGamePad);
                logger.debug("SuspectedGamePad is added: " + pGamePad);
                notifySuspectedChanged(pGamePad.getIdentifier());
            }
        }
    }

    protected void notifySuspectedChanged(String pIdentifier) {
        if (listeners != null && !listeners.isEmpty()) {
            List<GamePad> gamePads = getSuspectedGamePads(pIdentifier);
            for (GamePadListener listener : listeners) {
                listener.onSuspectedGamePadFound(gamePads);
            }
        }
    }

    /**
     * Only starts the handler built by createProvider; device detection is started separately
     * through startDetection.
     */
    public void startProvider() {
        if (provider != null) {
            provider.start();
        }
    }

    /**
     * 从 不一致序列 移到 正确 序列
     */
    public void moveToSureList(GamePad pGamePad) {
        // If the id is already held, addGamePad leaves the registry unchanged, but the suspected
        // entry is still removed.
        addGamePad(pGamePad);
        removeSuspectedGamePad(pGamePad.getIdentifier(), pGamePad.deviceId);
        logger.debug("moveGamePad2SureList: " + pGamePad.deviceId + ", name= " + pGamePad.name);
    }

    public abstract BaseInputHandler createProvider();

    /**
     * 从 正确 序列 移到 不一致序列
     */
    public void moveToSuspectedList(GamePad pGamePad) {
        // Adding first means listeners see the pad as suspected before it leaves the registry. The
        // removal sends no onGamePadRemoved.
        addSuspectedGamePad(pGamePad);
        removeGamePad(pGamePad, false);
        logger.debug("moveGamePad2SuspectedList: " + pGamePad.deviceId + ", name= " + pGamePad.name);
    }

    public boolean isExcludedDescriptor(InputDevice inputDevice) {
        for (String _itemDescriptor : ignoredDescriptors) {
            if (_itemDescriptor.equalsIgnoreCase(inputDevice.getDescriptor())) {
                return true;
            }
        }
        return false;
    }

    public void refresh() {

    }

    protected void onGamePadAdded(GamePad pGamePad) {
        // The local map is applied before listeners hear of the pad, so they already see its
        // brand, label and name.
        KOKeyMap keyMap = KeyMapManager.findKeyMapLocal(context, pGamePad.getIdentifier());
        applyKeyMap(pGamePad, keyMap);
        if (listeners != null && !listeners.isEmpty()) {
            for (GamePadListener listener : listeners) {
                listener.onGamePadAdded(pGamePad);
            }
        }
        // Virtual pads never request a download or re-announce their map here.
        if (!pGamePad.isVirtual) {
            requestKeyMap(pGamePad);
        }
    }

    public Context getContext() {
        return context;
    }

    public List<String> getNamePrefixes() {
        return namePrefixes;
    }

    public List<GamePad> getAllSuspectedGamePads() {
        List<GamePad> list = new ArrayList<GamePad>();
        Collection<SparseArray<GamePad>> values = suspectedGamePads.values();
        for (SparseArray<GamePad> gamePads : values) {
            if (gamePads != null) {
                for (int i = 0, size = gamePads.size(); i < size; i++) {
                    list.add(gamePads.valueAt(i));
                }
            }
        }
        return list;
    }

    public List<GamePad> getAllGamePads() {
        List<GamePad> list = new ArrayList<GamePad>();
        int size = gamePadsByDeviceId.size();
        for (int i = 0; i < size; i++) {
            list.add(gamePadsByDeviceId.valueAt(i));
        }
        // The order comes from GamePad's own comparison, not from the registry's key order.
        Collections.sort(list);
        return list;
    }

    public int getGamePadCount() {
        return gamePadsByDeviceId.size();
    }

    public void clearAll() {
        // Listeners are not told about anything cleared here.
        gamePadsByDeviceId.clear();
        suspectedGamePads.clear();
        logger.debug("GamePadSparseArray[all] is cleared.");
    }

    public void clearNonVirtualGamePads() {
        int size = gamePadsByDeviceId.size();
        // Keys are collected first and removed afterwards, since removing while walking by index
        // would shift the remaining entries.
        List<Integer> needToRemove = new ArrayList<Integer>();
        GamePad gamePad = null;
        for (int i = 0; i < size; i++) {
            gamePad = gamePadsByDeviceId.valueAt(i);
            if (gamePad.isVirtual) {
                continue;
            }
            needToRemove.add(gamePadsByDeviceId.keyAt(i));
        }
        for (Integer _item : needToRemove) {
            gamePadsByDeviceId.remove(_item);
        }
        renumberGamePads();
        // All suspected pads are dropped too, without notifying listeners.
        suspectedGamePads.clear();
        logger.debug("GamePadSparseArray[Physical] is cleared.");
    }

    protected void notifyListenersChanged() {
        if (listeners != null && !listeners.isEmpty()) {
            for (GamePadListener listener : listeners) {
                listener.onGamePadChanged();
            }
        }
    }

    public BaseInputHandler getProvider() {
        return provider;
    }
}
