/*
 * Draws one game as a TV tile with an icon, its name without extension, a status icon, a corner
 * flag and a vertical progress bar with a caption. setGame stores the GameInfo, redraws the name
 * and reloads the icon only when they differ from the last shown values, and then calls
 * refreshState. refreshState picks the flag, status icon and progress from the play type.
 * updateGameState copies task and play type from another GameInfo into the stored one, so setGame
 * must have run first. updateDownloadProgress turns the order value into install progress for play
 * types 3 and 6.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.download.core.DownloadErrors;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.focus.FocusedContentProvider;

/**
 * TV游戏视图
 *
 */
public class GameItemView extends RelativeLayout implements
        FocusedContentProvider {

    private static final Logger logger = Logger.getLogger(GameItemView.class);

    /**
     * The layout is inflated into this view itself so initViews can look up the child ids; a
     * missing id leaves its field null, which the icon and progress helpers check before use.
     */
    public GameItemView(Context context, int layout) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layout, this);
        initViews();
    }

    private ImageView iconView; // 图片
    private TextView nameView; // 游戏名称
    private ImageView statusIcon;// 状态图标
    private VerticalProgressBar progressBar;// 进度条
    private TextView progressText; // 进度文字
    private ImageView flagIcon; // 标记角标

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.game_item_iv_icon);
        nameView = (TextView) findViewById(R.id.game_item_tv_name);
        statusIcon = (ImageView) findViewById(R.id.game_item_iv_status);
        flagIcon = (ImageView) findViewById(R.id.game_item_iv_flag);
        progressText = (TextView) findViewById(R.id.game_item_tv_loadprogress);

        progressBar = (VerticalProgressBar) findViewById(R.id.game_item_vpb_load);
    }

    /**
     * 设置状态图标
     *
     * @param iconRes
     */
    private void setStatusIcon(int iconRes) {
        if (statusIcon == null) {
            return;
        }
        // Zero or a negative id hides the icon; refreshState passes 0 to clear it.
        if (iconRes <= 0) {
            statusIcon.setVisibility(GONE);
        } else {
            statusIcon.setVisibility(VISIBLE);
            statusIcon.setImageResource(iconRes);
        }
    }

    /**
     * 更新进度
     *
     * @param p     进度
     * @param unzip 是否解压状态
     */
    private void updateProgress(int p, boolean unzip) {
        if (progressBar == null || progressText == null) {
            return;
        }

        // 进度条显示
        if (p == -1) {
            // A value of -1 hides both bar and caption; any other value shows the bar.
            progressBar.setVisibility(GONE);
            progressText.setVisibility(GONE);
        } else {
            // Only play types 0, 1, 2, 3 and 6 get a caption: 0 shows waiting, 3 shows unzipping
            // for source type 8 and installing otherwise, 6 shows installing, 1 with a task shows
            // an error or the speed, and the rest (2, or 1 without a task) show p followed by a
            // percent sign.
            int playType = game.getPlayType();
            if (3 == playType
                    || 6 == playType
                    || 1 == playType
                    || playType == 0 || 2 == playType) {
                progressText.setVisibility(VISIBLE);
                // The white colour is set before the branches, so a red error colour from an
                // earlier call is replaced unless the error branch runs again.
                progressText.setTextColor(getContext()
                        .getResources()
                        .getColor(R.color.ko_white_per80));
                Task task = game.getTask();
                if (playType == 0) {
                    progressText.setText(getContext().getString(R.string.ko_wait_downloading));
                } else if (3 == playType) {
                    if(game.getSourceType() == 8){
                        progressText.setText(getContext().getString(R.string.ko_unzipping));
                    }else{
                        progressText.setText(getContext().getString(R.string.ko_installing));
                    }
                } else if (6 == playType){
                    progressText.setText(getContext().getString(R.string.ko_installing));
                } else if (1 == playType
                        && task != null) {
                    // 判断状态 满足条件 设置显示文案
                    if (task.getStatus() == 4) {
                        // Task status 4 shows the message DownloadErrors gives for the task's
                        // error code, in red.
                        progressText.setText(DownloadErrors.getErrorMessage(getContext(), task.getErrorCode()));
                        progressText.setTextColor(getContext()
                                .getResources()
                                .getColor(R.color.ko_font_red));
                    } else {
                        // The speed goes through FileUtil.formatSize and gets "/S" appended.
                        String sizeString = FileUtil.formatSize(
                                task.getSpeed(), false);
                        progressText.setText(sizeString.concat("/S"));
                        progressText.setTextColor(getContext()
                                .getResources()
                                .getColor(R.color.ko_white_per80));
                    }
                } else {
                    progressText.setText(p + "%");
                }
            } else {
                progressText.setVisibility(GONE);
            }
            progressBar.setVisibility(VISIBLE);
        }
        // 进度条样式
        if (unzip) {
            // Only the drawable changes with unzip; it is set even when the bar was just hidden.
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_unzip_v_progressbar));
        } else {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_download_v_progressbar));
        }

        // The bar fills in reverse of p: p 30 sets progress 70, and p 0 sets a full 100.
        progressBar.setProgress(100 - p);
    }

    // 上次显示的游戏名称
    private String lastName;
    // 上次显示的游戏图标地址
    private String lastIconUrl;


    private void refreshInfo() {
        // The name shown is compared with the last one, so repeated refreshes with the same name
        // do not reset the text.
        if (lastName == null
                || !lastName.equals(game
                .getDisplayName(getContext()))) {
            lastName = game.getDisplayName(getContext());

            // The extension is stripped for display only; lastName keeps the full name for the
            // comparison.
            nameView.setText(stripExtension(lastName));
        }
        // The icon reloads only when the URL changes. While getPreferredImageUrl() is null, it
        // reloads on every refresh.
        if (lastIconUrl == null
                || !lastIconUrl.equals(game.getPreferredImageUrl())) {
            lastIconUrl = game.getPreferredImageUrl();
            ImageLoader.getInstance().displayImage(
                    lastIconUrl,
                    iconView,
                    R.drawable.ko_ico_game_normal,
                    getResources().getDimensionPixelSize(
                            R.dimen.radius20px));
        }
        // State is redrawn on every refreshInfo, even when name and icon were unchanged.
        refreshState();
    }

    /**
     * 设置角标图标
     *
     * @param iconRes
     */
    private void setFlagIcon(int iconRes) {
        if (flagIcon == null) {
            return;
        }
        if (iconRes <= 0) {
            flagIcon.setVisibility(GONE);
        } else {
            flagIcon.setVisibility(VISIBLE);
            flagIcon.setImageResource(iconRes);
        }
    }

    private void refreshState() {
        int playType = this.game.getPlayType();
        Task task = this.game.getTask();
        switch (playType) {
            case -1:
                // Games not yet downloaded show the new tag only while isChecked is true; the bar
                // is hidden.
                if (game.isChecked()) {
                    setFlagIcon(R.drawable.ko_ico_game_new_tag);
                } else {
                    setFlagIcon(0);
                }
                setStatusIcon(0);
                updateProgress(-1, false);
                break;
            case 0: // 等待下载
                setFlagIcon(0);
                setStatusIcon(R.drawable.ko_ico_download_type_wait);
                updateProgress(0, false);
                break;
            case 1:
                setFlagIcon(0);
                setStatusIcon(R.drawable.ko_ico_download_type_download);// 正在下载
                // With no task the bar keeps its earlier value for this state.
                if(task!=null){
                    long current = task.getDownloadedSize();
                    long total = task.getFileSize();
                    // The division is on longs, so it yields the floor percentage: 250 of 1000
                    // bytes gives 25, and a total of 0 gives 0 without dividing.
                    updateProgress(total > 0 ? (int) (current * 100 / total + 0.5) : 0, false);

                }
                break;
            case 2: // 已下载
                // Source type 6 keeps a wait icon and an empty unzip-style bar; any other source
                // shows the done tag and hides the bar.
                if (6 == game.getSourceType()) {
                    setFlagIcon(0);
                    setStatusIcon(R.drawable.ko_ico_download_type_wait);// 等待解压
                    updateProgress(0, true);
                } else {
                    setFlagIcon(R.drawable.ko_ico_game_done_tag);
                    setStatusIcon(0);
                    updateProgress(-1, false);
                }
                break;
            case 6:
            case 3: // 安装中
                // Install states go through updateDownloadProgress with the stored game, so its
                // order decides between progress and the done tag.
                updateDownloadProgress(game);
                break;
            case 5:
            case 4:
                setFlagIcon(R.drawable.ko_ico_game_done_tag);
                setStatusIcon(0);
                updateProgress(-1, false);
                break;
        }
    }

    private GameInfo game;

    /**
     * 更新游戏状态
     *
     * @param game
     */
    public void updateGameState(GameInfo game) {

        if (game != null) {
            // Only task and play type are copied; name, icon and order in the stored game stay as
            // they were.
            this.game.setTask(game.getTask());
            this.game.setPlayType(game.getPlayType());
            refreshState();
        }
    }

    /**
     * 更新游戏下载进度
     *
     * @param game
     */
    public void updateDownloadProgress(GameInfo game) {
        // Order below 100 is shown as install progress: 40 sets the install icon and, through the
        // reversed bar, progress 60. Order 100 or more is stored as 100 and the done tag replaces
        // the bar.
        int order = game.getOrder();
        if (order < 100) {
            this.game.setOrder(order);
            setFlagIcon(0);
            setStatusIcon(R.drawable.ko_ico_download_type_install); // 安装中
            updateProgress(this.game.getOrder(), true);
        } else {
            this.game.setOrder(100);
            setFlagIcon(R.drawable.ko_ico_game_done_tag);
            setStatusIcon(0);
            updateProgress(-1, false);
        }
    }

    @Override
    public View getFocusedContent() {
        // The icon, not the whole tile, is returned as the focused content.
        return iconView;
    }

    public GameInfo getGame() {
        return this.game;
    }

    public TextView getNameView() {
        return nameView;
    }

    public void setGame(GameInfo game) {
        // A null game is stored but leaves the shown views as they were.
        this.game = game;
        if (this.game != null) {
            refreshInfo();
        }
    }

    /**
     * 去除文件名中的扩展名
     *
     * @param filename
     * @return 一个没有扩展名的文件名
     */
    private String stripExtension(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return filename;
        }
        // Only a dot after the first character counts, so ".hidden" stays whole while "a.b.zip"
        // becomes "a.b".
        int i = filename.lastIndexOf(".");
        String name = filename;
        if (i > 0) {
            name = filename.substring(0, i);
        }

        return name;
    }

}
