/*
 * Shows the in-game pause menu over a running emulator and turns each button press into a call on
 * the shared EmulatorManager or a jump to another screen. onCreate reads the game and the mode
 * flags from the launching Intent, sends every button to the single onClick dispatcher, loads the
 * footer and logo images, and posts a short delayed focus task. The save and load buttons are
 * hidden for source type 0, for an FBA battle, or for single game type 4. Source type 6 changes
 * which slot screen opens, and it makes settings and quit close this menu with a fade.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreSubProcessActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.tv.gamebox.MyGamePadActivity;

/**
 * 游戏内菜单页面
 */
public class EmuMenuActivity extends KoCoreSubProcessActivity implements View.OnClickListener {
    private static final Logger log = Logger.getLogger(EmuMenuActivity.class);

    TextView continueButton;// 继续游戏
    TextView quitButton;// 退出
    TextView settingButton;// 设置

    private TextView saveButton;
    private TextView loadButton;
    // 需要传递过来的数据.
    private GameInfo gameItem;
    protected long lastResumeTime;
    int menuMode = 1;

    /**
     * Set from the is_fba_battle extra; when true, onCreate hides the save and load buttons.
     */
    private boolean fbaBattle = false;
    /**
     * Set from the single_game_type extra; only the value 4 is checked here, and it hides save and
     * load.
     */
    private int singleGameType = 0;

    @Override
    public boolean isCustomFocusMode() {
        return true;
    }

    @Override
    protected int getEnterAnimationId() {
        return 0;
    }

    /**
     * Dispatches on view id; a click from a view whose id matches no branch does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.emu_menu_continue) {
            // Emulation is resumed before the menu finishes, so the game is already running when
            // the fade-out plays.
            EmulatorManager.getInstance().resumeGame();
            finish();
            overridePendingTransition(R.anim.ko_fade_in_long_slow, R.anim.ko_fade_out_long_slow);

        } else if (id == R.id.emu_menu_keymaping) {
            // 按键设置
            final Intent myintent = new Intent(this, MyGamePadActivity.class);
            // The menu is not finished here, so leaving the gamepad screen returns to this menu.
            startActivity(myintent);

        } else if (id == R.id.emu_menu_load) {
            // The load button opens the slot screen in mode 2 through applyBlurBackground; the
            // save button below uses recycleBlurBitmap with mode 1.
            applyBlurBackground();

        } else if (id == R.id.emu_menu_save) {
            recycleBlurBitmap();

        } else if (id == R.id.emu_menu_setting){
            // For source type 6 the input handler's menu state flag is set to 2 before settings
            // open, and the menu then closes itself. For other types the menu stays unfinished
            // behind settings.
            if (gameItem.getSourceType() == 6) {
                DpadMotionInputHandler.menuStateFlag = 2;
                EmulatorManager.getInstance().openSettings();
                finish();
                overridePendingTransition(R.anim.ko_fade_in_long_slow, R.anim.ko_fade_out_long_slow);
            } else {
                EmulatorManager.getInstance().openSettings();
            }
        } else if (id == R.id.emu_menu_quit){
            // finish runs before quitGame, and only source type 6 replaces the default transition
            // with the fade.
            finish();
            EmulatorManager.getInstance().quitGame();
            if (gameItem.getSourceType() == 6) {
                overridePendingTransition(R.anim.ko_fade_in_long_slow, R.anim.ko_fade_out_long_slow);
            }

        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ko_emu_menu);
        // The Intent must carry the game under baseKeyOne, because onCreate and every source-type
        // branch in the handlers call gameItem.getSourceType().
        gameItem = (GameInfo) getIntent().getSerializableExtra(PrefKeys.baseKeyOne);
        menuMode = getIntent().getIntExtra(PrefKeys.menuConfigKey, 1);
        fbaBattle = getIntent().getBooleanExtra("is_fba_battle", false);

        singleGameType = getIntent().getIntExtra("single_game_type", 0);

        findViewById(R.id.emu_menu_keymaping).setOnClickListener(this);
        continueButton = (TextView) findViewById(R.id.emu_menu_continue);
        saveButton = (TextView) findViewById(R.id.emu_menu_save);
        loadButton = (TextView) findViewById(R.id.emu_menu_load);
        quitButton = (TextView) findViewById(R.id.emu_menu_quit);
        settingButton = (TextView) findViewById(R.id.emu_menu_setting);

        continueButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        loadButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);

        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        String bottomTipsType3 = ResourceLoader.getUriString("ico_operation_footer_type_3.png");
        ImageLoader.getInstance().displayImage(bottomTipsType3, bottomBarImage, 0);

        ImageView logoImageView = (ImageView) findViewById(R.id.logoIv);
        String uri = ResourceLoader.getUriString("ico_gameinfo_title.png");
        ImageLoader.getInstance().displayImage(uri, logoImageView, 0);
        // The focus task is posted on the continue button with a 10 ms delay, so it runs after
        // onCreate returns rather than during it.
        continueButton.postDelayed(new MenuFocusRunnable(this), 10);

        // Any one of the three conditions is enough to hide save and load.
        if (gameItem.getSourceType() == 0 || fbaBattle || singleGameType == 4) {
            readBlurBackgroundExtra();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        log.debug("onNewIntent()");
        super.onNewIntent(intent);

    }

    /**
     * Starts the slot screen in mode 1 for the save button: source type 6 picks PspSlotActivity
     * and every other type picks StateSlotsActivity. The menu stays open, so coming back runs
     * onResume.
     */
    private void recycleBlurBitmap() {
        Intent startIntent = null;
        if (gameItem.getSourceType() == 6) {
            startIntent = new Intent(this, PspSlotActivity.class);
        } else {
            startIntent = new Intent(this, StateSlotsActivity.class);
        }
        startIntent.putExtra(PrefKeys.baseKeyOne, gameItem);
        startIntent.putExtra(PrefKeys.slotModeKey, 1);
        startActivity(startIntent);
        overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
    }

    /**
     * Same as recycleBlurBitmap except that it uses slot mode 2, reached from the load button.
     */
    private void applyBlurBackground() {
        Intent startIntent = null;
        if (gameItem.getSourceType() == 6) {
            startIntent = new Intent(this, PspSlotActivity.class);
        } else {
            startIntent = new Intent(this, StateSlotsActivity.class);
        }
        startIntent.putExtra(PrefKeys.baseKeyOne, gameItem);
        startIntent.putExtra(PrefKeys.slotModeKey, 2);
        startActivity(startIntent);
        overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.lastResumeTime = System.currentTimeMillis();
        super.onResume();
        log.debug("onResume");
        // The focus frame goes back to the focused choice on every resume, including on return from a
        // slot or settings screen.
        if(isFocusManagerEnabled() && focusManager!=null){
            focusManager.moveToFocusedChild();
        }
        // Clearing and then requesting focus on the same view makes it go through a focus change
        // again after another screen returns.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
            currentFocus.requestFocus();
        }
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent event) {
        log.debug("EmuMenuActivty handleKOKeyEvent" + event);
        return super.onKeyEvent(event);
    }

    /**
     * GONE also removes both buttons from the layout, so the remaining buttons close the gap.
     */
    public void readBlurBackgroundExtra() {
        saveButton.setVisibility(View.GONE);
        loadButton.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
