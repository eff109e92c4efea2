/*
 * Draws one row of the game management list: icon, name, platform, size, status icon and text,
 * progress bar, a loading animation and an option button whose label follows the game's state.
 * setGame stores the GameInfo, also keeping it as a GameItem when it is one, and refreshInfo fills
 * name, platform, size and icon before calling updateGameState. updateGameState switches on play
 * type to set status, button label and progress. GameItemClickListener2 handles clicks on the
 * button and the game area and reads this view's game and optionListener fields directly.
 * updateDownloadProgress applies install progress from the order value.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.core.DownloadErrors;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app2.GameItem;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;

/**
 * 游戏管理列表项
 *
 */
public class GameManagerItemView extends LinearLayout {
    private static final Logger logger = Logger.getLogger(GameManagerItemView.class);
    /**
     * Kept to load the radar animation in the install and uninstall states.
     */
    private Context context;

    private RelativeLayout gameLayout;
    private ImageView statusIcon;// 状态图标
    private ImageView loadingImage; // 加载动画图标，安装、卸载时显示
    private ImageView iconView;// 游戏图标
    private ProgressBar progressBar;// 进度条
    private TextView nameView;// 游戏名称
    private TextView nameEnView;// 游戏名称英文
    private TextView sizeView;// 游戏大小
    private TextView statusView;// 状态信息
    private Button optionButton; // 操作按钮
    private TextView platformView;// 平台信息

    /**
     * Package-private because GameItemClickListener2 reads it on each click.
     */
    GameInfo game;
    private String lastGameName;
    GameOptionListener optionListener;
    /**
     * Loaded once from resources in initViews; refreshInfo indexes it by source type.
     */
    private String[] platformNames = null;

    // TV游戏样式
    private boolean tvStyle = false;

    // 操作按钮是否可见
    private boolean optionVisible = false;
    /**
     * Set when setGame receives a GameItem; its icon is used when the game has no image URL.
     */
    private GameItem gameItem;

    public GameManagerItemView(Context context) {
        // Delegates with no attributes and style 0.
        this(context, null, 0);
    }

    public GameManagerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ko_game_manager_item, this);
        this.context = context;
        initViews();
    }

    private void initViews() {
        optionButton = (Button) findViewById(R.id.game_manager_item_bt_option);
        // The button starts hidden; setOptionVisible shows it.
        optionButton.setVisibility(GONE);
        gameLayout = (RelativeLayout) findViewById(R.id.game_manager_item_rl_game);
        nameView = (TextView) findViewById(R.id.game_manager_item_tv_gamename);
        nameEnView = (TextView) findViewById(R.id.game_manager_item_tv_gamename_en);
        iconView = (ImageView) findViewById(R.id.game_manager_item_iv_icon);
        progressBar = (ProgressBar) findViewById(R.id.game_manager_item_progressbar);
        loadingImage = (ImageView) findViewById(R.id.game_manager_item_loading_image);
        platformView = (TextView) findViewById(R.id.game_manager_item_tv_platform);
        sizeView = (TextView) findViewById(R.id.game_manager_item_tv_szie);
        statusIcon = (ImageView) findViewById(R.id.game_manager_item_iv_status);
        statusView = (TextView) findViewById(R.id.game_manager_item_tv_status);
        platformNames = getResources().getStringArray(R.array.ko_platform);
        // One listener serves both views and tells them apart by view id.
        GameItemClickListener2 listener = new GameItemClickListener2(this);
        optionButton.setOnClickListener(listener);
        gameLayout.setOnClickListener(listener);
    }



    /**
     * 更新状态
     *
     * @param resId
     */
    private void updateStatus(int resId) {
        if (statusIcon == null) {
            return;
        }

        // Zero or a negative id hides the loading animation, the status icon and the status text
        // together.
        if (resId <= 0) {
            loadingImage.clearAnimation();
            loadingImage.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
            statusView.setVisibility(GONE);

        } else {
            statusIcon.setVisibility(VISIBLE);
            statusIcon.setImageResource(resId);
            statusView.setTextColor(getContext().getResources().getColor(R.color.ko_font_white_alpha80));
            // The text follows the stored game's play type, so a game must be set before this
            // runs.
            switch (game.getPlayType()) {
                case 1:// 下载中
                    Task task = game.getTask();
                    // 判断状态 满足条件 设置显示文案
                    if (task != null && task.getStatus() == 4) {
                        statusView.setText(DownloadErrors.getErrorMessage(getContext(), task.getErrorCode()));
                        statusView.setTextColor(getContext().getResources().getColor(R.color.ko_font_red));
                    } else {
                        // Without a task the speed is formatted from 0.
                        int speed = task != null ? task.getSpeed() : 0;
                        String sizeString = FileUtil.formatSize(speed, false);
                        sizeString = sizeString.concat("/S");
                        logger.debug("Speed : " + sizeString);
                        statusView.setText(sizeString);
                        statusView.setTextColor(getContext().getResources().getColor(R.color.ko_font_white_alpha80));
                    }
                    statusView.setVisibility(VISIBLE);
                    break;
                case 0: // 等待下载
                    statusView.setText(getContext().getString(R.string.ko_wait_downloading));
                    statusView.setVisibility(VISIBLE);
                    break;
                case 2: // 已下载
                    statusView.setText(getContext().getString(R.string.ko_wait_install));
                    statusView.setVisibility(VISIBLE);
                    break;
                case 3: // 安装中
                case 6:
                    // INVISIBLE keeps the icon's space in the layout while hiding it.
                    statusIcon.setVisibility(INVISIBLE);
                    statusView.setText(getContext().getString(R.string.ko_installing));
                    statusView.setVisibility(VISIBLE);
                    break;
                default:
                    statusView.setVisibility(GONE);
                    break;
            }

        }
    }

    /**
     * 更新进度
     *
     * @param order
     * @param isInstall 是否安装
     */
    private void updateProgress(int order, boolean isInstall) {
        if (progressBar == null) {
            return;
        }

        // Order 0 hides the bar, any other value shows it; visibility is only set when it changes.
        if (order == 0) {
            if (GONE != progressBar.getVisibility()) {
                progressBar.setVisibility(GONE);
            }
        } else {
            if (GONE == progressBar.getVisibility()) {
                progressBar.setVisibility(VISIBLE);
            }
        }
        // The drawable depends on the install flag and on tvStyle.
        if (isInstall) {
            if (tvStyle) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_game_manage_item_install_progressbar));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_game_manage_item_install_default_pb));
            }
        } else {
            if (tvStyle) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_game_manage_item_load_progressbar));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_game_manage_item_load_default_pb));
            }
        }

        // The value is used directly: order 40 gives progress 40.
        progressBar.setProgress(order);
    }

    private void refreshInfo() {
        // Name, platform and size are rewritten only when the display name changes, so a new size
        // under the same name is not shown.
        if (lastGameName == null || !lastGameName.equals(game.getDisplayName(getContext()))) {
            lastGameName = game.getDisplayName(getContext());
            nameView.setText(game.getDisplayName(getContext()));
            String localName = game.getLocalName();
            logger.debug(localName);

            // 大小
            String size = FileUtil.formatSize(game.getDownloadSize(), false);
            // 平台名称按 sourceType 下标取，-1 与 7 显示为 ANDROID
            if (game.getSourceType() != -1 && game.getSourceType() != 7) {
                platformView.setText(getResources().getString(R.string.ko_platform, platformNames[game.getSourceType()]));
            } else {
                platformView.setText(getResources().getString(R.string.ko_platform, "ANDROID"));
            }
            sizeView.setText(size);
        }

        // getPreferredImageUrl() is used as the icon URL. When it is null and no GameItem icon
        // exists, the current icon stays as it is.
        if (game.getPreferredImageUrl() != null) {
            String iconUrl = game.getPreferredImageUrl();
            logger.debug("iconUrl:" + iconUrl);
            // Unlike the name, the icon is reloaded on every refresh while a URL exists; corners
            // use the radius10px dimension.
            ImageLoader.getInstance().displayImage(
                    iconUrl,
                    this.iconView,
                    R.drawable.ko_ico_game_normal,
                    (int)getResources().getDimension(R.dimen.radius10px));
        } else if(gameItem!=null&&gameItem.getIcon()!=null){
            // 没有图标地址时使用游戏自带图标
            iconView.setImageDrawable(gameItem.getIcon());
        }
        // Passes its own game, so play type and task are copied onto themselves before the state
        // switch.
        this.updateGameState(game);
    }

    /**
     * 设置操作按钮text
     * @param strId
     */
    private void setOptionText(int strId) {
        if (optionButton != null) {
            // Ids of zero or less leave the label as it was.
            if (strId > 0) {
                optionButton.setText(strId);
            }
        }
    }

    public void updateGameState(GameInfo game) {
        // Copies play type and task from the argument into the stored game, which must already be
        // set through setGame.
        this.game.setPlayType(game.getPlayType());
        this.game.setTask(game.getTask());
        if (this.game != null) {
            // The task is looked up again from GameManager by game id and drives the download
            // progress below.
            Task task = GameManager.getInstance().getTask(this.game.getGameId());
            switch (this.game.getPlayType()) {
                case -1:
                    updateStatus(0);
                    setOptionText(R.string.ko_delete_game);
                    updateProgress(0, false);
                    break;
                case 0: // 等待下载
                    updateStatus(R.drawable.ko_ico_download_type_wait);
                    setOptionText(R.string.ko_cancel_download);
                    updateProgress(0, false);
                    break;
                case 1:// 下载中
                    updateStatus(R.drawable.ko_ico_download_type_download);
                    setOptionText(R.string.ko_cancel_game_download);
                    long current = task != null ? task.getDownloadedSize() : 0;
                    // Without a task, current is 0 and total falls back to the download size, so
                    // the bar shows 0 and is hidden; 512 of 2048 bytes gives 25.
                    long total = task != null ? task.getFileSize() :this.game.getDownloadSize();
                    updateProgress(total > 0 ? (int) (current * 100 / total + 0.5) : 0, false);

                    break;
                case 2: // 已下载
                    // Source type 6 shows the wait icon and an empty install-style bar; other
                    // sources hide status and progress and label the button by source type.
                    if (this.game.getSourceType() == 6) {
                        updateStatus(R.drawable.ko_ico_download_type_wait);//等待解压
                        setOptionText(R.string.ko_wait_install);
                        updateProgress(0, true);
                    } else {
                        updateStatus(0);
                        if (this.game.getSourceType() == 7) {
                            setOptionText(R.string.ko_startinstall);
                        } else {
                            setOptionText(R.string.ko_delete_game);
                        }

                        updateProgress(0,false);
                    }
                    break;
                case 3: // 安装中
                case 6:
                    loadingImage.setVisibility(VISIBLE);
                    // Clearing first replaces any animation already on the image, so repeated
                    // updates start one fresh radar animation.
                    loadingImage.clearAnimation();
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.ko_radar);
                    loadingImage.setAnimation(animation);
                    animation.startNow();
                    statusIcon.setVisibility(INVISIBLE);
                    // The icon is hidden and emptied while the loading image spins in its place.
                    statusIcon.setImageResource(0);

                    // Only the text is set here, so it shows only if an earlier state left the
                    // status text visible.
                    statusView.setText(getContext().getString(R.string.ko_installing));
                    setOptionText(R.string.ko_installing);
                    updateProgress(this.game.getOrder(), true);
                    break;
                case 4: // 已安装
                    updateStatus(0);
                    if (this.game.getSourceType() == 7) {
                        setOptionText(R.string.ko_uninstall_app);
                    } else {
                        setOptionText(R.string.ko_delete_game);
                    }
                    updateProgress(0,false);
                    break;
                case 5:
                    updateStatus(0);
                    if (this.game.getSourceType() == 7) {
                        setOptionText(R.string.ko_uninstall_app);
                    } else {
                        setOptionText(R.string.ko_delete_game);
                    }
                    updateProgress(0,false);
                    break;
                case 7: // 卸载中
                    // Uninstall shows the radar animation with status text; the button label
                    // changes only for source type 7.
                    loadingImage.setVisibility(VISIBLE);
                    loadingImage.clearAnimation();
                    Animation a = AnimationUtils.loadAnimation(context, R.anim.ko_radar);
                    loadingImage.setAnimation(a);
                    a.startNow();
                    statusView.setVisibility(VISIBLE);
                    statusIcon.setVisibility(VISIBLE);
                    statusView.setText(getContext().getString(R.string.ko_uninstalling));
                    if(this.game.getSourceType() == 7){
                        setOptionText(R.string.ko_uninstalling);
                    }
                    updateProgress(0,false);
                    break;
                default:
                    break;
            }
        }
    }

    public void setOptionVisible(boolean visible) {
        if (visible) {
            optionButton.setVisibility(VISIBLE);
        } else {
            optionButton.setVisibility(GONE);
        }
        this.optionVisible = visible;
    }

    public void updateDownloadProgress(GameInfo game){
        this.game.setPlayType(game.getPlayType());
        this.game.setTask(game.getTask());
          // The argument's order is used: below 100 it becomes install progress, so 60 sets the
          // bar to 60; 100 or more resets the stored order to 0 and shows the delete label with no
          // bar.
          int order = game.getOrder();
        if(order<100){
            this.game.setOrder(order);
            updateStatus(R.drawable.ko_ico_download_type_install);//正在安装
            setOptionText(R.string.ko_installing);
            updateProgress(order, true);
        }else{
            this.game.setOrder(0);
            updateStatus(0);
            setOptionText(R.string.ko_delete_game);
            updateProgress(0,false);
        }

    }

    public GameInfo getGame() {
        return this.game;
    }

    public void setGame(GameInfo game) {
        // Kept as a GameItem so refreshInfo can fall back to its icon.
        if(game instanceof GameItem){
             this.gameItem=(GameItem) game;
         }
        this.game = game;
        if (this.game != null) {
            refreshInfo();
        }
    }

    /**
     * 设置游戏操作的回调
     *
     * @param listener
     */
    public void setGameOptionListener(GameOptionListener listener) {
        // May be null; clicks then send no callback.
        optionListener = listener;
    }

    public void setOptionButtonEnabled(boolean enabled) {
        // Changes only the enabled state; visibility is set through setOptionVisible.
        optionButton.setEnabled(enabled);
    }

}
