/*
 * Fills a details panel for one GameInfo, using one inflated layout that holds both a game section
 * and an app section. setGameInfo must come first: it stores the item and shows the app section
 * for source type 7 with version code 1, and the game section for everything else. refreshStorage
 * then reads that item and the root storage from StoragePathManager. It shows the storage icon,
 * free space and warnings only when free space is below 1.2 times the download size plus the
 * installed size. All images load through the ImageLoader singleton.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app2.GameItem;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.widget.text.JustifiedTextView;

import java.util.List;

public class GameDetailsView extends RelativeLayout {
    private static final Logger logger = Logger.getLogger(GameDetailsView.class);
    private LinearLayout mainGameLayout;
    private LinearLayout playTypeLayout;
    private TextView platformView;// 平台信息
    private JustifiedTextView introView;// 游戏简介
    private ImageView iconView;// 游戏图标
    private TextView sizeView;// 游戏大小
    private TextView langView;// 游戏语言
    private TextView categoryView;// 游戏类型
    private ImageView storageIconView;// 存储图标
    private ImageView handCodeView;//游戏手柄
    private TextView availableView;// 存储空间可用状态
    private TextView noMemoryView;// 存储空间不足
    private TextView installSizeView;// 安装所需空间
    private TextView deviceNotAvailableView;// 设备不支持
    private TextView appTypeView;
    private TextView appLangView;
    private TextView appSizeView;
    private TextView appMemoryView;
    private LinearLayout mainAppLayout;
    private boolean loaded = false;
    /**
     * Root storage found at construction and found again by each refreshStorage; a null value
     * counts as 0 free bytes there.
     */
    private StorageDevice storageInfo;
    private GameInfo gameInfo;
    private Context context;
    private String[] platforms = null;

    public GameDetailsView(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public GameDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        // platforms is also loaded by the three-argument constructor, which every constructor
        // reaches. bindGameDetails indexes it.
        this.platforms = this.getResources().getStringArray(R.array.ko_platform);

    }

    public GameDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ko_game_details_view, this);
        this.platforms = this.getResources().getStringArray(R.array.ko_platform);
        iconView = (ImageView) findViewById(R.id.game_details_view_iv_game_icon);
        platformView = (TextView) findViewById(R.id.game_details_view_tv_platform);
        introView = (JustifiedTextView) findViewById(R.id.game_details_view_tv_game_intro);
        sizeView = (TextView) findViewById(R.id.game_details_view_tv_size);
        langView = (TextView) findViewById(R.id.game_details_view_tv_lang);
        categoryView = (TextView) findViewById(R.id.game_details_view_tv_category);
        storageIconView = (ImageView) findViewById(R.id.game_details_view_iv_storage_name);
        availableView = (TextView) findViewById(R.id.game_details_view_tv_avalable);
        noMemoryView = (TextView) findViewById(R.id.game_details_view_tv_no_menmery);
        deviceNotAvailableView = (TextView) findViewById(R.id.game_details_view_tv_device_not_avalable);
        installSizeView = (TextView) findViewById(R.id.game_details_view_tv_install_size);
        handCodeView = (ImageView) findViewById(R.id.game_details_view_iv_hand_code);
        playTypeLayout = (LinearLayout) findViewById(R.id.game_details_view_ll_play_type);
        storageInfo = StoragePathManager.getInstance(context).findRootStorage(context);
        mainGameLayout = (LinearLayout) findViewById(R.id.game_details_view_main_game_lyt);
        mainAppLayout = (LinearLayout) findViewById(R.id.game_details_view_main_app_lyt);
        appTypeView = (TextView) findViewById(R.id.app_details_view_tv_type);
        appLangView = (TextView) findViewById(R.id.app_details_view_tv_lang);
        appSizeView = (TextView) findViewById(R.id.app_details_view_tv_size);
        appMemoryView = (TextView) findViewById(R.id.app_details_view_tv_memeory);
    }

    /**
     * Looks up the root storage again on every call; a missing device counts as short of space,
     * and available bytes equal to spaceRequired count as enough.
     */
    private boolean hasEnoughSpace(long spaceRequired, int gameType) {

        boolean enough = true;
        StorageDevice device = StoragePathManager.getInstance(context).findRootStorage(context);
        if (device == null || device.getAvailableBytes() < spaceRequired) {
            enough = false;
        }
        return enough;
    }

    private void bindGameDetails() {
        mainAppLayout.setVisibility(GONE);
        mainGameLayout.setVisibility(VISIBLE);
        // The size line shows the download size, not the installed size.
        String sizeText = FileUtil.formatSize(gameInfo.getDownloadSize(), false);
        // Source type -1 clears the platform line; any other value indexes the ko_platform array,
        // so it must lie within that array.
        if (gameInfo.getSourceType() == -1) {
            platformView.setText("");
        } else {
            platformView.setText(this.getResources().getString(R.string.ko_platform, this.platforms[gameInfo.getSourceType()]));
        }

        // A null intro or language is shown as an empty string.
        introView.setText(gameInfo.getGameIntro() == null ? "" : gameInfo.getGameIntro());
        langView.setText(getResources().getString(R.string.ko_gamelang, gameInfo.getLanguage() == null ? "" : gameInfo.getLanguage()));
        categoryView.setText(getResources().getString(R.string.ko_gametype, gameInfo.getCategories()));

        sizeView.setText(getResources().getString(R.string.ko_file_size, new Object[]{sizeText}));
        ImageLoader.getInstance().display(gameInfo.getPreferredImageUrl(), iconView, R.drawable.ko_item_default_bg_big_shape, context.getResources().getDimensionPixelSize(R.dimen.radius8px));

        // The controller picture loads only when the state's decimal digits include 2 or the
        // source type is below 7; for example, state 12 qualifies with any source type.
        // DeviceTypeUtil.isChinese picks which picture, and when neither condition holds
        // handCodeView keeps what it showed before.
        if (String.valueOf(gameInfo.getState()).contains("2") || gameInfo.getSourceType() < 7) {
            if (DeviceTypeUtil.isChinese()) {
                ImageLoader.getInstance().display("http://tv.example/images/qrcode/pic_info_handle_code_zh_cn.png", handCodeView, R.drawable.ko_item_default_bg_big_shape,
                        context.getResources().getDimensionPixelSize(R.dimen.radius8px));
            } else {
                ImageLoader.getInstance().display("http://tv.example/images/qrcode/pic_info_handle_code_en_us.png", handCodeView, R.drawable.ko_item_default_bg_big_shape,
                        context.getResources().getDimensionPixelSize(R.dimen.radius8px));
            }
        }

        // The icons are built from getState, not from getPlayType.
        bindPlayTypes(gameInfo.getState());

    }

    /**
     * Play-type digit d maps to entry d-1, so only the digits 1 to 3 have an icon.
     */
    private String[] gameTypeIcons = new String[]{
            "ico_game_type_1.png",
            "ico_game_type_2.png",
            "ico_game_type_3.png"
    };

    private void bindPlayTypes(int playType) {

        // Each decimal digit of playType names one icon.
        String playTypeStr = String.valueOf(playType);
        //如果是游戏，默认补上类型1和2
        if (!playTypeStr.contains("1") && gameInfo.getSourceType() < 7) {
            playTypeStr += "1";
        }
        if (!playTypeStr.contains("2") && gameInfo.getSourceType() < 7) {
            playTypeStr += "2";
        }
        // At most three icons are made, one per digit in order; for example, playType 3 with a
        // source type below 7 becomes "312" and shows icons 3, 1 and 2. Digits after the third are
        // dropped.
        int count = playTypeStr.length() > gameTypeIcons.length ? gameTypeIcons.length : playTypeStr.length();
        // Old icons are removed so that repeated binds do not pile up.
        playTypeLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 0, 10, 0);
            iv.setLayoutParams(param);
            int iconIndex = 0;
            try {
                // A digit 0 gives index -1 and digits 4 to 9 go past the array; either throws, the
                // catch logs it, and that ImageView is never added. A negative playType starts
                // with '-', which fails to parse and is skipped the same way.
                iconIndex = Integer.parseInt(String.valueOf(playTypeStr.charAt(i)));
                String uri = ResourceLoader.getUriString(gameTypeIcons[iconIndex - 1]);
                ImageLoader.getInstance().display(uri, iv);
                playTypeLayout.addView(iv);
            } catch (Exception e) {
                logger.error("play type index error!");
            }
        }
    }

    private void bindAppDetails() {
        mainGameLayout.setVisibility(GONE);
        mainAppLayout.setVisibility(VISIBLE);
        // The cast needs gameInfo to be a GameItem; setGameInfo sends only source type 7 with
        // version code 1 here.
        GameItem item = (GameItem) gameInfo;
        ImageLoader.getInstance().display(item.getDisplayName(), iconView, R.drawable.ko_item_default_bg_big_shape, context.getResources().getDimensionPixelSize(R.dimen.radius8px));
        appTypeView.setText(getResources().getString(R.string.ko_gametype, getResources().getString(R.string.ko_platform_apps)));
        appLangView.setText(getResources().getString(R.string.ko_gamelang, gameInfo.getLanguage() == null ? "" : gameInfo.getLanguage()));
        appSizeView.setText(getResources().getString(R.string.ko_file_size, FileUtil.formatSize(gameInfo.getSizeBytes(), false)));
        // Free space comes from getStorageSpace and shows 0 when no root storage is found.
        appMemoryView.setText(getResources().getString(R.string.ko_freespace, getStorageSpace()));
        introView.setText(gameInfo.getGameIntro() == null ? "" : gameInfo.getGameIntro());
    }

    private String getStorageSpace() {

        // Formats the root device's free bytes, or 0 when no device is found.
        StorageDevice device = StoragePathManager.getInstance(context).findRootStorage(context);
        return FileUtil.formatSize(device != null ? device.getAvailableBytes() : 0, false);
    }

    public void refreshStorage() {

        storageInfo = StoragePathManager.getInstance(context).findRootStorage(context);
        String freeSpace = FileUtil.formatSize(storageInfo != null ? storageInfo.getAvailableBytes() : 0, false);
        // Reads gameInfo directly, so setGameInfo must have been called first.
        long needSpace = gameInfo.getDownloadSize() + gameInfo.getSizeBytes();
        // The compound assignment multiplies as a double and narrows back to long, dropping the
        // fraction: 1000 bytes becomes 1200, and 1001 becomes 1201.
        needSpace *= 1.2;
        String gameSize = FileUtil.formatSize(needSpace, false);

        // Every storage view is hidden first, so when there is enough space the panel shows none
        // of them.
        storageIconView.setVisibility(GONE);
        noMemoryView.setVisibility(GONE);
        deviceNotAvailableView.setVisibility(GONE);
        installSizeView.setVisibility(GONE);
        availableView.setVisibility(GONE);


        if (!hasEnoughSpace(needSpace, gameInfo.getSourceType())) {
            List downloadItems = GameListCache.getInstance().getGames();
            String innerId = FileUtil.getStorageId(context);
            // The built-in icon is used when the cache holds exactly one game, when no root
            // storage was found, or when its id equals FileUtil.getStorageId; otherwise
            // ico_save_type_2.png is loaded through ResourceLoader.
            if (downloadItems.size() == 1 || storageInfo == null || innerId.equals(storageInfo.getId())) {
                storageIconView.setImageResource(R.drawable.ko_ico_save_type_1);
            } else {
                String uri = ResourceLoader.getUriString("ico_save_type_2.png");
                ImageLoader.getInstance().display(uri, storageIconView);
            }
            storageIconView.setVisibility(VISIBLE);

            // All three warnings need an empty size text and play type -1. noMemoryView needs
            // nothing more, deviceNotAvailableView also needs isSupportedType to be false, and
            // installSizeView also needs source type 6 and shows the 1.2-scaled size.
            if (TextUtils.isEmpty(gameInfo.getSizeText()) && -1 == gameInfo.getPlayType()) {

                noMemoryView.setVisibility(VISIBLE);
            }

            if (TextUtils.isEmpty(gameInfo.getSizeText()) && !isSupportedType(gameInfo.getSourceType()) && -1 == gameInfo.getPlayType()) {

                deviceNotAvailableView.setVisibility(VISIBLE);
            }

            if (TextUtils.isEmpty(gameInfo.getSizeText()) && 6 == gameInfo.getSourceType() && -1 == gameInfo.getPlayType()) {
                installSizeView.setText(getResources().getString(R.string.ko_install_space, gameSize));
                installSizeView.setVisibility(VISIBLE);
            }

            // Free space is always shown in this branch, using the value read before
            // hasEnoughSpace queried storage again.
            availableView.setText(getResources().getString(R.string.ko_freespace, freeSpace));
            availableView.setVisibility(VISIBLE);
        }

    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        // Only source type 7 with version code 1 takes the app layout; for example, source type 7
        // with version code 2 is bound as a game and indexes the platforms array at 7.
        if (this.gameInfo.getSourceType() == 7 && this.gameInfo.getVersionCode() == 1) {
            bindAppDetails();
        } else {
            bindGameDetails();
        }
    }

    public boolean isSupportedType(int type) {

        // Only type 6 can be refused, and only on devices with fewer than four CPU cores; every
        // other type returns true.
        if (DeviceInfo.getCpuCoreCount() < 4 && type == 6) {
            return false;
        }
        return true;
    }
}
