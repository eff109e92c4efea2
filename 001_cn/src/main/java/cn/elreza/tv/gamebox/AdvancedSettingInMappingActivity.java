/*
 * Shows an editor for remapping one gamepad's buttons. onCreate reads the GamePad from the intent,
 * sizes the per-slot arrays to its required key count, wires the restore button and icons, and
 * fills each slot label from the locally stored key map. While the screen is resumed, the gamepad
 * manager's provider is disabled and onKeyEvent writes each pressed raw key code into the focused
 * slot, clearing any other slot that already held it. onPause re-enables the provider and, when
 * keyMapChanged is set, saveKeyMap writes assignedKeyCodes back into the KOKeyMap and binds it.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.input.KeyEventFilter;
import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOKeyMapEntry;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.alibaba.FocusNavigator;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按键映射设置
 */
@SuppressLint("NewApi")
public class AdvancedSettingInMappingActivity extends KoCoreBaseActivity {

    static final Logger LOG = Logger.getLogger(AdvancedSettingInMappingActivity.class);

    /**
     * Default koCode for each slot, index-aligned with buttonViewIds. saveKeyMap stores
     * defaultKeyCodes[i] as the koCode of entry i, and clearBackground copies these into
     * assignedKeyCodes.
     */
    private static final int[] defaultKeyCodes = new int[]{
            KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_X,
            KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_START,
            KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_L2,
            KeyEvent.KEYCODE_BUTTON_R2};


    /**
     * readBlurBackgroundExtra replaces this with gamePad.requiredMapKeysCount. Every per-slot loop
     * runs to this count, and applyBlurBackground also caps its loop at buttonViewIds.length.
     */
    private int buttonCount = 10; // 默认取10个;

    /**
     * Label views in the same slot order as defaultKeyCodes, so index i names the same button in
     * both arrays. findButtonIndex maps a focused view id back to its slot through this array.
     */
    private static final int[] buttonViewIds = new int[]{
            R.id.key_mapping_advanced_setting_btn_b, R.id.key_mapping_advanced_setting_btn_a, R.id.key_mapping_advanced_setting_btn_x,
            R.id.key_mapping_advanced_setting_btn_y, R.id.key_mapping_advanced_setting_btn_select, R.id.key_mapping_advanced_setting_btn_start,
            R.id.key_mapping_advanced_setting_btn_l1, R.id.key_mapping_advanced_setting_btn_r1, R.id.key_mapping_advanced_setting_btn_l2,
            R.id.key_mapping_advanced_setting_btn_r2
    };

    // Button views
    private View restoreButton;

    // Key mapping related members.
    private GamePadManager2 gamePadManager;

    /**
     * onKeyEvent accepts an event when its deviceId equals this value or when its pad identifier
     * equals gamePadName.
     */
    private int gamePadDeviceId;
    /**
     * Set to "" when the identifier is null, so the equals check in onKeyEvent always has a
     * receiver.
     */
    private String gamePadName = null;
    private GamePad gamePad = null;
    /**
     * Raw key code held by each slot. onKeyEvent sets -1 on a slot that lost its code to another
     * slot, and saveKeyMap treats both -1 and 0 as unassigned.
     */
    private int[] assignedKeyCodes = null;
    /**
     * Loaded in applyBlurBackground. It stays null when nothing is stored locally, and saveKeyMap
     * then creates a new map.
     */
    private KOKeyMap keyMap = null;

    private Context appContext = null;

    /**
     * Per-slot flag that isAllAssigned reads to choose the stat code reported after a save.
     * applyBlurBackground sets it from the stored map, and saveKeyMap recomputes it.
     */
    private boolean[] keyAssigned = null;
    /**
     * Created at construction with this activity passed for both arguments. hideSystemUi nulls it
     * on destroy.
     */
    private View.OnClickListener clickListener = new AdvancedSettingClickListener(this, this);

    /**
     * 是否手柄按键映射发生变化？
     */
    boolean keyMapChanged;


    /**
     * Must run before applyBlurBackground, because it allocates assignedKeyCodes and keyAssigned
     * with buttonCount entries. It expects a GamePad parcelable under PrefKeys.gamePadKey in the
     * intent extras.
     */
    private void readBlurBackgroundExtra() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        gamePad = bundle.getParcelable(PrefKeys.gamePadKey);
        gamePadDeviceId = gamePad.deviceId;
        gamePadName = (gamePad.getIdentifier() == null) ? "" : gamePad.getIdentifier();
        buttonCount = gamePad.requiredMapKeysCount;
        assignedKeyCodes = new int[buttonCount];
        keyAssigned = new boolean[buttonCount];
    }

    /**
     * Needs the content view to be set first, because it looks up the restore button and the four
     * face-button icons by id.
     */
    private void recycleBlurBitmap() {
        restoreButton = findViewById(R.id.key_mapping_advanced_setting_btn_restore);
        restoreButton.setOnClickListener(clickListener);

        // ImageView
        ImageView iv[] = new ImageView[4];
        // i advances after each lookup, so iv[0] to iv[3] hold the B, A, X and Y icons, matching
        // the indexes passed to display.
        int i = 0;
        iv[i++] = (ImageView) findViewById(R.id.key_mapping_iv_btn_b);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_my_handle_btn_b.png"), iv[0]);

        iv[i++] = (ImageView) findViewById(R.id.key_mapping_iv_btn_a);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_my_handle_btn_a.png"), iv[1]);

        iv[i++] = (ImageView) findViewById(R.id.key_mapping_iv_btn_x);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_my_handle_btn_x.png"), iv[2]);

        iv[i++] = (ImageView) findViewById(R.id.key_mapping_iv_btn_y);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_my_handle_btn_y.png"), iv[3]);

    }

    /**
     * Entry i of the stored map fills slot i, up to the smallest of the entry count,
     * buttonViewIds.length and buttonCount. A rawCode of 0 or below shows PrefKeys.pendingText and
     * leaves the slot unassigned. Example: entry 1 with rawCode 96 and a listed koCode stores 96
     * in assignedKeyCodes[1] and shows "BUTTON_A", which is "KEYCODE_BUTTON_A" with the prefix
     * removed.
     */
    private void applyBlurBackground() {
        //初始化每个按键映射
        String dName = gamePad.getIdentifier();
        KOKeyMap kMap = KeyMapManager.findKeyMapLocal(getApplicationContext(), dName);
        keyMap = kMap;
        if (kMap != null && kMap.entries != null) {
            List<KOKeyMapEntry> entries = kMap.entries;
            int len = entries.size();
            for (int i = 0; i < len && i < buttonViewIds.length && i < buttonCount; i++) {
                KOKeyMapEntry kEntry = entries.get(i);
                int keyCode = kEntry.rawCode;
                int kokeyCode = kEntry.koCode;
                TextView tv = (TextView) findViewById(buttonViewIds[i]);
                if (keyCode <= 0) {
                    tv.setText(PrefKeys.pendingText);
                } else {
                    keyAssigned[i] = true;
                    // When koCode is not in KeyCodes, the slot is still flagged as assigned, but
                    // assignedKeyCodes[i] keeps its 0 and the label is not changed.
                    if (KeyCodes.containsKeyCode(kokeyCode)) {
                        List<Integer> keyCodes = KeyCodes.getKeyCodes();
                        int ccode;
                        // The scan stops at the first list element equal to koCode. If no element
                        // matches, nothing is recorded.
                        for (int n = 0, t = keyCodes.size(); n < t; n++) {
                            ccode = keyCodes.get(n);
                            if (kokeyCode == ccode) {
                                assignedKeyCodes[i] = keyCode;
                                tv.setText(KeyEvent.keyCodeToString(keyCode).substring("KEYCODE_".length()));
                                break;
                            } else {
                                continue;
                            }
                        }
                    }
                }
            }
        }
        LOG.debug("AdvancedSettingInMappingActivity", "initUI() kMap      = " + kMap);
    }

    /**
     * Resets every slot to its default code and label; for example, slot 0 gets KEYCODE_BUTTON_B
     * and shows "BUTTON_B". It does not set keyMapChanged or touch keyAssigned, which saveKeyMap
     * recomputes.
     */
    final void clearBackground() {
        for (int i = 0; i < buttonCount; i++) {
            TextView tv = (TextView) findViewById(buttonViewIds[i]);
            int keyCode = defaultKeyCodes[i];
            if (keyCode != -1) {
                tv.setText(KeyEvent.keyCodeToString(keyCode).substring("KEYCODE_".length()));
                assignedKeyCodes[i] = keyCode;
            } else {
                tv.setText(PrefKeys.pendingText);
                assignedKeyCodes[i] = PrefKeys.lastIndex;
            }
        }
    }


    /**
     * Runs from onDestroy. It detaches the restore button's listeners and drops the references to
     * the manager and the click listener.
     */
    private void hideSystemUi() {
        View restoreButton = findViewById(R.id.key_mapping_advanced_setting_btn_restore);
        restoreButton.setOnClickListener(null);
        restoreButton.setOnFocusChangeListener(null);

        gamePadManager = null;
        clickListener = null;
    }

    /**
     * Two paths. If the map has fewer entries than there are slots, buttonCount new entries are
     * appended after any existing ones. Otherwise the first buttonCount entries are updated in
     * place and the rest removed. Each entry pairs the slot's default koCode with its raw code. A
     * -1 or 0 raw code becomes PrefKeys.lastIndex, and keyAssigned is recomputed from the result.
     */
    private void saveKeyMap() {
        // Set when either the map or its entry list had to be created here. After a full
        // assignment it selects stat code 1 instead of 2.
        boolean newKeyMap = false;
        List<KOKeyMapEntry> entries;
        if (keyMap == null) {
            keyMap = new KOKeyMap();
            newKeyMap = true;
        }
        if (keyMap.entries == null) {
            entries = new ArrayList<KOKeyMapEntry>(buttonCount);
            keyMap.entries = entries;
            newKeyMap = true;
        } else {
            entries = keyMap.entries;
        }
        int entryCount = entries.size();
        // Example: with 10 stored entries and buttonCount 8, entries 0 to 7 are rewritten and
        // entries 9 and then 8 are removed. With 3 stored entries and buttonCount 10, the list
        // grows to 13 entries.
        if (entryCount < buttonCount) {
            int value;
            KOKeyMapEntry keyMapEntry;
            for (int i = 0; i < buttonCount; i++) {
                value = assignedKeyCodes[i];
                if (value != -1 && value != 0) {
                    keyAssigned[i] = true;
                    value = assignedKeyCodes[i];
                } else {
                    keyAssigned[i] = false;
                    value = PrefKeys.lastIndex;
                }
                keyMapEntry = new KOKeyMapEntry(defaultKeyCodes[i], value);
                entries.add(keyMapEntry);
            }
        } else {
            int value;
            KOKeyMapEntry keyMapEntry;
            for (int i = 0; i < buttonCount; i++) {
                keyMapEntry = entries.get(i);
                value = assignedKeyCodes[i];
                if (value != -1 && value != 0) {
                    keyAssigned[i] = true;
                    keyMapEntry.koCode = defaultKeyCodes[i];
                    keyMapEntry.rawCode = assignedKeyCodes[i];
                } else {
                    keyAssigned[i] = false;
                    keyMapEntry.koCode = defaultKeyCodes[i];
                    keyMapEntry.rawCode = PrefKeys.lastIndex;
                }
            }
            // Removes from the end backwards, so the indexes still to be visited do not shift.
            for (int j = entryCount - 1; j >= buttonCount; j--) {
                entries.remove(j);
            }
        }

        // A failed bind is logged and the save stops before the success toast and the stat report.
        try {
            // 保存按键映射
            GamePadManager2.getInstance().bindKeyMap(this, gamePad.getIdentifier(), keyMap);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("saveGamePadKeyMap failed: ", e);
            return;
        }

        // Reached only when bindKeyMap did not throw.
        ToastUtils.showResource(appContext, R.string.ko_map_toast_map_save_success);
        // Stat code 1 means a new map with every slot assigned, 2 an existing map with every slot
        // assigned, and 3 a map with any slot unassigned.
        if (isAllAssigned()) {
            if (newKeyMap) {
                showSaveResult(1);
            } else {
                showSaveResult(2);
            }
        } else {
            showSaveResult(3);
        }

    }

    /**
     * Returns true for a zero-length array.
     */
    private boolean isAllAssigned() {
        for (boolean ka : keyAssigned) {
            if (!ka) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called from onStop.
     */
    private void clearWindowBackground() {
        getWindow().getDecorView().setBackground(null);
    }

    /**
     * Returns the first slot holding keyCode, or -1. onKeyEvent uses it to clear that slot before
     * giving the code to the focused slot.
     */
    private int findKeyIndex(int keyCode) {
        for (int i = 0; i < buttonCount; i++) {
            if (keyCode == assignedKeyCodes[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns -1 when the view is not one of the first buttonCount slot labels, for example the
     * restore button.
     */
    private int findButtonIndex(int buttonId) {
        int index = -1;
        int[] kids = buttonViewIds;
        for (int i = 0; i < buttonCount; i++) {
            if (buttonId == kids[i]) {
                return i;
            }
        }
        return index;
    }

    /**
     * Any value other than 1 or 2 is reported as 3.
     */
    private void showSaveResult(int result) {
        switch (result) {
            case 1: {
                StatReporter.reportGamepadMapping(appContext, 1);
                break;
            }
            case 2: {
                StatReporter.reportGamepadMapping(appContext, 2);
                break;
            }
            case 3: {
                StatReporter.reportGamepadMapping(appContext, 3);
                break;
            }
            default:
                StatReporter.reportGamepadMapping(appContext, 3);
                break;
        }
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent kEvent) {
        // A null event or a key code of 0 goes to the base handler.
        if (kEvent == null || kEvent.keyCode == 0) {
            return super.onKeyEvent(kEvent);
        }
        final int keyCode = kEvent.keyCode;
        final int action = kEvent.action;
        // D-pad keys always go to the base handler, so they move focus between slots and are never
        // recorded as mappings.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return super.onKeyEvent(kEvent);
            default:
                break;
        }
        // Events with action 0 fall through to the base handler, so only non-zero actions assign
        // keys.
        if (action != 0) {
            // 手柄发来的事件
            final int deviceId = kEvent.deviceId;
            String dName = gamePad.getIdentifier();
            String eName = (kEvent.gamePad == null) ? null : kEvent.gamePad.getIdentifier();
            LOG.debug("AdvancedSettingInMappingActivity", "handleKOKeyEvent() action     = " + action);
            LOG.debug("AdvancedSettingInMappingActivity", "handleKOKeyEvent() keyCode    = " + keyCode);
            LOG.debug("AdvancedSettingInMappingActivity", "handleKOKeyEvent() deviceId   = " + deviceId);
            // A device id of Integer.MIN_VALUE is handed to the base handler without any mapping.
            if (deviceId == Integer.MIN_VALUE) {
                return super.onKeyEvent(kEvent);
            }
            // The event is rejected only when neither the device id nor the pad identifier
            // matches. The toast shown then depends on whether the mapped pad's identifier is a
            // known descriptor.
            if (deviceId != gamePadDeviceId && gamePadName.equals(eName) == false) {
                // 拒绝其他手柄发来的事件
                if (GamePad.isKnownDescriptor(dName)) {
                    ToastUtils.showResource(this, R.string.ko_switch_to_lanscape_mode);
                } else {
                    ToastUtils.showResource(this, R.string.ko_map_wrong_game_pad);
                }

                return super.onKeyEvent(kEvent);
            }
            // 对手柄发来的事件进行处理
            switch (keyCode) {
                // Menu is consumed. Back and Escape close the screen only for a pad with a known
                // descriptor, and are otherwise consumed without leaving.
                case KeyEvent.KEYCODE_MENU:
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE: // 锁定返回键
                    if (GamePad.isKnownDescriptor(gamePadName)) {
                        finish();
                    }
                    return true;
                default:
                    break;
            }

            View currentFocus = getCurrentFocus();
            /**
             * 如果当前Focus在restoreButton上，不消费该事件。
             */
            if (currentFocus == restoreButton) {
                return false;
            }

            // Example: slot 2 holds 96 and 96 is pressed with focus on slot 0. Slot 2 becomes -1
            // with a blank label, and slot 0 gets 96. Pressing a slot's own code again clears that
            // slot and then reassigns it.
            int keyConflictIndex = findKeyIndex(keyCode);
            if (keyConflictIndex != -1) {
                assignedKeyCodes[keyConflictIndex] = -1;
                TextView tv = (TextView) findViewById(buttonViewIds[keyConflictIndex]);
                tv.setText("");
            }
            Button selectedButton = (Button) currentFocus;
            String keyCodeName = KeyEvent.keyCodeToString(keyCode);
            int selectedIdx = findButtonIndex(currentFocus.getId());
            LOG.debug("AdvancedSettingInMappingActivity", "handleKOKeyEvent() keyConflictIndex = " + keyConflictIndex);
            LOG.debug("AdvancedSettingInMappingActivity", "handleKOKeyEvent() selectedIdx = " + selectedIdx);
            // Only a valid focused slot index is written. keyMapChanged is set either way, so
            // onPause saves even when no slot changed.
            if (selectedIdx < assignedKeyCodes.length && keyCode != 0) {
                if (selectedIdx >= 0) { // 检查selectedIdx索引的合法性
                    assignedKeyCodes[selectedIdx] = keyCode;
                    keyCodeName = keyCodeName.substring("KEYCODE_".length());
                    selectedButton.setText(keyCodeName);
                }
            }
            keyMapChanged = true;
            return true;
        }
        return super.onKeyEvent(kEvent);
    }

    /**
     * KO库应用层回调接口。
     *
     * @param event 内部事件对象。
     */
    @Override
    public boolean onMotionEvent(KOMotionEvent event) {
        // Motion events are never consumed here.
        return false;
    }


    /**
     * Order of checks: animating swallows every key, then the toolbar handles its keys. When keys
     * are not intercepted, direction keys go to FocusNavigator and the rest to super. When they
     * are intercepted, Menu at repeat count 5 is swallowed, repeats are filtered, and direction
     * keys go to super. Other keys reach the manager's event delivery only when it has a listener
     * and the content view has window focus.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        LOG.info("dispatchKeyEvent event:" + keyEvent);
        LOG.info("dispatchKeyEvent Device:" + keyEvent.getDevice());

        if (animating) {
            return true;
        }

        if (handleToolBarKeyEvent(keyEvent)) {
            return true;
        }

        if (!shouldInterruptKeyEvents()) {
            if (KeyCodes.isDirectionKey(keyEvent.getKeyCode())) { // 方向键交给焦点导航处理
                return FocusNavigator.handleKeyEvent(keyEvent, contentView);
            } else {
                return super.dispatchKeyEvent(keyEvent);
            }
        } else {
            LOG.info("dispatchKeyEvent interruptDispatchingKeyMotionEvent() true");
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && keyEvent.getRepeatCount() == 5) {
                return true;
            } else {


                //KO库的重复按键处理
                if (KeyEventFilter.eliminateRepeatEvent(keyEvent, this)) {
                    LOG.info("dispatchKeyEvent EventFilter.eliminateRepetEvent() true");
                    return true;
                }

                if (KeyCodes.isDirectionKey(keyEvent.getKeyCode())) {
                    return super.dispatchKeyEvent(keyEvent);
                }
                if (GamePadManager2.getInstance().getEventDelivery() == null || GamePadManager2.getInstance().getEventDelivery().getEventListener() == null) {
                    return super.dispatchKeyEvent(keyEvent);
                }
                if (contentView.hasWindowFocus()) {
                    LOG.info("dispatchKeyEvent mContentView.hasWindowFocus");
                    return GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(keyEvent);
                } else {
                    LOG.info("dispatchKeyEvent super.dispatchKeyEvent");
                    return super.dispatchKeyEvent(keyEvent);
                }

            }
        }
    }

    @Override
    protected boolean canShowFocus() {
        return false;
    }

    @Override
    protected int getEnterAnimationId() {
        return 0;
    }

    /**
     * After finishing, the exit uses ko_window_right_out with no enter animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.ko_window_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOG.debug("AdvancedSettingInMappingActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        gamePadManager = GamePadManager2.getInstance();
        readBlurBackgroundExtra();
        setContentView(R.layout.ko_key_mapping_advanced_setting_activity);
        recycleBlurBitmap();
        applyBlurBackground();
    }

    @Override
    protected void onDestroy() {
        LOG.debug("AdvancedSettingInMappingActivity", "onDestroy()");
        super.onDestroy();
        hideSystemUi();

    }

    @Override
    protected void onPause() {
        LOG.debug("AdvancedSettingInMappingActivity", "onPause()");
        super.onPause();
        // Pairs with onResume, which disables the provider while mappings are captured. The save
        // below runs only when a key was handled since the last resume.
        gamePadManager.setProviderEnabled(true);
        if (keyMapChanged) {
            saveKeyMap();
        }
    }

    @Override
    protected void onResume() {
        LOG.debug("AdvancedSettingInMappingActivity", "onResume()");
        super.onResume();
        gamePadManager.setProviderEnabled(false);
        // Reset on each resume, so only keys handled since then trigger a save.
        keyMapChanged = false;
    }

    @Override
    protected void onStop() {
        LOG.debug("AdvancedSettingInMappingActivity", "onStop()");
        super.onStop();
        // Explicitly clear the background of the window decor view can
        // prevent the background view from leaking.
        clearWindowBackground();
    }
}
