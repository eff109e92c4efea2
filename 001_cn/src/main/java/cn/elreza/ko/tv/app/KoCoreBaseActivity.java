/*
 * Provides a base TV activity that routes remote and game pad input, manages a focus frame and a
 * pull-up tool bar, and carries a blurred screenshot background from one activity to the next.
 * onStart looks up the content container and status bar fragment and reads the blur extra.
 * onResume uses those to register the game pad listeners, refresh pad counts, apply the background
 * and create the tool bar once. onPause undoes the listener registrations and saves the focused
 * view. Key events go through dispatchKeyEvent and handleToolBarKeyEvent, and pad keys delivered
 * through the InputEventListener arrive in onKeyEvent, which shares the same tool bar handling and
 * the lastFocusedView state.
 */
package cn.elreza.ko.tv.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.PlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.ko.KOActivity;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gamepad.GamePadManager3;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.input.KeyEventFilter;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.BitmapCache;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.dialog.PromptDialog;
import cn.elreza.ko.tv.fragments.DeviceStatusBarFragment;
import cn.elreza.ko.tv.fragments.ToolBarControlFragment;
import cn.elreza.ko.tv.misc.GameStatusController;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.request.StatusCallback;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.tv.alibaba.BlurUtils;
import cn.elreza.ko.tv.alibaba.FocusNavigator;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.focus.FocusFrameManager;
import cn.elreza.ko.widget.image.DimmedBitmapDrawable;
import cn.elreza.ko.widget.loading.AnimatedLoadingDialog;
import cn.elreza.ko.widget.touch.TouchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KoCoreBaseActivity extends KOActivity implements InputEventListener, TouchStateProvider, StatusCallback {

    static final Logger logger = Logger.getLogger(KoCoreBaseActivity.class);

    /**
     * Public flag that this class never reads or writes after initialising it to false.
     */
    public boolean forceFocusDisabled = false;

    protected ImageView bottomBarImage;

    /**
     * The application object, set in onCreate; setFocusEnabled, setDispatchPaused and canShowFocus
     * all read or write it, so they need onCreate to have run.
     */
    protected KoTvApplication configHolder;

    /**
     * While true, dispatchKeyEvent and onKeyEvent swallow every key. startContentAnimation sets it
     * and onCreate clears it; nothing else in this class resets it.
     */
    protected boolean animating;

    /**
     * Becomes true only in onRestoreInstanceState, after focusRect and focusId have been read back
     * from the saved bundle.
     */
    protected boolean focusRestored = false;

    /**
     * Holds the network type read in onCreate from NetworkUtil.
     */
    protected int displayMode;

    /**
     * Padding handed to the focus frame manager; onStart sets it to 18, so a manager created
     * through getFocusManager before onStart gets padding 0.
     */
    protected int fadeEdgeWidth;

    protected Rect focusRect;

    /**
     * The window's android.R.id.content view, found in onStart; contentView is its first child, so
     * both are null until onStart has run.
     */
    protected ViewGroup contentContainer;
    protected View contentView;
    public FocusFrameManager focusManager;

    /**
     * present last caller if close tool bar should restore focus
     */
    public View lastFocusedView;

    /**
     * Looked up once in onResume; the tool bar controller is built only when the layout holds
     * main_frame_toolbar, so toolBar stays null for layouts without it.
     */
    protected FrameLayout toolBarFrame;
    protected GameStatusController toolBar;

    private DeviceStatusBarFragment statusBarFragment;
    /**
     * Most recent blurred screenshot of contentView, replaced and recycled each time
     * buildBlurBackground runs.
     */
    private Bitmap blurBitmap;
    private boolean hasBlurBackground;
    private AnimatedLoadingDialog loadingDialog;
    /**
     * Key under which the previous activity cached its blurred screenshot in BitmapCache, taken
     * from the "blur_bg" intent extra.
     */
    private String blurBackgroundName;
    /**
     * View id restored from the saved bundle; 0 when nothing had focus when the state was saved.
     */
    public int focusId;

    /**
     * Action and code of the last pad key that onKeyEvent let through, used to drop an exact
     * repeat; they start as code 0 and ACTION_UP.
     */
    private int lastKeyCode = 0;
    private int lastKeyAction = KeyEvent.ACTION_UP;

    /**
     * Registered with GamePadManager3 in notifyGamePadResumed and cleared in onPause, so it only
     * receives callbacks while the activity is resumed.
     */
    GamePadListener gamePadServiceListener = new GamePadListener(this);

    /**
     * Created in onStart only when hasTouchSupport returns true; dispatchTouchEvent resets it on
     * move and up events.
     */
    protected TouchHelper touchStateView;

    @Override
    public void onStatus(int status) {
    }

    /**
     * notify GamePad Service that activity resumed
     */
    private void notifyGamePadResumed() {
        // Tells GamePadManager3 that no game is running and pad 0 is selected before this activity
        // installs itself as listener and input listener. onPause reverses this with
        // notifyPadDeselected(1) and null listeners.
        GamePadManager3.getInstance().notifyGameExited2();
        GamePadManager3.getInstance().notifyPadSelected(0);
        GamePadManager3.getInstance().setListener(gamePadServiceListener);
        GamePadManager3.getInstance().setInputListener(this);
        logger.debug("notify GamePadService Activity Resumed.");
    }

    /**
     * read extra data
     */
    private void readBlurBackgroundExtra() {
        // Called from onStart on every start, so the flag and name follow the current intent.
        Intent intent = getIntent();
        hasBlurBackground = intent.hasExtra("blur_bg");
        if (hasBlurBackground) {
            blurBackgroundName = intent.getStringExtra("blur_bg");
        }
    }

    /**
     * recycle the screen shot bitmap
     */
    void recycleBlurBitmap() {
        // The isRecycled check makes a second call harmless; the field is not cleared, so later
        // code must check isRecycled before using it.
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
            logger.debug("mCurrentScreenshotBlurBitmap is cleared.");
        }
    }

    /**
     * set background.
     */
    @SuppressLint("NewApi")
    private void applyBlurBackground() {
        // The name comes from readBlurBackgroundExtra in onStart. The sender cached its bitmap
        // under the same name in buildBlurBackground, so the lookup finds it only when that sender
        // had blur enabled.
        if (!TextUtils.isEmpty(blurBackgroundName)) {
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(blurBackgroundName);
            if (bitmap == null || bitmap.isRecycled()) {
                clearBackground();
            } else {
                // The bitmap is wrapped in a DimmedBitmapDrawable sized to the full screen and set
                // on the content container, so it sits behind the whole layout.
                DimmedBitmapDrawable backgroundDrawable = new DimmedBitmapDrawable(getResources(), bitmap, DeviceInfo.getScreenWidth(this), DeviceInfo.getScreenHeight(this));
                // setBackground exists from API 16; older devices fall back to the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    contentContainer.setBackground(backgroundDrawable);
                } else {
                    contentContainer.setBackgroundDrawable(backgroundDrawable);
                }
            }
        } else {
            clearBackground();
        }
    }

    /**
     * clear Background
     */
    @SuppressLint("NewApi")
    private void clearBackground() {
    }

    /**
     * 是否启用焦点管理器
     *
     * @return boolean
     */
    protected boolean isFocusManagerEnabled() {
        return false;
    }

    /**
     * Defaults to true; when a subclass returns false, onStart creates no TouchHelper and
     * getTouchHelper returns null.
     */
    protected boolean hasTouchSupport() {
        return true;
    }

    /**
     * 是否第一次恢复
     *
     * @return boolean
     */
    protected boolean isFirstResume() {
        // needFocusRestore starts true and onResume sets it false the first time the focus manager
        // is enabled, so this returns true only until that first resume.
        return needFocusRestore;
    }

    private boolean needFocusRestore = true;
    /**
     * Flag used for channels other than the special one: only the navigation bar is hidden.
     */
    private static final int systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    /**
     * 隐藏系统ui
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Special channels get layout-behind-navigation plus fullscreen, which hides the status
        // bar too; all others only hide the navigation bar. Called once from onCreate.
        decorView.setSystemUiVisibility(ChannelUtil.isSpecialChannel() ? View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN : systemUiVisibility);
    }

    /**
     * start content animation
     *
     * @param listener listener
     */
    private void startContentAnimation(Animation.AnimationListener listener) {
        // The animation targets contentView, which onStart sets, so a call before onStart does
        // nothing.
        if (contentView == null) {
            return;
        }
        // The base getEnterAnimationId returns 0, so no animation runs and animating stays false
        // unless a subclass returns a positive resource id.
        int enterAnimationId = getEnterAnimationId();
        if (enterAnimationId > 0) {
            Animation anim = AnimationUtils.loadAnimation(this, enterAnimationId);
            if (listener != null) {
                anim.setAnimationListener(listener);
            }
            contentView.startAnimation(anim);
            // From here every key is swallowed by dispatchKeyEvent and onKeyEvent until animating
            // is set back to false.
            animating = true;
        }
    }

    /**
     * put extra data to Intent
     *
     * @param intent           intent
     * @param withBlurBg       withBlurBg
     */
    private void putBlurExtra(Intent intent, boolean withBlurBg) {
        if (withBlurBg) {
            // The extra holds this activity's simple class name, and buildBlurBackground caches
            // the bitmap under that same name; the started activity reads it in onStart and looks
            // the bitmap up in applyBlurBackground.
            intent.putExtra("blur_bg", getClass().getSimpleName());
            buildBlurBackground();
        }
    }

    /**
     * restore focus
     */
    protected void restoreLastFocus() {

        // Focus is restored only when the saved view is still visible and the focus manager is
        // enabled; otherwise lastFocusedView is kept for a later attempt.
        if (this.lastFocusedView != null && lastFocusedView.getVisibility() == View.VISIBLE) {
            if (isFocusManagerEnabled()) {
                lastFocusedView.requestFocus();
                // requestFocus moves real focus first, and forceShowFocusView then draws the frame
                // at that view.
                focusManager.forceShowFocusView(lastFocusedView);
                this.lastFocusedView = null;
            }
        }
    }

    /**
     * 将SDK中的GamePad转换成私有包中的GamePad *
     */
    public GamePad convertGamePad(cn.elreza.gamepad.vo.GamePad cpgpGamePad) {
        // Copies each field of the SDK pad into a new app GamePad. The names differ between the
        // two types, for example associatedDeviceIds goes to modes and fromPlatform to sourceType,
        // so a change on either side must be mirrored here. getGamePads then overrides playerId,
        // name and hasMatchedKeyMap from the Player.
        GamePad kpgpGamePad = new GamePad();
        kpgpGamePad.setDescriptor(cpgpGamePad.descriptor);
        kpgpGamePad.modes = (cpgpGamePad.associatedDeviceIds);
        kpgpGamePad.axes = (cpgpGamePad.axisIds);
        kpgpGamePad.brandName = (cpgpGamePad.brandName);
        kpgpGamePad.deviceId = (cpgpGamePad.deviceId);
        kpgpGamePad.sourceType = (cpgpGamePad.fromPlatform);
        kpgpGamePad.active = (cpgpGamePad.hasFiredEvent);
        kpgpGamePad.xboxMode = (cpgpGamePad.haveStandardKeys);
        kpgpGamePad.ready = (cpgpGamePad.isDownloadingKeyMapInfo);
        kpgpGamePad.isModeSupported = (cpgpGamePad.isModeSupported);
        kpgpGamePad.isVirtual = (cpgpGamePad.isVirtual);
        kpgpGamePad.label = (cpgpGamePad.label);
        kpgpGamePad.xboxMode = (cpgpGamePad.haveStandardKeys);
        kpgpGamePad.mode = (cpgpGamePad.lastKeys);
        kpgpGamePad.timestamp = (cpgpGamePad.least);
        kpgpGamePad.name = (cpgpGamePad.name);
        kpgpGamePad.playerId = (cpgpGamePad.playerId);
        kpgpGamePad.productId = (cpgpGamePad.productId);
        kpgpGamePad.requiredMapKeysCount = (cpgpGamePad.requiredMapKeysCount);
        kpgpGamePad.address = (cpgpGamePad.sAddress);
        kpgpGamePad.sources = (cpgpGamePad.sources);
        kpgpGamePad.vendorId = (cpgpGamePad.vendorId);
        kpgpGamePad.hostName = (cpgpGamePad.version);
        return kpgpGamePad;
    }

    @Override
    public void reset() {
    }

    /**
     * show Dialog
     *
     * @param dialog   dialog to show
     * @param darkness whether apply blur effect
     */
    public void showDialog(Dialog dialog, boolean darkness) {
        // A null dialog is ignored and gets no dismiss listener.
        if (dialog != null) {
            dialog.show();
            // The decor view and its content child are read only after show(), so the dialog
            // window's views are in place.
            View decorView = dialog.getWindow().getDecorView();
            View content = decorView.findViewById(android.R.id.content);
            if (darkness) {
                // With darkness, a fresh blur of this activity's content becomes the background of
                // the dialog content. If the blur is disabled or failed, clearBackground runs and
                // the dialog keeps its own background.
                buildBlurBackground();
                if (blurBitmap != null && !blurBitmap.isRecycled()) {
                    content.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBitmap));
                } else {
                    clearBackground();
                }
            }
            // The listener is set on every shown dialog, whether or not darkness was requested,
            // and gets the content view whose background may have been changed.
            dialog.setOnDismissListener(new ViewDismissListener(this, content));
        }
    }

    /**
     * show the dialog telling that there is not enough space
     *
     * @param activity     activity
     * @param needFinished isNeedFinished
     */
    public void showNoMemoryDialog(Activity activity, boolean needFinished) {
        // Built with the given activity as context, which may differ from this one; the cancel
        // button opens the storage path choice and the confirm button dismisses, finishing the
        // activity when needFinished is true.
        final PromptDialog dialog = new PromptDialog(activity, R.style.PromptDialog);
        dialog.setTitle(R.string.ko_prompt);
        dialog.setMessage(activity.getString(R.string.ko_no_memery));
        dialog.setCancelButton(R.string.ko_modif_download_path, new StorageSpacesClickListener(this, activity, dialog));

        dialog.setConfirmButton(R.string.ko_confirm, new DialogDismissClickListener(this, dialog, needFinished, activity));
        showDialog(dialog, false);
        // Runs after showDialog, so the prompt lays out its content once its window exists.
        dialog.applyContentView();
    }

    public void showLoading(DialogInterface.OnCancelListener listener) {
        showLoading(listener, true);
    }

    /**
     * Show Loading with invoker control
     *
     * @param listener   OnCancelListener
     * @param cancelable cancelable
     */
    public void showLoading(DialogInterface.OnCancelListener listener, boolean cancelable) {
        // The dialog is built once; cancelable and listener take effect only when it is created. A
        // later call with different values reuses the existing dialog until dismissLoading sets
        // the field back to null.
        if (loadingDialog == null) {
            loadingDialog = AnimatedLoadingDialog.create(this, cancelable);
            if (listener != null) {
                loadingDialog.setOnCancelListener(listener);
            }
        }
        // Repeated calls while the dialog is showing do nothing, so callers can invoke this
        // freely.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoading(boolean cancelable) {
        showLoading(null, cancelable);
    }

    /**
     * start activity with blur background
     *
     * @param intent Intent
     */
    public void startActivityWithBlur(Intent intent) {
        startActivityWithBlur(intent, true);
    }

    /**
     * startActivityForResultWithBlur
     *
     * @param intent     intent
     * @param requestCod requestCod
     */
    public void startActivityForResultWithBlur(Intent intent, int requestCod) {
        startActivityForResultWithBlur(intent, requestCod, true);
    }

    /**
     * startActivityForResultWithBlur
     *
     * @param intent     intent
     * @param requestCod requestCod
     * @param withBlurBg withBlurBg or not
     */
    @SuppressLint("NewApi")
    public void startActivityForResultWithBlur(Intent intent, int requestCod, boolean withBlurBg) {
        // putBlurExtra must run before the start call so the extra is in the intent and the bitmap
        // is cached by the time the new activity reaches onStart.
        putBlurExtra(intent, withBlurBg);
        startActivityForResult(intent, requestCod);
    }

    /**
     * start activity with Intent
     *
     * @param intent       Intent
     * @param withBlurBack if need blur
     */
    @SuppressLint("NewApi")
    public void startActivityWithBlur(Intent intent, boolean withBlurBack) {
        putBlurExtra(intent, withBlurBack);
        startActivity(intent);
    }

    /**
     * get startContentAnimation id
     *
     * @return ID
     */
    protected int getEnterAnimationId() {
        return 0;
    }

    protected void convertGamePad(GamePad gamePad) {
    }

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug(this.getClass().getSimpleName() + ".onCreate");
        super.onCreate(savedInstanceState);

        // Saved state is dropped when onSaveInstanceState recorded another language, so views are
        // not restored with text or layout from the old locale.
        if (savedInstanceState != null && isLanguageChanged(savedInstanceState)) {
            logger.info("Language is changed, savedInstanceState will be cleared.");
            savedInstanceState.clear();
        }
        configHolder = (KoTvApplication) KoTvApplication.getInstance();
        displayMode = NetworkUtil.getNetworkType(this);
        animating = false;

        // Called for its side effect inside DeviceInfo; the returned width is not kept here.
        DeviceInfo.getScreenWidthFromContext(this);

        // Runs on every create, so each activity built on this class starts with the navigation
        // bar hidden.
        hideSystemUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so it does not outlive this activity.
        dismissLoading();
        logger.debug(this.getClass().getSimpleName() + ".onDestroy");
    }

    @Override
    protected void onPause() {

        // Undoes onResume: the sensor SDK is set to dispatch mode 0 and the player listener is
        // removed, so pad events stop reaching this activity.
        if (SdkVersionUtils.checkSensorSdk()) {
            GamePadManager.getInstance2(this.getApplicationContext()).setDispatchMode(0);
            GamePadManager.getInstance2(this.getApplicationContext()).removeListener(gamePadCallback);
        }

        if (this.toolBar != null) {
            this.toolBar.onIdle();
        }
        logger.debug(this.getClass().getSimpleName() + ".onPause");
        // Reverses notifyGamePadResumed: listener and input listener are cleared so no pad
        // callbacks arrive while paused.
        GamePadManager3.getInstance().notifyPadDeselected(1);
        GamePadManager3.getInstance().setListener(null);
        GamePadManager3.getInstance().removeInputListener(this);
        logger.debug("notify GamePadService Activity Paused.");
        StatReporter.onPageEnd(this);
        // In the default mode the pause passes false to setForeground and true to
        // setSettingUpdatePending, the opposite of onResume.
        if (!isCustomFocusMode()) {
            setDispatchPaused(false);
            setFocusEnabled(true);
        }

        dismissLoading();
        if (statusBarFragment != null) {
            statusBarFragment.setCallback(null);
        }

        // Keeps a view that the tool bar logic already stored; otherwise the current focus inside
        // contentView is saved so it can be restored later.
        if (lastFocusedView == null) {
            View currentFocusView = null;
            if (this.contentView != null) {
                currentFocusView = this.contentView.findFocus();
            }
            lastFocusedView = currentFocusView;
        }

        if (isFocusManagerEnabled()) {
            focusManager.detach();
        }

        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logger.debug("onRestoreInstanceState,savedInstanceState" + savedInstanceState);
        // Reads the keys written by onSaveInstanceState; focusId becomes 0 when the key is
        // missing.
        focusRect = savedInstanceState.getParcelable("FocusRect");
        focusId = savedInstanceState.getInt("FocusID");
        focusRestored = true;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();

        // When the sensor SDK is in use, the manager switches to dispatch mode 1, takes this
        // activity as the window callback and registers the player listener; onPause removes the
        // listener again.
        if (SdkVersionUtils.checkSensorSdk()) {
            GamePadManager.getInstance2(this.getApplicationContext()).setDispatchMode(1);
            GamePadManager.getInstance2(this.getApplicationContext()).addListener(gamePadCallback);
            GamePadManager.getInstance2(this.getApplicationContext()).switchContext((Window.Callback) this);
            // Key converters are refreshed only for channels that ChannelUtil does not match.
            if (!ChannelUtil.isChannelMatched(KoCoreBaseActivity.this)) {
                logger.debug("refreshGamePadKeyEventValueConverterofCurrentPlayer");
                GamePadManager.getInstance2(this.getApplicationContext()).refreshKeyConverters();
            }
        }

        logger.debug(this.getClass().getSimpleName() + ".onResume");

        // On the first resume with the focus manager enabled it is attached and the enter
        // animation runs; on later resumes the existing attachment is only re-enabled.
        if (isFocusManagerEnabled()) {
            if (isFirstResume()) {
                needFocusRestore = false;
                focusManager.attach();
                startContentAnimation(new ActivityAnimationListener(this, this));
            } else {
                focusManager.enable();
            }
        }
        logger.debug("FocusManager", "FocusManager  kocorebaseActivity  onresume()");
        notifyGamePadResumed();

        // Both need state from onStart: refreshDeviceStatus the status bar fragment, and
        // applyBlurBackground the content container and blur name.
        refreshDeviceStatus();
        applyBlurBackground();

        StatReporter.onPageStart(this);

        // In the default mode the resume passes true to setForeground and false to
        // setSettingUpdatePending; onPause sets the opposite values.
        if (!isCustomFocusMode()) {
            setDispatchPaused(true);
            setFocusEnabled(false);
        }

        if (statusBarFragment != null) {
            statusBarFragment.setCallback(this);
        }

        // The tool bar is looked up and built once per activity instance; later resumes reuse it.
        if (toolBarFrame == null) {
            toolBarFrame = (FrameLayout) this.findViewById(R.id.main_frame_toolbar);
            if (toolBarFrame != null) {
                toolBar = new GameStatusController(getFragmentManager(), R.id.main_frame_toolbar, createToolBarFragment());
                // The preference key includes the channel, so scheduleTasks runs only on the first
                // resume ever for each channel, across all activities and launches.
                String uid = "toolbar_show." + ChannelUtil.getChannel(this);
                if (!PrefUtil.getBoolean(this, uid, false)) {
                    toolBar.scheduleTasks();
                    PrefUtil.putBoolean(this, uid, true);
                }
            }
        }
    }

    protected ToolBarControlFragment createToolBarFragment() {
        return ToolBarControlFragment.newInstance();
    }

    public void setFocusEnabled(boolean enabled) {
        configHolder.setSettingUpdatePending(enabled);
    }

    @Override
    public TouchHelper getTouchHelper() {
        return touchStateView;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The rect and id may be null and 0 when nothing has focus; the language is saved so
        // onCreate can detect a locale change.
        outState.putParcelable("FocusRect", getCurrentFocusRect());
        outState.putInt("FocusID", getCurrentFocusId());
        outState.putString("current_language", getResources().getConfiguration().locale.getLanguage());
        logger.debug("onSaveInstanceState=" + outState);
    }

    public void setDispatchPaused(boolean paused) {
        configHolder.setForeground(paused);
    }

    @Override
    protected void onStart() {
        logger.debug(this.getClass().getSimpleName() + ".onStart");
        // onStart fills these views before any code that needs them; the focus manager, touch
        // helper and later onResume steps all use contentContainer or contentView.
        contentContainer = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = contentContainer.getChildAt(0);
        fadeEdgeWidth = 18;
        logger.info("Focus Frame fadeEdgeWidth= " + fadeEdgeWidth);
        // Created here only when enabled and not yet present; getFocusManager may already have
        // built one lazily.
        if (isFocusManagerEnabled() && focusManager == null) {
            focusManager = new FocusFrameManager(contentContainer, R.drawable.ko_focus_down, createFocusStyle());
            focusManager.setFocusPadding(fadeEdgeWidth);
        }
        readBlurBackgroundExtra();
        // The fragment is found by tag, so a layout that has no fragment tagged device_status_bar
        // leaves it null and the status updates are skipped.
        statusBarFragment = (DeviceStatusBarFragment) getFragmentManager().findFragmentByTag("device_status_bar");
        updateBottomBar();

        // Created once per instance and reused across restarts.
        if (hasTouchSupport() && touchStateView == null) {
            touchStateView = new TouchHelper(contentContainer, R.drawable.ko_touch_state_bg);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        logger.debug(this.getClass().getSimpleName() + ".onStop");
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        logger.debug(this.getClass().getSimpleName() + ".onWindowAttributesChanged");
        super.onWindowAttributesChanged(params);
        // Window attribute changes can move or resize the content, so the frame is redrawn against
        // the new geometry.
        if (focusManager != null) {
            focusManager.refreshFocus();
        }
    }

    /**
     * lazily creates the focus manager
     *
     * @return focus manager
     */
    public FocusFrameManager getFocusManager() {
        // Built on first use even when isFocusManagerEnabled is false; contentContainer and
        // fadeEdgeWidth must be set by onStart first or the manager gets a null container and
        // padding 0.
        if (focusManager == null) {
            focusManager = new FocusFrameManager(contentContainer, R.drawable.ko_focus_down, createFocusStyle());
            focusManager.setFocusPadding(fadeEdgeWidth);
        }
        return focusManager;
    }

    /**
     * screen rect of the currently focused view
     *
     * @return rect, or null if nothing is focused
     */
    public Rect getCurrentFocusRect() {
        // Coordinates are on screen, not in the parent. A view at (100, 200) sized 300 by 150
        // gives left 100, top 200, right 400, bottom 350.
        View currentFocus = getWindow().getCurrentFocus();
        Rect rect = null;
        if (currentFocus != null) {
            int[] location = new int[2];
            rect = new Rect();
            currentFocus.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            rect.left = left;
            rect.top = top;
            rect.right = left + currentFocus.getWidth();
            rect.bottom = top + currentFocus.getHeight();
            logger.debug(String.format("getCurretFocusRect [left%d,top%d,right%d,bottom%d]", rect.left, rect.top, rect.right, rect.bottom));
        }
        return rect;
    }

    public int getCurrentFocusId() {
        View currentFocus = getWindow().getCurrentFocus();
        if (currentFocus != null) {
            return currentFocus.getId();
        }
        return 0;
    }

    /**
     * shows the bottom bar when a game pad with matched key map is present, hides it otherwise
     */
    public void updateBottomBar() {
        // Does nothing when bottomBarImage is null, which it stays unless a subclass sets it.
        if (bottomBarImage != null) {
            // With no pad that has a matched key map, the out animation runs and the bar is hidden
            // on every call, even when it is already gone.
            if (!hasActiveGamePad()) {
                bottomBarImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ko_bottom_out));
                bottomBarImage.setVisibility(View.GONE);
                return;
            }
            // The in animation only plays when the bar is not yet visible, so repeated calls with
            // a pad present do not replay it.
            if (bottomBarImage.getVisibility() != View.VISIBLE) {
                bottomBarImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in));
                bottomBarImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * show loadingDialog
     */
    public void showLoadingDialog() {
        showLoading(null, true);
    }

    /**
     * set CustomFocusMode
     *
     * @return isCustomFocusMode
     */
    public boolean isCustomFocusMode() {
        return false;
    }

    public boolean hasEnoughSpace(Activity activity, long requiredSpace) {
        StorageDevice root = StoragePathManager.getInstance(activity).findRootStorage(activity);
        // Requires 20 percent headroom: for requiredSpace of 100 MB the root storage must report
        // at least 120 MB free. A missing root storage counts as not enough space.
        boolean isNotEnough = root == null || root.getAvailableBytes() < 1.2 * requiredSpace;
        if (isNotEnough) {
            // With more than one storage path the user is offered another download location; with
            // only one the toast is shown and the activity finishes at once.
            if (FileUtil.getStoragePaths(activity).size() > 1) {
                showNoMemoryDialog(activity, true);
            } else {
                ToastUtils.showResource(activity, R.string.ko_toast_space_not_enough);
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * refresh gamePad
     */
    public void refreshGamePads() {
        refreshDeviceStatus();
    }

    public boolean isLanguageChanged(Bundle savedInstanceState) {
        // When the bundle has no saved language strLang is null, which never equals a non-null
        // locale language, so the state counts as changed.
        final Locale locale = getResources().getConfiguration().locale;
        final String strLang = savedInstanceState.getString("current_language");

        return locale != null && !TextUtils.equals(strLang, locale.getLanguage());
    }

    /**
     * dismissLoading
     */
    public void dismissLoading() {
        // The field is cleared only after a showing dialog is dismissed; a dialog that was created
        // but is not showing is kept and reused by showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                // Exceptions from dismiss are caught and logged so closing the dialog never stops
                // the caller.
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("hideLoading:", e);
            }
            loadingDialog = null;
        }
    }

    /**
     * When a subclass returns false, dispatchKeyEvent skips the repeat filter and the pad
     * delivery, sending direction keys to FocusNavigator and others to the normal dispatch.
     */
    protected boolean shouldInterruptKeyEvents() {
        return true;
    }

    protected boolean canShowFocus() {
        // Focus may be shown only while the application's started flag is false.
        return !(configHolder.started);
    }

    /**
     * Registered with the sensor SDK manager in onResume and removed in onPause.
     */
    private PlayerListener gamePadCallback = new cn.elreza.ko.tv.app.PlayerListener(this);

    protected boolean hasActiveGamePad() {
        // True as soon as one pad reports a matched key map; a null or empty list gives false.
        List<GamePad> pads = GamePadManager2.getInstance().getAllGamePads();
        if (pads != null) {
            for (GamePad pad : pads) {
                if (pad.checkMatchedKeyMap()) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void refreshDeviceStatus() {
        if (statusBarFragment == null) {
            return;
        }
        // Virtual pads are counted as phones and all others as physical pads. For three pads, two
        // virtual, the fragment gets 2 phones and 1 pad; null or empty gives 0 and 0.
        int phoneCount = 0;
        int physicalCount = 0;
        List<GamePad> gamePads = getGamePads();
        if (gamePads == null || gamePads.size() == 0) {
            physicalCount = 0;
            phoneCount = 0;
        } else {
            for (GamePad pad : gamePads) {
                if (pad.isVirtual) {
                    phoneCount++;
                } else {
                    physicalCount++;
                }
            }
        }
        statusBarFragment.setPhoneAndGamePadCounts(phoneCount, physicalCount);
    }

    protected List<GamePad> getGamePads() {
        List<GamePad> pads = new ArrayList<>();
        // With the sensor SDK each Player is converted, and the player id, brand name and whether
        // keyMapInfo is present override the copied values. Otherwise the list from
        // GamePadManager2 is returned as is and may be null.
        if (SdkVersionUtils.checkSensorSdk()) {
            Player[] allPlayers = GamePadManager.getInstance2(this.getApplicationContext()).getPlayers();
            for (Player player : allPlayers) {
                GamePad kopadGamePad = convertGamePad(player.getGamePad());
                kopadGamePad.playerId = player.id;
                kopadGamePad.name = player.getGamePad().brandName;
                kopadGamePad.hasMatchedKeyMap = (player.getGamePad().keyMapInfo != null);
                pads.add(kopadGamePad);
            }
        } else {
            pads = GamePadManager2.getInstance().getAllGamePads();
        }

        return pads;
    }

    public void buildBlurBackground() {
        // The base isBlurBackgroundEnabled returns false, so unless a subclass enables it nothing
        // is built or cached and blurBitmap keeps its old value.
        if (isBlurBackgroundEnabled()) {
            // The previous bitmap is recycled before it is replaced so only one blurred screenshot
            // is held by this activity.
            recycleBlurBitmap();

            long start = System.currentTimeMillis();
            blurBitmap = BlurUtils.blurView(this, contentView, 12);
            if (blurBitmap != null) {
                // Cached under this class's simple name, the same value putBlurExtra stores in the
                // intent, which lets the next activity find it.
                BitmapCache.getInstance().addBitmap(getClass().getSimpleName(), blurBitmap);
            }
            long end = System.currentTimeMillis();

            logger.debug("buildBlurBackground cost: " + (end - start));
        }
    }

    protected boolean isBlurBackgroundEnabled() {
        return false;
    }

    protected AdapterView<?> getAdapterView() {

        return null;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {

        // With the sensor SDK the motion event is first passed through the pad manager, and the
        // event it returns is what the normal dispatch receives.
        if (SdkVersionUtils.checkSensorSdk()) {
            logger.debug("dispatchGenericMotionEvent GamePad SDK");
            return super.dispatchGenericMotionEvent(GamePadManager.getInstance2(this.getApplicationContext()).dispatchGenericMotionEvent(ev));
        } else {
            return super.dispatchGenericMotionEvent(ev);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        logger.debug("dispatchKeyEvent event:" + keyEvent);
        logger.debug("dispatchKeyEvent Device:" + keyEvent.getDevice());
        // Every key is consumed while the enter animation runs, so focus cannot move
        // mid-animation.
        if (animating) {
            return true;
        }

        // Tool bar handling comes first, so its keys neither reach the SDK conversion nor the pad
        // delivery.
        if (handleToolBarKeyEvent(keyEvent)) {
            return true;
        }

        if (SdkVersionUtils.checkSensorSdk()) {

            logger.debug("dispatchKeyEvent GamePad SDK");

            KeyEvent converted = GamePadManager.getInstance2(this.getApplicationContext()).dispatchKeyEvent(keyEvent);

            // A converted key code of 0 means the SDK consumed or dropped the event, so it is
            // reported as handled and not passed on. Other keys go on as on the other path, so
            // pad keys reach onKeyEvent.
            if (converted.getKeyCode() == 0) {
                return true;
            }
            keyEvent = converted;
        }

        if (!shouldInterruptKeyEvents()) {
            if (KeyCodes.isDirectionKey(keyEvent.getKeyCode())) {
                return FocusNavigator.handleKeyEvent(keyEvent, contentView);
            } else {
                return super.dispatchKeyEvent(keyEvent);
            }
        }

        logger.debug("dispatchKeyEvent interruptDispatchingKeyMotionEvent() true");

        // A menu key whose repeat count is exactly 5 is consumed; other repeats continue below.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && keyEvent.getRepeatCount() == 5) {
            return true;
        }

        // The filter gets this activity and consumes events it judges to be repeats.
        if (KeyEventFilter.eliminateRepeatEvent(keyEvent, this)) {
            logger.debug("dispatchKeyEvent EventFilter.eliminateRepetEvent() true");
            return true;
        }

        // Non-direction keys go to the pad event delivery when it has a listener and the content
        // window has focus; direction keys and everything else take the normal dispatch so
        // framework focus movement still works.
        if (!KeyCodes.isDirectionKey(keyEvent.getKeyCode()) && GamePadManager2.getInstance().getEventDelivery() != null && GamePadManager2.getInstance().getEventDelivery().getEventListener() != null) {
            if (contentView.hasWindowFocus()) {
                logger.debug("dispatchKeyEvent mContentView.hasWindowFocus");
                return GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(keyEvent);
            } else {
                logger.debug("dispatchKeyEvent super.dispatchKeyEvent");
                return super.dispatchKeyEvent(keyEvent);
            }
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        logger.debug("dispatchTouchEvent: " + ev);
        if ((ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) && touchStateView != null) {
            touchStateView.reset();
        }

        if (isFocusManagerEnabled() && focusManager != null) {
            focusManager.hideFloatFocusView();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The base returns null, so the focus frame managers built in onStart or getFocusManager get
     * no custom focus style unless a subclass supplies one.
     */
    protected cn.elreza.ko.widget.focus.FocusNavigator createFocusStyle() {
        return null;
    }

    /**
     * detach the focus frame and hide its floating view
     */
    protected void detachFocusFrame() {
        // getFocusManager creates the manager if needed, so the null check only guards a failed
        // creation.
        if (isFocusManagerEnabled() && getFocusManager() != null) {
            logger.debug("getFocusManager() != null");
            getFocusManager().detach();
            getFocusManager().hideFloatFocusView();
        }
    }

    protected void attachFocusFrame() {
        if (isFocusManagerEnabled() && getFocusManager() != null) {
            getFocusManager().attach();
        }
    }

    /**
     * Time in milliseconds of the last up key seen while the tool bar was inactive, used for the
     * 300 ms debounce below.
     */
    private long lastDirectionKeyTime = 0;

    protected boolean handleToolBarKeyEvent(KeyEvent event) {
        boolean b = false;
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Only direction keys, back and gamepad B can touch the tool bar; any other key returns
        // false at once.
        if (!KeyCodes.isDirectionKey(keyCode) && keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode != KeyEvent.KEYCODE_BUTTON_B) {
                return b;
            }
        }
        if (toolBar == null) {
            return b;
        }
        if (action == KeyEvent.ACTION_DOWN) {
            // While the tool bar is open, down, back or B return focus to the view that was
            // focused before it opened, close the tool bar and consume the key. This needs that
            // view to be still shown.
            if (this.toolBar.isActive() && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) && lastFocusedView != null && lastFocusedView.isShown()) {
                lastFocusedView.requestFocus();
                lastFocusedView = null;

                this.toolBar.finish();
                logger.debug("handDirectionEventForToolBar hideToolBarFragment");
                b = true;
            } else if (this.toolBar.isValidKey(keyCode)) {
                return true;
            } else if (!this.toolBar.isActive() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                long currentTime = System.currentTimeMillis();
                // Up presses less than 300 ms apart are ignored but still update the time, so held
                // or rapid presses keep being suppressed. Presses at 1000 and 1200 ms: the second
                // is dropped and the next must come after 1500 ms.
                if (currentTime - lastDirectionKeyTime < 300) {
                    lastDirectionKeyTime = currentTime;
                    return b;
                }
                lastDirectionKeyTime = currentTime;
                logger.debug("enter handDirectionEventForToolBar:" + lastDirectionKeyTime);
                // With an adapter view, the tool bar opens only from the first row. mRow is
                // columns minus 1 for a GridView, so with 4 columns positions 0 to 3 qualify, and
                // 0 for other adapter views, so only position 0.
                if (getAdapterView() != null) {
                    int mRow = 0;
                    if (getAdapterView() instanceof GridView) {
                        mRow = ((GridView) getAdapterView()).getNumColumns() - 1;
                    }
                    int position = getAdapterView().getSelectedItemPosition();

                    if (position <= mRow) {
                        View currentFocusView = null;
                        if (this.contentView != null) {
                            currentFocusView = this.contentView.findFocus();
                        }
                        if (currentFocusView != null) {
                            View nextFocus = currentFocusView.focusSearch(View.FOCUS_UP);
                            // The tool bar opens only when no view lies above the focused one. The
                            // current focus is stored for the close path above, and false is
                            // returned so the key still goes through normal dispatch.
                            if (nextFocus == null) {
                                lastFocusedView = currentFocusView;
                                this.toolBar.show();
                                return b;
                            }
                        }
                    }
                } else {
                    View currentFocusView = null;
                    if (this.contentView != null) {
                        currentFocusView = this.contentView.findFocus();
                    }
                    if (currentFocusView != null) {
                        View nextFocus = currentFocusView.focusSearch(View.FOCUS_UP);
                        if (nextFocus == null) {
                            lastFocusedView = currentFocusView;
                            logger.debug("enter showToolBar:" + lastDirectionKeyTime);
                            this.toolBar.show();
                            return b;
                        }
                    }
                }
            }
        }
        return b;
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent suokeyEvent) {
        if (animating) {
            return true;
        }
        // Pad keys arrive as KOKeyEvent, are converted to a KeyEvent and pass through the same
        // tool bar handling as keys from dispatchKeyEvent.
        KeyEvent androidEvent = suokeyEvent.toKeyEvent();
        if (handleToolBarKeyEvent(androidEvent)) {
            return true;
        }
        int action = androidEvent.getAction();
        int code = androidEvent.getKeyCode();
        // An event with the same action and code as the last one let through is consumed, so a
        // second down of the same key without an up between them is dropped; a down followed by an
        // up passes.
        if (action == lastKeyAction && code == lastKeyCode) {
            return true;
        }

        lastKeyAction = action;
        lastKeyCode = code;
        logger.debug("handleKOKeyEvent: " + suokeyEvent);

        // Non-direction keys and direction keys that FocusNavigator does not handle go to the
        // framework dispatch of the parent class. Calling the parent class directly skips this
        // class's dispatchKeyEvent, so the key is not filtered twice.
        if (!KeyCodes.isDirectionKey(androidEvent.getKeyCode())) {
            return super.dispatchKeyEvent(androidEvent);
        }
        if (!FocusNavigator.handleKeyEvent(androidEvent, contentView)) {
            return super.dispatchKeyEvent(androidEvent);
        }
        return true;
    }

    @Override
    public boolean onMotionEvent(KOMotionEvent motionEvent) {
        // Pad motion events are not handled here; returning false leaves them unconsumed.
        return false;
    }
}
