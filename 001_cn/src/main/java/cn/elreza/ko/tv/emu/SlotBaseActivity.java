/*
 * Shows three save-state slots for the running game and saves or loads one when it is clicked.
 * onCreate reads the game and the mode (1 save, 2 load) from the intent and works out the states
 * folder and the file name without its extension. initSlots then builds a view holder for each
 * slot and fills it. For PSP games (source type 6), whether a slot is used comes from the
 * emulator's archived-slot flags. For other types each slot maps to a state file and a screenshot,
 * and their modification time and image fill the holder. A click passes a SaveInfo to the emulator
 * and returns to the matching main activity with CLEAR_TOP, after a handler delay for PSP.
 */
package cn.elreza.ko.tv.emu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.emulator.model.SaveInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreSubProcessActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.views.ScreenshotViewHolder;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 模拟器存档/读档槽位界面
 */
@SuppressLint("SimpleDateFormat")
public class SlotBaseActivity extends KoCoreSubProcessActivity implements View.OnClickListener {

    private static final Logger LOG = Logger.getLogger(SlotBaseActivity.class);

    /**
     * The slot arrays are indexed 0 to 2 and must match slotLayoutIds in length and order, because
     * onClick maps a clicked view to a slot by its position there.
     */
    protected ScreenshotViewHolder[] slotHolders = new ScreenshotViewHolder[3];
    protected int[] slotLayoutIds = new int[] {R.id.state_slot_layout1, R.id.state_slot_layout2,
            R.id.state_slot_layout3};
    protected View slotsLayout;
    protected TextView titleView;

    protected Intent intent;

    // CHECKSTYLE:OFF VisibilityModifier
    protected File[] slotFiles = new File[3];
    /**
     * These stay null when gameName is null, since setupSlot and refreshSlotPreview only build
     * them when it is set; for types 2 and 3 slotPicFiles is never set.
     */
    protected File[] slotPicFiles = new File[3];
    /**
     * Filled only for PSP games, from the emulator's flags; for other types every entry stays
     * false.
     */
    protected boolean[] slotArchived = new boolean[3];
    // CHECKSTYLE:ON VisibilityModifier

    // 1: 存档, 2: 读档
    protected int mode;
    protected String statesPath;
    /**
     * File name without its last extension: "game.v2.zip" gives "game.v2". It is null when the
     * name has no dot.
     */
    String gameName = null;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Posts the delayed PSP save and load tasks.
     */
    private ActivityWeakHandler handler;

    private GameInfo gameInfo;
    /**
     * Last SaveInfo built by a save click; the load path builds a local one instead.
     */
    SaveInfo saveState;

    /**
     * A slot counts as used when its state file exists, and its detail line then shows the file's
     * modification time. The picture comes from the separate picture file for types 0, 1 and 5,
     * from a "screenshot" entry inside the state file for types 2 and 3, and from such an entry
     * inside the picture file for type 4. Any other type leaves bmp null, which clears the image.
     * A missing file shows the empty text and the default picture.
     */
    private void updateSlotView(int emuType, int index) {
        if (slotFiles[index] != null && slotFiles[index].exists()) {
            String ts = dateFormat.format(Long.valueOf(slotFiles[index].lastModified()));
            slotHolders[index].detailView.setText(ts);
            Bitmap bmp = null;
            switch (emuType) {
                case 0:
                case 1:
                case 5:
                    bmp = ImageLoader.decodeBitmap(slotPicFiles[index]);
                    break;
                case 2:
                case 3:
                    bmp = ImageLoader.decodeEntryBitmap(slotFiles[index], "screenshot");
                    break;
                case 4:
                    bmp = ImageLoader.decodeEntryBitmap(slotPicFiles[index], "screenshot");
                    break;
            }
            slotHolders[index].screenshot.setImageBitmap(bmp);
        } else {
            slotHolders[index].detailView.setText(getString(R.string.ko_slot_empty));
            slotHolders[index].screenshot.setImageResource(R.drawable.ko_pic_file_default);
        }
    }

    /**
     * Each holder sends its clicks to this activity. For PSP the archived flags are read from the
     * emulator on each pass and the slot is refreshed from them; other types build their file
     * paths in setupSlot.
     */
    private void initSlots(View parent, String basePath) {
        for (int i = 0; i < slotHolders.length; i++) {
            slotHolders[i] = new ScreenshotViewHolder(this, parent, slotLayoutIds[i]);
            slotHolders[i].nameView.setText(getSlotTitle(i));
            slotHolders[i].container.setOnClickListener(this);
            if (gameInfo.getSourceType() == 6) {
                slotArchived = EmulatorManager.getInstance().getArchivedSlots();
                refreshSlotPreview(basePath, i);
            } else {
                setupSlot(basePath, i);
            }
        }
    }

    /**
     * Types 0, 1, 4 and 5 get a state file and a separate picture path, but only when gameName is
     * set. Types 2 and 3 use the screenshot path itself as the state file and get no picture file.
     * Any other type sets nothing, and updateSlotView then shows the slot as empty.
     */
    private void setupSlot(String basePath, int index) {
        switch (gameInfo.getSourceType()) {
            case 0:
            case 1:
            case 5:
                     	if(gameName!=null) {
                            slotFiles[index] = new File(EmulatorUtils.getSlotFilePath(basePath, gameName, index));
                            slotPicFiles[index] = new File(EmulatorUtils.getShotCutPicPath(basePath, gameName, index));
                     	}
                    break;
            case 2:
            case 3:
                slotFiles[index] = new File(EmulatorUtils.getShotCutPicPath(basePath, gameName, index));
                break;
            case 4:
                if(gameName!=null) {
                    slotFiles[index] = new File(EmulatorUtils.getSlotFilePath(basePath, gameName, index));
                    slotPicFiles[index] = new File(EmulatorUtils.getShotCutPicPath(basePath, gameName, index));
                }
                break;
        }
        updateSlotView(gameInfo.getSourceType(), index);
    }

    /**
     * Maps the source type to the main activity to return to: 0, 1 and 5 FBA, 2 FC, 3 SFC, 4 GBA,
     * 6 PSP. Any other type keeps the FbaMainActivity set before the switch.
     */
    private Intent getLaunchIntent(int emuType) {
        Intent i = new Intent();
        i.setClass(this, FbaMainActivity.class);
        switch (emuType) {
            case 0:
            case 1:
            case 5:
                i.setClass(this, FbaMainActivity.class);
                break;
            case 2:
                i.setClass(this, FcMainActivity.class);
                break;
            case 3:
                i.setClass(this, SFcMainActivity.class);
                break;
            case 4:
                i.setClass(this, GbaMainActivity.class);
                break;
            case 6:
                i.setClass(this, PspMainActivity.class);
                break;
        }
        return i;
    }

    /**
     * For an archived slot with gameName set, the picture path is built from the states folder of
     * the game's type. If that picture is missing, the game's icon is shown and the detail text is
     * left as it was. An archived slot with gameName null is left unchanged, and a slot that is
     * not archived shows the empty state.
     */
    private void refreshSlotPreview(String path, int index) {
        if (slotArchived[index]) {
            if(gameName!=null) {
                slotPicFiles[index] = new File(EmulatorUtils.getShotCutPicPath(EmulatorUtils.getEmuStatesPath(this, gameInfo.getSourceType()), gameName, index));
                if (!slotPicFiles[index].exists()) {
                    ImageLoader.getInstance().displayImage(gameInfo.getIconUrl(),
                            slotHolders[index].screenshot, R.drawable.ko_item_default_bg_big_shape);
                    return;
                } else {
                    slotHolders[index].detailView.setText(dateFormat.format(Long.valueOf(slotPicFiles[index].lastModified())));
                    Bitmap bmp = ImageLoader.decodeBitmap(slotPicFiles[index]);
                    slotHolders[index].screenshot.setImageBitmap(bmp);
                }
            }
        } else {
            slotHolders[index].detailView.setText(getString(R.string.ko_slot_empty));
            slotHolders[index].screenshot.setImageResource(R.drawable.ko_pic_file_default);
        }
    }

    private String getSlotTitle(int i) {
        // Titles count from one: index 0 shows as slot 1.
        return getString(R.string.ko_slot_nth, i + 1);
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id is matched against slotLayoutIds to get the index, and a view that
        // is not one of the three slots does nothing.
        int slot = -1;
        for (int i = 0; i < slotLayoutIds.length; i++) {
            if (view.getId() == slotLayoutIds[i]) {
                slot = i;
            }
        }

        if (slot == -1) {
            return;
        }

        final Intent loadIntent;
        // Saving takes the state file, then the picture file, then a screenshot path built from
        // statesPath. For PSP slotFiles stays null, so an archived slot passes its picture path
        // and an empty slot passes the built path.
        if (mode == 1) {
            saveState = new SaveInfo();
            if(slotFiles[slot]!=null) {
                // 传入存档文件
                saveState.setFilePath(slotFiles[slot].toString());
            } else if(slotPicFiles[slot]!=null) {
                // 传入截图文件
                saveState.setFilePath(slotPicFiles[slot].toString());
            } else {
                saveState.setFilePath(EmulatorUtils.getShotCutPicPath(statesPath, gameName, slot));
            }
            saveState.setSlot(slot);
            loadIntent = new Intent(getLaunchIntent(gameInfo.getSourceType()));
            loadIntent.putExtra(PrefKeys.slotModeAltKey, mode);
            loadIntent.putExtra(PrefKeys.slotSaveFileKey, saveState);
            // CLEAR_TOP brings back the existing main activity and closes the activities above it
            // in the task.
            loadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // For PSP the game is resumed behind a loading dialog and the intent goes to
            // SaveStateTask after 3000 ms, instead of calling saveState here. Other types save and
            // return at once.
            if (gameInfo.getSourceType() == 6) {
                showLoadingDialog();
                EmulatorManager.getInstance().resumeGame();
                handler.postDelayed(new SaveStateTask(this, loadIntent), 3000);
            } else {
                EmulatorManager.getInstance().saveState(saveState);
                startActivity(loadIntent);
                finish();
                ToastUtils.showResource(this, R.string.ko_save_success);
                overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
            }
        } else if (mode == 2) {
            // A non-PSP slot can be loaded only if its state file exists, while PSP slots are
            // checked against the archived flags. Example: an empty slot shows the not-archived
            // toast and this screen stays open.
            if (((slotFiles[slot] == null || !slotFiles[slot].exists())) && gameInfo.getSourceType() != 6) {
                ToastUtils.showWithDuration(this, getString(R.string.ko_notarchive), 0);
            } else {
                if (gameInfo.getSourceType() == 6
                        && !EmulatorManager.getInstance().getArchivedSlots()[slot]) {
                    ToastUtils.showWithDuration(this, getString(R.string.ko_notarchive), 0);
                } else {
                    SaveInfo saveInfo = new SaveInfo();
                    // For PSP the picture path is passed when it is known. Otherwise no path is
                    // set and only the slot index is filled.
                    if(slotFiles[slot]!=null) {
                        saveInfo.setFilePath(slotFiles[slot].toString());
                    } else if(slotPicFiles[slot]!=null) {
                        saveInfo.setFilePath(slotPicFiles[slot].toString());
                    }
                    saveInfo.setSlot(slot);
                    EmulatorManager.getInstance().loadState(saveInfo);
                    loadIntent = getLaunchIntent(gameInfo.getSourceType());
                    loadIntent.putExtra(PrefKeys.slotModeAltKey, mode);
                    loadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // loadState has already been called for every type; for PSP only the return is
                    // delayed, by 2000 ms through LoadStateTask after resuming.
                    if (gameInfo.getSourceType() == 6) {
                        EmulatorManager.getInstance().resumeGame();
                        handler.postDelayed(new LoadStateTask(this, loadIntent), 2000);
                    } else {
                        startActivity(loadIntent);
                        finish();
                        ToastUtils.showResource(this, R.string.ko_load_success);
                        overridePendingTransition(R.anim.ko_window_right_in,
                                R.anim.ko_window_right_out);
                    }
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_state_slot);
        handler = new ActivityWeakHandler(this);

        // gameInfo, mode and gameName must all be set before initSlots, because the slot paths and
        // the PSP check use them.
        intent = getIntent();
        gameInfo = (GameInfo) intent.getSerializableExtra(PrefKeys.baseKeyOne);
        // A mode other than 1 or 2 leaves the title unset, and clicks then do nothing.
        mode = intent.getIntExtra(PrefKeys.slotModeKey, 0);
        titleView = (TextView) findViewById(R.id.titleTv);
        if (mode == 1) {
            titleView.setText(R.string.ko_save_archive);
        } else if (mode == 2) {
            titleView.setText(R.string.ko_read_archive);
        }

        slotsLayout = findViewById(R.id.stateSlotsLl);
        // 得到存档路径
        statesPath = EmulatorUtils.getEmuStatesPath(this, gameInfo.getSourceType());

        // 去掉文件扩展名
        int suffixIdx = gameInfo.getFileName().lastIndexOf(".");
        // Example: "game.zip" gives "game". Without a dot, gameName stays null, so slots of types
        // 0, 1, 4 and 5 and archived PSP slots get no files.
        if (suffixIdx != -1) {
            gameName = gameInfo.getFileName().substring(0, suffixIdx);
        }

        initSlots(slotsLayout, statesPath);

        // Posted on the title view, so BackgroundDimTask runs on the UI thread 500 ms after
        // creation.
        titleView.postDelayed(new BackgroundDimTask(this), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFocusManagerEnabled()) {
            if (focusManager != null) {
                // Every resume puts the focus frame back on the focused slot.
                focusManager.moveToFocusedChild();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // BACK clears the root background to transparent, then finishes with the same
                // transition as a save or load; other keys go to the superclass.
                titleView.getRootView().setBackgroundResource(R.color.ko_android_transparent);
                finish();
                overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
