package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadListener;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOKeyMapEntry;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.dialog.KeyMappingUnfinishedDialog;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.ToastUtils;

import java.util.ArrayList;

/**
 * 手柄按键映射: asks for the pad's buttons one after another, each press of the pad (GamePad in
 * the extra PrefKeys.gamePadKey) binding its raw key code to the asked button; the finished map is
 * saved through GamePadManager2.bindKeyMap. MENU opens AdvancedSettingInMappingActivity, BACK
 * before the end opens KeyMappingUnfinishedDialog.
 */
public class PadKeyMappingActivity extends KoCoreBaseActivity {
    static final Logger LOG = Logger.getLogger(PadKeyMappingActivity.class);

    /**
     * The buttons in the order they are asked, the order AdvancedSettingInMappingActivity shows
     * and saves them in; a pad maps its first requiredMapKeysCount.
     */
    private static final int[] koKeyCodes = {
            KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_X,
            KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_START,
            KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_L2,
            KeyEvent.KEYCODE_BUTTON_R2};
    private static final String[] keyNames = {"B", "A", "X", "Y", "SELECT", "START", "L1", "R1", "L2", "R2"};
    private static final int[] buttonViewIds = {
            R.id.pad_key_mapping_btn_b, R.id.pad_key_mapping_btn_a, R.id.pad_key_mapping_btn_x,
            R.id.pad_key_mapping_btn_y, R.id.pad_key_mapping_btn_select, R.id.pad_key_mapping_btn_start,
            R.id.pad_key_mapping_btn_l1, R.id.pad_key_mapping_btn_r1, R.id.pad_key_mapping_btn_l2,
            R.id.pad_key_mapping_btn_r2};

    private GamePad gamePad;
    /**
     * Device id of the pad being mapped; presses of other pads are refused.
     */
    int gamePadId;
    /**
     * Set while presses must be ignored: until the screen has started (message 258) and between
     * the last button and the finished panel (message 257).
     */
    boolean isInputLocked = true;
    boolean isStarted;
    Animation enterAnimation;
    Animation exitAnimation;

    private int[] rawCodes;
    private int keyIndex;
    private TextView guideView;
    private Handler handler;
    private GamePadListener removalListener = new GamePadRemovalListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_pad_key_mapping_activity);
        gamePad = getIntent().getParcelableExtra(PrefKeys.gamePadKey);
        gamePadId = gamePad.deviceId;
        rawCodes = new int[Math.min(gamePad.requiredMapKeysCount, koKeyCodes.length)];
        handler = new KeyMappingHandler(this);
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_fade_in_slow);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_fade_out_slow);
        ((TextView) findViewById(R.id.pad_key_mapping_tv_pad_name)).setText(gamePad.getDisplayLabel());
        ((TextView) findViewById(R.id.pad_key_mapping_finished_tv_gpad_name)).setText(gamePad.getDisplayLabel());
        guideView = (TextView) findViewById(R.id.pad_key_mapping_tv_guide);
        showCurrentKey();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        // The press that opened this screen may still arrive; input opens half a second later.
        handler.sendEmptyMessageDelayed(258, 500L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raw key codes while mapping, as in AdvancedSettingInMappingActivity.
        GamePadManager2.getInstance().setProviderEnabled(false);
        GamePadManager2.getInstance().addListener(removalListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GamePadManager2.getInstance().removeListener(removalListener);
        GamePadManager2.getInstance().setProviderEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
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
     * Marks the asked button on the pad picture and names it in the guide.
     */
    private void showCurrentKey() {
        for (int i = 0; i < buttonViewIds.length; i++) {
            findViewById(buttonViewIds[i]).setSelected(i == keyIndex);
        }
        if (keyIndex < rawCodes.length) {
            guideView.setText(getString(R.string.ko_map_guide, keyNames[keyIndex]));
        }
    }

    /**
     * True once every button the pad needs is bound.
     */
    private boolean isFinished() {
        return keyIndex >= rawCodes.length;
    }

    /**
     * Presses (key up) of the mapped pad bind the asked button; MENU, BACK and ESCAPE are never
     * bound, D-pad keys go on to focus navigation.
     */
    @Override
    public boolean onKeyEvent(KOKeyEvent event) {
        int keyCode = event.keyCode;
        if (keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER) {
            return super.onKeyEvent(event);
        }
        if (event.action != KeyEvent.ACTION_UP || isInputLocked) {
            return true;
        }
        String name = event.gamePad == null ? null : event.gamePad.getIdentifier();
        if (event.deviceId != gamePadId && (name == null || !name.equals(gamePad.getIdentifier()))) {
            ToastUtils.showResource(this, R.string.ko_map_wrong_game_pad);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            openAdvancedSetting();
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE || isFinished()) {
            onBackPressed();
        } else {
            mapKey(keyCode);
        }
        return true;
    }

    /**
     * Binds the raw code to the asked button unless an earlier button holds it; after the last
     * button the map is saved and the finished panel follows.
     */
    private void mapKey(int rawCode) {
        for (int i = 0; i < keyIndex; i++) {
            if (rawCodes[i] == rawCode) {
                return;
            }
        }
        rawCodes[keyIndex++] = rawCode;
        showCurrentKey();
        if (isFinished()) {
            isInputLocked = true;
            saveKeyMap();
            handler.sendEmptyMessageDelayed(257, 500L);
        }
    }

    /**
     * Saves the bound buttons as the key map of every pad with this pad's identifier.
     */
    private void saveKeyMap() {
        KOKeyMap keyMap = new KOKeyMap();
        keyMap.entries = new ArrayList<KOKeyMapEntry>(rawCodes.length);
        for (int i = 0; i < rawCodes.length; i++) {
            keyMap.entries.add(new KOKeyMapEntry(koKeyCodes[i], rawCodes[i]));
        }
        try {
            GamePadManager2.getInstance().bindKeyMap(this, gamePad.getIdentifier(), keyMap);
        } catch (Exception e) {
            LOG.error("saveKeyMap failed: ", e);
            return;
        }
        ToastUtils.showResource(this, R.string.ko_map_toast_map_save_success);
        StatReporter.reportGamepadMapping(this, 1);
    }

    /**
     * Leaves the guided mapping for the per-button settings of the same pad.
     */
    private void openAdvancedSetting() {
        Intent intent = new Intent(this, AdvancedSettingInMappingActivity.class);
        intent.putExtra(PrefKeys.gamePadKey, gamePad);
        startActivity(intent);
        overridePendingTransition(R.anim.ko_window_left_in, 0);
        finish();
    }

    /**
     * Before the last button, asks through KeyMappingUnfinishedDialog whether to leave; the
     * dialog is driven with converted keys, and KeyMappingCallback turns them off again.
     */
    @Override
    public void onBackPressed() {
        if (isFinished()) {
            super.onBackPressed();
            return;
        }
        GamePadManager2.getInstance().setProviderEnabled(true);
        showDialog(new KeyMappingUnfinishedDialog(this, new KeyMappingCallback(this)), false);
    }
}
