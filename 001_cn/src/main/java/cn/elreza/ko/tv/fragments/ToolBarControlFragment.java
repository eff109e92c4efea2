/*
 * Runs a TV tool bar whose items (network, storage, game pad, search) open activities and report a
 * click index, and draws a single focus frame that follows D-pad focus between the items. Focus
 * changes go through ToolBarFocusListener into updateFocusView, which animates mFocusBackground's
 * position and, through ToolBarSizeUpdateListener, its size. mFocusState decides whether the frame
 * slides in from the right screen edge or moves from where it already is. showToolBar and
 * hideToolBar toggle visibility and focusability. A null mSearchItem serves as the hidden marker
 * that getFocusedIndex, hasFocus and requestDefaultFocus check, and onResume looks that view up
 * again.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.views.ToolBarItemView;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.tv.gamebox.MyGamePadActivity;
import cn.elreza.tv.gamebox.SearchGameActivity;
import cn.elreza.tv.gamebox.StorageSpacesActivity;

public class ToolBarControlFragment extends KoCoreBaseFragment {

    static final Logger          LOG                     = Logger.getLogger(ToolBarControlFragment.class);

    public Activity              mActivity;
    private View                 mRootView;

    private final int            ANIM_DURATION_SLIDE_IN  = 300;
    private LinearLayout         mToolBarLayout;

    private ToolBarClickListener mToolBarClickListener;

    /** 网络子项 */
    ToolBarItemView              mNetworkItem;

    ToolBarItemView              mStorageItem;
    ToolBarItemView              mMyGameItem;
    ToolBarItemView              mSearchItem;

    private View                 mNetworkLine;
    private AnimatorSet          mFocusAnimatorSet;

    /**
     * Bound to the thread that creates the fragment; it runs the delayed default-focus step posted
     * by showToolBar.
     */
    private Handler              mHandler                = new Handler();
    /** 焦点背景 */
    View                         mFocusBackground;
    /** 第一个焦点视图(为了进入toolbar界面非默认状态)  */
    View                         mFirstFocusView;

    private Animation             mAlphaOutAnim;
    private Animation            mTopOutAnim;

    /** true  表示第一次进入此界面 */
    private boolean              firtShow = true;


    /** 工具条的显示和隐藏动画 */
    private Animation            mToolBarAnimation;
    /** 焦点动画的播放时长 */
    int                          mFocusAnimationDuration = 200;
    /**
     * 焦点的状态：<br>
     * {@link #STATE_FOCUS_INIT}：初始化状态;<br>
     * {@link #STATE_FOCUS_NEXT_SHOW}：下次直接显示
     */
    int                          mFocusState             = STATE_FOCUS_INIT;
    /** 焦点的初始化状态 */
    private static final int     STATE_FOCUS_INIT        = 0;
    /** 焦点的下次直接显示状态 */
    private static final int     STATE_FOCUS_NEXT_SHOW   = 1;
    
    /** 当前焦点视图的监听器 */
    private ToolBarFocusListener mFocusListener          = new ToolBarFocusListener(this);

    /**
     * When true, showToolBar only reveals and animates the bar and leaves focus untouched. Set
     * through setFocusPaused and cleared in onDestroy.
     */
    private boolean              mFocusPaused            = false;


    /** 加入网络 */
    protected void onNetClick() {
        
    }

    /**
     * 启动搜索游戏Activity
     */
    protected void startSearchActivity() {
        // Each launcher uses mActivity, which is set in onAttach. The number passed to
        // reportToolbarClick identifies the item: 0 search, 1 game pad, 2 storage.
        Intent it = new Intent(mActivity, SearchGameActivity.class);
        mActivity.startActivity(it);
        StatReporter.reportToolbarClick(mActivity, 0);
    }

    /**
     * 启动我的游戏手柄界面
     */
    protected void startGamePadActivity() {

        Intent it = new Intent(mActivity, MyGamePadActivity.class);
        mActivity.startActivity(it);
        StatReporter.reportToolbarClick(mActivity, 1);
    }

    /**
     * 启动空间管理界面
     */
    protected void startStorageActivity() {
        Intent it = new Intent(mActivity, StorageSpacesActivity.class);
        // Asks the storage screen for its all-files view through the file_show_mode extra.
        it.putExtra("file_show_mode", "All_Files");
        mActivity.startActivity(it);
        StatReporter.reportToolbarClick(mActivity, 2);
    }

    public static ToolBarControlFragment newInstance() {
        ToolBarControlFragment fragment = new ToolBarControlFragment();
        return fragment;
    }

    /**
     * 工具条项被点击监听器
     */
    class ToolBarClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Matches the clicked view by identity against the item fields, so a click from any
            // other view does nothing. The network item only gets this listener when it is not
            // hidden.
            if (v == mNetworkItem) {
                onNetClick();
            } else if (v == mStorageItem) {
                startStorageActivity();
            } else if (v == mMyGameItem) {
                startGamePadActivity();
            } else if (v == mSearchItem) {
                startSearchActivity();
            }
        }
    }

    /**
     * 获取当前焦点的Index
     */
    public int getFocusedIndex() {
        // Returns 4 for network, 3 for storage, 2 for game pad, 1 for search and 0 for the
        // invisible first-focus view. It returns -1 when none of them has focus or when the bar is
        // hidden, because hideToolBar leaves mSearchItem null.
        int index = -1;
        if (mSearchItem != null) {
            if (mNetworkItem.isFocused()) {
                index = 4;
            } else if (mStorageItem.isFocused()) {
                index = 3;
            } else if (mMyGameItem.isFocused()) {
                index = 2;
            } else if (mSearchItem.isFocused()) {
                index = 1;
            } else if (mFirstFocusView.isFocused()) {
                index = 0;
            }
        }
        return index;
    }

    /**
     * 隐藏工具条
     */
    public void hideToolBar() {
        // Each item loses focus before it becomes unfocusable, so the D-pad cannot land on a
        // hidden item. The network item is only touched when it is shown, matching
        // requestDefaultFocus.
        if (mSearchItem.isFocused()) {
            mSearchItem.clearFocus();
        }
        mSearchItem.setFocusable(false);
        if (mStorageItem.isFocused()) {
            mStorageItem.clearFocus();
        }
        mStorageItem.setFocusable(false);
        if (mMyGameItem.isFocused()) {
            mMyGameItem.clearFocus();
        }
        mMyGameItem.setFocusable(false);
        if (!isNetItemHidden()) {
            if (mNetworkItem.isFocused()) {
                mNetworkItem.clearFocus();
            }
            mNetworkItem.setFocusable(false);
        }
        mFirstFocusView.clearFocus();
        mFirstFocusView.setFocusable(false);
        mToolBarLayout.setVisibility(View.GONE);
        mFocusBackground.setVisibility(View.GONE);
        mRootView.setVisibility(View.GONE);
        // Nulling mSearchItem marks the bar as hidden: getFocusedIndex, hasFocus and
        // requestDefaultFocus check it, and onResume looks it up again.
        mSearchItem = null;
    }

    /**
     * 隐藏焦点背景
     */
    public void hideFocusBg() {
        // INVISIBLE keeps the frame's layout space, but isShown turns false, so the next focused
        // item makes the frame slide in again from the right edge.
        mFocusBackground.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示工具条，先让第一个焦点视图获取焦点，延迟后再请求默认焦点
     */
    public void showToolBar() {
        // The bar slides in over the 800 ms set in initViews, and the delayed step below waits the
        // same 800 ms, so the default focus lands on the search item once the bar has arrived.
        mToolBarLayout.setVisibility(View.VISIBLE);
        mToolBarLayout.startAnimation(mToolBarAnimation);
        if (mFocusPaused) {
            return;
        }
        // Focus is parked on the invisible first view during the slide. That view has no focus
        // listener, so the frame does not move yet.
        mFirstFocusView.requestFocus();
        mFirstFocusView.setFocusable(true);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Focus moves to the search item first; then the parking view is made unfocusable
                // so the D-pad cannot return to it.
                requestDefaultFocus();
                mFirstFocusView.clearFocus();
                mFirstFocusView.setFocusable(false);
            }
        }, 800);

    }

    /**
     * 是否有工具条获取到焦点
     * 
     * @return
     */
    public boolean hasFocus() {
        // Returns false while any core view is missing, for example after hideToolBar has nulled
        // mSearchItem.
        if (mSearchItem == null || mStorageItem == null || mMyGameItem == null || mFirstFocusView == null) {
            return false;
        }
        return mSearchItem.isFocused() || mStorageItem.isFocused() || mMyGameItem.isFocused() || mFirstFocusView.isFocused() || mNetworkItem.isFocused();
    }

    /**
     * 请求焦点并显示出来
     */
    public void requestDefaultFocus() {
        if (mSearchItem != null) {
            // The search item takes focus first, so it is the default. The other items become
            // reachable by D-pad only afterwards, and the network item only when it is shown.
            mSearchItem.setFocusable(true);
            mSearchItem.requestFocus();
            mStorageItem.setFocusable(true);
            mMyGameItem.setFocusable(true);
            if (!isNetItemHidden()) {
                mNetworkItem.setFocusable(true);
            }
        }
    }

    /** 当前焦点监听器 */
    static class ToolBarFocusListener implements OnFocusChangeListener {
        final ToolBarControlFragment fragment;

        ToolBarFocusListener(ToolBarControlFragment f) {
            fragment = f;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ToolBarControlFragment f = fragment;
            if (hasFocus) {
                // The frame moves from its current place only after an earlier focus since the
                // last reset and only while the frame is visible. Otherwise it slides in from the
                // right, and the state switches to NEXT_SHOW so later focus changes move it.
                if (f.mFocusState != STATE_FOCUS_INIT && f.mFocusBackground.isShown()) {
                    LOG.debug("ToolBarControlFragment NEXT_SHOW");
                    // 非首次聚焦且焦点框可见：从当前位置移动到新的焦点
                    f.updateFocusView(v, f.mFocusAnimationDuration, false);
                }else {
                    f.updateFocusView(v, f.mFocusAnimationDuration, true);
                    f.mFocusState = STATE_FOCUS_NEXT_SHOW;
                }
            }
        }

    }

    /** 焦点相框变大过程的监听器 */
    static class ToolBarSizeUpdateListener implements AnimatorUpdateListener {

        final ToolBarControlFragment fragment;

        ToolBarSizeUpdateListener(ToolBarControlFragment f) {
            fragment = f;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Both values are Integers because updateFocusView builds them with
            // PropertyValuesHolder.ofInt. Writing them into the layout params on every frame is
            // what resizes the frame.
            int width = (Integer) animation.getAnimatedValue("width");
            int height = (Integer) animation.getAnimatedValue("height");
            ViewGroup.LayoutParams params = fragment.mFocusBackground.getLayoutParams();
            params.width = width;
            params.height = height;
            fragment.mFocusBackground.setLayoutParams(params);
        }
    }

    /**
     * 当前焦点视图处理
     * 
     * @param v
     *            聚焦view
     * @param duration
     *            变大时长
     * @param isFirst
     *            是否从屏幕右侧重新滑入
     */
    private void updateFocusView(View v, int duration, boolean isFirst) {

        // The target is v's on-screen position and size. The start is either just off the right
        // screen edge or the frame's current position and size.
        int[] itemLocation = new int[2];
        int[] focusLocation = new int[2];
        v.getLocationOnScreen(itemLocation);
        mFocusBackground.getLocationOnScreen(focusLocation);

        int screenWidth = DeviceInfo.getCachedScreenWidth();

        int toWidth = v.getWidth();
        int toHeight = v.getHeight();
        int toX = itemLocation[0];
        int toY = itemLocation[1];
        int fromWidth;
        int fromHeight;
        int fromX;
        int fromY = focusLocation[1];

        LOG.debug("ToolBarControlFragment enter upDataFocusView " );
        // Slides in when asked to, when the frame is under 50 px wide, when the state is still
        // INIT, or when the frame is not shown. For example, with a 1920 px screen and a 200 by 80
        // item at x 400, y 60, the frame runs from x 1920 to 400 at a constant 200 by 80, over 150
        // ms instead of the given duration.
        if (isFirst || mFocusBackground.getWidth() < 50 || mFocusState == STATE_FOCUS_INIT || !mFocusBackground.isShown()) {
            fromX = screenWidth;
            fromWidth = v.getWidth();
            fromHeight = v.getHeight();
            fromY = itemLocation[1];
            duration = 150;
            LOG.debug("ToolBarControlFragment upDataFocusView " );
        } else {
            // Otherwise the frame grows or shrinks from its current bounds; moving from a 200 px
            // item to a 240 px one animates the width from 200 to 240.
            fromX = focusLocation[0];
            fromWidth = mFocusBackground.getWidth();
            fromHeight = mFocusBackground.getHeight();
        }
        // A zero or negative target coordinate hides the frame instead of showing it; the
        // animation below still runs.
        if (toX > 0 && toY > 0) {
            if (mFocusBackground.getVisibility() != View.VISIBLE) {
                mFocusBackground.setVisibility(View.VISIBLE);
            }
        } else {
            mFocusBackground.setVisibility(View.INVISIBLE);
        }


        LOG.debug("ToolBarControlFragment upDataFocusView  show fromX:" + fromX);
        mFocusBackground.clearAnimation();


        // Stops a focus animation still in progress so two animators never drive the frame at
        // once. The start values were read above, so an interrupted move continues from where it
        // was sampled.
        if (mFocusAnimatorSet != null) {
            mFocusAnimatorSet.removeAllListeners();
            mFocusAnimatorSet.end();
            mFocusAnimatorSet.cancel();
        }

        // Width and height reach the view through ToolBarSizeUpdateListener, while x and y go
        // through the view's x and y properties.
        PropertyValuesHolder pvhWidth = PropertyValuesHolder.ofInt("width", fromWidth, toWidth);
        PropertyValuesHolder pvhHeight = PropertyValuesHolder.ofInt("height", fromHeight, toHeight);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", fromX, toX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", fromY, toY);

        ObjectAnimator translationAnimator = ObjectAnimator.ofPropertyValuesHolder(mFocusBackground, pvhX, pvhY, pvhWidth, pvhHeight).setDuration(duration);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mFocusAnimatorSet = new AnimatorSet();
        translationAnimator.addUpdateListener(new ToolBarSizeUpdateListener(this));
        translationAnimator.addListener(new FocusAnimatorListener(this));
        mFocusAnimatorSet.play(translationAnimator);
        mFocusAnimatorSet.start();

    }

    private void initViews() {

        // The 800 ms slide-in duration is matched by the delayed focus step in showToolBar.
        mToolBarAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.ko_right_in);
        mToolBarAnimation.setDuration(800);
        mAlphaOutAnim = AnimationUtils.loadAnimation(mActivity, R.anim.ko_top_alpha_out);
        mAlphaOutAnim.setDuration(500);
        mTopOutAnim = AnimationUtils.loadAnimation(mActivity, R.anim.ko_top_out_in_self);
        mTopOutAnim.setDuration(800);
        mToolBarLayout = (LinearLayout) mRootView.findViewById(R.id.toolbar_fragment_toolbar);

        mToolBarClickListener = new ToolBarClickListener();

        // 网络
        mNetworkItem = (ToolBarItemView) mRootView.findViewById(R.id.toolbar_item_net);
        mNetworkLine = mRootView.findViewById(R.id.toolbar_item_net_line);
        // The network item starts as GONE and is filled with its icon and text either way. It
        // becomes visible, together with its divider and listeners, only when isNetItemHidden is
        // false.
        mNetworkItem.setVisibility(View.GONE);
        updateNetItem(mNetworkItem);
        if (!isNetItemHidden()) {
            mNetworkLine.setVisibility(View.VISIBLE);
            mNetworkItem.setVisibility(View.VISIBLE);
            mNetworkItem.setOnFocusChangeListener(mFocusListener);
            mNetworkItem.setOnClickListener(mToolBarClickListener);
        }

        // 空间管理
        mStorageItem = (ToolBarItemView) mRootView.findViewById(R.id.toolbar_item_storage);
        mStorageItem.setOnClickListener(mToolBarClickListener);
        mStorageItem.setOnFocusChangeListener(mFocusListener);
        mStorageItem.setIconAndText("icon_toptools_usb.png", getString(R.string.ko_toolbar_storage));

        // 我的游戏
        mMyGameItem = (ToolBarItemView) mRootView.findViewById(R.id.toolbar_item_handle);
        mMyGameItem.setOnClickListener(mToolBarClickListener);
        mMyGameItem.setIconAndText("icon_toptools_handle.png", getString(R.string.ko_toolbar_gamepad));
        mMyGameItem.setOnFocusChangeListener(mFocusListener);

        // 搜索
        mSearchItem = (ToolBarItemView) mRootView.findViewById(R.id.toolbar_item_search);
        mSearchItem.setOnClickListener(mToolBarClickListener);
        mSearchItem.setIconAndText("icon_toptools_search.png", getString(R.string.ko_toolbar_search));
        mSearchItem.setOnFocusChangeListener(mFocusListener);


        mFocusBackground = mRootView.findViewById(R.id.toolbar_tv_focus_bg);
        mFirstFocusView = mRootView.findViewById(R.id.toolbar_tv_frist_focus_view);

        

    }

    public void setFocusPaused(boolean focusPaused) {
        this.mFocusPaused = focusPaused;
    }

    /**
     * @return the netItemHidden
     */
    public boolean isNetItemHidden() {
        return netItemHidden;
    }

    /** 是否隐藏网络子项 */
    private boolean netItemHidden = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public void onDestroy() {
        // hideToolBar runs before super and dereferences the item fields, so it needs the views
        // from onCreateView and the mSearchItem that onResume restored.
        hideToolBar();
        super.onDestroy();
        LOG.debug("onDestroy");
        mFocusPaused = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // hideToolBar leaves mSearchItem null, so it is looked up again from the kept root view
        // before the bar is shown.
        if (mSearchItem == null) {
            mSearchItem = (ToolBarItemView) mRootView.findViewById(R.id.toolbar_item_search);
        }
        showToolBar();
        // Resetting after showToolBar still takes effect, because focus only reaches the search
        // item 800 ms later; that first focus finds INIT and slides the frame in from the right.
        mFocusState = STATE_FOCUS_INIT;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ko_toolbar_control_fragment, container, false);
        initViews();
        return mRootView;
    }
    
    

    /**
     * 更新网络
     */
    public void updateNetItem(ToolBarItemView netItem) {

        // Types 0 and 1 set fixed icons and labels, 2 to 5 show the Wi-Fi name, and any other
        // value leaves the item unchanged.
        switch (NetworkUtil.getNetworkType(getActivity())) {
            case 0:// 未连接
                mNetworkItem.setIconAndText("icon_internet_black.png", getString(R.string.ko_no_net));
                break;
            case 1:// 以太网
                mNetworkItem.setIconAndText("icon_internet.png", getString(R.string.ko_wired_network));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // Wifi
                WifiManager mWifiManager = (WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                // Android returns the SSID wrapped in double quotes when it decodes as UTF-8, so
                // all quote marks are removed; HomeNet in quotes becomes HomeNet.
                mNetworkItem.setIconAndText("icon_toptools_wifi.png", wifiInfo.getSSID().replaceAll("\"", ""));
                break;
            default:
                break;
        }
    }
    
    

}
