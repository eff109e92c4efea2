/*
 * Shows the battle game list on a TV screen. onCreate sets the layout and configures the battle,
 * login and ranking services before it binds the views and menus. It then requests the online game
 * list, registers a login listener if nobody is logged in, and makes sure the native emulator
 * libraries are present. Because services are configured first, BnetManager is initialised before
 * checkLogin queries it. The package-visible fields are reachable from the listener and runnable
 * classes built with this activity. addItemViews, given the fetched entries, adds one item view
 * per entry and schedules delayedTask.
 */
package cn.elreza.ko.tv.battle.channel;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.RankingManager;
import cn.elreza.ko.bnet.model.UserInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.battle.channel.fragment.BattleBroadcastFragment;
import cn.elreza.ko.tv.battle.channel.view.BattleBottomMenuGroupView;
import cn.elreza.ko.tv.battle.channel.view.BattleBottomSettingSubMenu;
import cn.elreza.ko.tv.battle.channel.view.BattleGameItemView;
import cn.elreza.ko.tv.battle.channel.view.BattleQRCodeContainerView;
import cn.elreza.ko.tv.battle.channel.view.ItemKeyDownListener;
import cn.elreza.ko.tv.battle.channel.view.MainBattleScrollView;
import cn.elreza.ko.tv.battle.channel.vo.BattleItemEntry;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.emulator.nativelibs.NativeLibManager;

public class MainBattleListActivity extends KoBattleBaseActivity {

    static final Logger log = Logger.getLogger(MainBattleListActivity.class);

    private BattleItemEntry[] entries = null;

    private BattleBroadcastFragment newsFragment;

    View placeholderView;

    RelativeLayout topLayout;
    private MainBattleScrollView scrollView;
    private RelativeLayout profileLayout;
    HorizontalScrollView horizontalScroll;
    LinearLayout itemContainer;
    LinearLayout menuLayout;
    private ImageView avatarView;
    private TextView nameView;
    BattleBottomMenuGroupView bottomMenuGroup;
    BattleBottomSettingSubMenu idMenu;
    private BattleBottomSettingSubMenu handleMenu;

    BattleQRCodeContainerView battleListView;

    /**
     * One key listener instance is shared by the QR container and every game item view.
     */
    private ItemKeyDownListener battleItemKeyDownListener = new BattleListKeyListener(this);

    private BattleItemClickListener battleItemClickListener = new BattleItemClickListener(this);

    final private int itemLimit = 20;
    int selectedIndex = 0;
    private boolean firstRun = true;
    /**
     * Set to true by checkLogin when no user is logged in and a login listener has been
     * registered.
     */
    boolean waitingLogin = false;
    boolean initialized = false;
    BattleItemEntry selectedEntry = null;

    /**
     * Created during construction, so delayedTask runs on the thread that built the activity.
     */
    Handler handler = new Handler();
    Runnable delayedTask = new BattleListScrollRunnable(this);

    /**
     * The view made for entries[0]. It stays null when no entries have been added.
     */
    BattleGameItemView firstItemView;

    /**
     * Runs three steps in order: request the game list, register for login if needed, then check
     * the native libraries.
     */
    private void readBlurBackgroundExtra() {
        recycleBlurBitmap();
        checkLogin();
        checkEmulator(getApplicationContext());
    }

    private void recycleBlurBitmap() {
        // The loading dialog is shown before the request goes out.
        showLoadingDialog();
        TvRequest request = new TvRequest("battle_getonlinegame.fcg");
        // The request carries the detected hardware level and device type as strings. The reply is
        // parsed into BattleItemEntry[] and handed to BattleListCallback.
        request.put("level", String.valueOf(AlibabaSdkHelper.detectHardwareLevel(this)));
        request.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(this)));
        sendRequest(request, BattleItemEntry[].class, new BattleListCallback(this), 1);
    }

    /**
     * Back navigation ends here: the shared application's exitKo2 is called and then this activity
     * finishes.
     */
    private void applyBlurBackground() {
        ((BattleApplication) BattleApplication.getInstance()).exitKo2();
        finish();
    }

    /**
     * Binds the layout's views, sets up the two bottom menus and the home background, adds the QR
     * container, and puts a news fragment into freeplay_news.
     */
    private void clearBackground() {
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        profileLayout = (RelativeLayout) findViewById(R.id.user_profile);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.scroll_horizontal);
        itemContainer = (LinearLayout) findViewById(R.id.scroll_panel);
        nameView = (TextView) findViewById(R.id.user_name);
        avatarView = (ImageView) findViewById(R.id.user_profile_avatar);
        String url = ResourceLoader.getUriString("ko_vs_pic_avatar_small.png");
        ImageLoader.getInstance().display(url, (View) avatarView);
        // Draws the placeholder avatar with rounded corners. refreshProfile later swaps in the
        // logged-in user's picture.
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ko_vs_pic_avatar_small.png"), avatarView, 0, getResources().getDimensionPixelSize(R.dimen.avatar_corner_radius));
        scrollView = (MainBattleScrollView) findViewById(R.id.battle_list_scrollview);
        bottomMenuGroup = (BattleBottomMenuGroupView) findViewById(R.id.bottom_menu_group);
        menuLayout = (LinearLayout) findViewById(R.id.battle_menu_layout);
        idMenu = (BattleBottomSettingSubMenu) findViewById(R.id.battle_menu_id);
        handleMenu = (BattleBottomSettingSubMenu) findViewById(R.id.battle_menu_handle);

        // Both menus use the same listener class and are told apart by the boolean: true for the
        // id menu, false for the handle menu.
        idMenu.setOnKeyListener(new BattleListKeyListener2(this, true));
        handleMenu.setOnKeyListener(new BattleListKeyListener2(this, false));

        idMenu.setOnClickListener(new BattleListClickListener(this));
        handleMenu.setOnClickListener(new BattleListClickListener(this));

        idMenu.setItemBg(R.drawable.battle_bottom_menu_icon_bg_selector);
        idMenu.setItemIcon("ko_vs_ico_id.png");
        idMenu.setItemName(R.string.battle_menu_id);

        handleMenu.setItemBg(2130837520);
        handleMenu.setItemIcon("ko_vs_ico_handle.png");
        handleMenu.setItemName(R.string.battle_menu_handle);

        url = ResourceLoader.getUriString("ko_vs_bg_home.jpg");
        ImageLoader.getInstance().display(url, topLayout);

        // The QR container goes into itemContainer first, with a left margin, so game items added
        // later by addItemViews sit to its right.
        battleListView = new BattleQRCodeContainerView(this);
        battleListView.setBattleItemKeyDownListener(battleItemKeyDownListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getResources().getDimensionPixelSize(R.dimen.layout_margin_left), 0, 0, 0);
        itemContainer.addView(battleListView, lp);

        final ImageView newsView = (ImageView) findViewById(R.id.freeplay_news_img);
        url = ResourceLoader.getUriString("ko_vs_ico_news.png");
        ImageLoader.getInstance().display(url, (View) newsView);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        newsFragment = new BattleBroadcastFragment();
        tx.replace(R.id.freeplay_news, new BattleBroadcastFragment());
        tx.commit();
    }

    /**
     * Points BattleNetManager at the configured host with client "tv" and the server-list
     * endpoint. It then initialises BnetManager and RankingManager with the configured app id.
     */
    private void hideSystemUi() {
        // 配置对战服务器地址及应用信息
        BattleNetManager.getInstance().setServerConfig(UrlConfig.getConfig().host, "tv", "battle_getserverlist.fcg");
        BnetManager.init(UrlConfig.getConfig().appId);
        RankingManager.getInstance().configure(UrlConfig.getConfig().appId, "");
    }

    private void checkLogin() {
        // When a user is already logged in, nothing is registered and waitingLogin keeps its
        // previous value.
        if (!BnetManager.getInstance().isLoggedIn()) {
            waitingLogin = true;
            BnetManager.getInstance().setListener(this, new BattleListLoginListener(this));
        }
    }

    final void refreshProfile() {
        UserInfo userInfo = BnetManager.getInstance().getUserInfo();
        // With no user info, the name and the placeholder avatar are left unchanged.
        if (null != userInfo) {
            nameView.setText(userInfo.nickName);
            String avatar = userInfo.figureUrl;
            ImageLoader.getInstance().display(avatar, avatarView, 0, getResources().getDimensionPixelSize(R.dimen.avatar_corner_radius));
        }
    }

    /**
     * Each call appends to itemContainer. Two calls with three entries each give six items and two
     * spacers.
     */
    void addItemViews(BattleItemEntry[] entries) {
        // Every item gets the same fixed panel size from dimension resources.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.layout_width_panel), getResources().getDimensionPixelOffset(R.dimen.layout_height_panel));
        for (int i = 0; i < entries.length; i++) {
            BattleGameItemView itemView = new BattleGameItemView(this);
            itemView.setBattleItemKeyDownListener(battleItemKeyDownListener);
            itemView.setBattleGameEntry(entries[i]);
            itemView.setOnClickListener(battleItemClickListener);
            if (i == 0) {
                firstItemView = itemView;
            }
            itemContainer.addView(itemView, lp);
        }
        // A blank spacer, layout_width_justsee wide and 10 px high, is added after the last item.
        // For an empty array only the spacer is added.
        View justSeeVIew = new View(this);
        LinearLayout.LayoutParams justsee_lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.layout_width_justsee), 10);
        itemContainer.addView(justSeeVIew, justsee_lp);

        // delayedTask runs about 50 ms later on the handler's thread, after the new views are
        // already in the container.
        handler.postDelayed(delayedTask, 50);
    }

    /**
     * Replaces the inherited hook with a no-op.
     */
    @Override
    protected void restoreLastFocus() {
    }

    @Override
    public void onBackPressed() {
        applyBlurBackground();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before clearBackground makes its first display calls.
        ImageLoader.getInstance().register(MainBattleListActivity.this);
        setContentView(R.layout.battle_scroll_layout);
        hideSystemUi();
        clearBackground();
        readBlurBackgroundExtra();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume runs first, so during the first resume isFirstResume still returns true.
        // It returns false on every later resume.
        if (firstRun) {
            firstRun = false;
        }
        // Runs on every resume, so a login that finished while the activity was away shows up
        // here.
        refreshProfile();
    }

    @Override
    public void onStart() {
        // super.onStart already set a padding of 20; here it is replaced by fadeEdgeWidth and a
        // focus listener bound to this activity is attached.
        super.onStart();
        if (null != focusManager) {
            log.debug("onStart() .setlistener");
            focusManager.setFocusPadding(fadeEdgeWidth);
            focusManager.setFocusStateListener(new BattleItemFocusListener(this));
            // Moves the highlight to the child that currently has focus.
            focusManager.moveToFocusedChild();
        } else {
            log.debug("onStart() .setlistener null");
        }
    }

    protected void checkEmulator(Context context) {
        // When the native libraries fail to load, a download is started for the app's current
        // version code.
        if (!NativeLibManager.getInstance().initNativeLibs(context)) {
            int versionCode = KoTvApplication.getInstance().getVersionCode();
            NativeLibManager.getInstance().downloadNativeLibs(context, versionCode);
        }
    }

    /**
     * True only until the first onResume has finished its super call and cleared firstRun.
     */
    @Override
    protected boolean isFirstResume() {
        return firstRun;
    }
}
