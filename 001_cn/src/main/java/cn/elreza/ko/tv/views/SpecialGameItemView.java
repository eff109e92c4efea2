/*
 * A focusable game tile that shows a game's icon, its name, and its download or install state.
 * setGame stores the game and tags the view with it, then loads the icon. It then maps the play
 * type to a flag icon, a status icon, and a vertical progress bar with a text label. Clicks and
 * focus changes on the inner zoom layout go to the two listener classes. Those classes read the
 * game, name view and details listener fields directly, which is why those fields are
 * package-visible.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.download.core.DownloadErrors;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class SpecialGameItemView extends AutoZoomItemView {
    static final Logger LOG = Logger.getLogger(SpecialGameItemView.class);
    KoTextView nameView;
    /**
     * Null until setGame is called. refreshState, updateProgress and initImage read it without a
     * null check, so they run only after a non-null game is set.
     */
    GameInfo game = null;
    AutoZoomLinearLayout zoomLayout;
    private ImageView iconView;
    private VerticalProgressBar progressBar;
    private ImageView statusView;
    private ImageView flagView;
    private TextView progressText;
    /**
     * Default image callback, built around this view. setOnImageLoadCallback replaces it, and the
     * replacement is used from the next initImage call on.
     */
    private SpecialItemImageListener imageLoadCallback = new SpecialItemImageListener(this);
    /**
     * Read by GameItemClickListener on every click with no null check.
     */
    OpenGameDetailsListener detailsListener;

    public SpecialGameItemView(Context context) {
        super(context);
        this.inflateLayout(R.layout.ko_special_game_item);
    }

    public SpecialGameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout(R.layout.ko_special_game_item);
    }

    public SpecialGameItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflateLayout(R.layout.ko_special_game_item);
    }

    /**
     * Shows progress as a vertical bar plus a text label. -1 hides both. Any other value reads the
     * play type to pick the label: for type 1 with a task, a red error message or the download
     * speed; for types 0, 3 and 6, a waiting, unzipping or installing string; otherwise a
     * percentage. Play types outside 0, 1, 2, 3 and 6 hide only the label.
     */
    private void updateProgress(int progress, boolean isUnzip) {
        // Both views come from the layout lookup; if either is missing, nothing changes.
        if (this.progressBar != null && this.progressText != null) {
            // -1 hides the progress bar and its label
            if (progress == -1) {
                this.progressBar.setVisibility(View.GONE);
                this.progressText.setVisibility(View.GONE);
            } else {
                int playType = this.game.getPlayType();
                if (2 == playType || 3 == playType || 1 == playType || 0 == playType || 6 == playType) {
                    this.progressText.setVisibility(View.VISIBLE);
                    this.progressText.setTextColor(getContext().getResources().getColor(R.color.ko_white_per80));
                    Task task = this.game.getTask();
                    // A task status of 4 is shown as an error, and DownloadErrors turns the task's
                    // error code into the message.
                    if (1 == playType && task != null) {
                        if (task.getStatus() == 4) {
                            this.progressText.setText(DownloadErrors.getErrorMessage(getContext(), task.getErrorCode()));
                            this.progressText.setTextColor(getContext().getResources().getColor(R.color.ko_font_red));
                        } else {
                            this.progressText.setText(FileUtil.formatSize(task.getSpeed(), false).concat("/S"));
                            this.progressText.setTextColor(getContext().getResources().getColor(R.color.ko_white_per80));
                        }
                    } else if (0 == playType) {
                        this.progressText.setText(this.getContext().getString(R.string.ko_wait_downloading));
                    } else if (3 == playType) {
                        if (this.game.getSourceType() == 8) {
                            this.progressText.setText(this.getContext().getString(R.string.ko_unzipping));
                        } else {
                            this.progressText.setText(this.getContext().getString(R.string.ko_installing));
                        }
                    } else if (6 == playType) {
                        this.progressText.setText(this.getContext().getString(R.string.ko_installing));
                    } else {
                        // Reached for type 2, and for type 1 when the game has no task.
                        this.progressText.setText(String.valueOf(progress) + "%");
                    }
                } else {
                    this.progressText.setVisibility(View.GONE);
                }

                this.progressBar.setVisibility(View.VISIBLE);
            }

            // The drawable is chosen even when progress is -1, so a hidden bar still switches
            // style.
            if (isUnzip) {
                this.progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.ko_unzip_v_progressbar));
            } else {
                this.progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.ko_download_v_progressbar));
            }

            // The value is inverted: 25 percent done sets 75. For -1 this passes 101, which
            // ProgressBar limits to its maximum.
            this.progressBar.setProgress(100 - progress);
        }
    }

    /**
     * Zero or a negative id hides the icon; any positive resource id shows it.
     */
    private void setStatusIcon(int resId) {
        if (this.statusView != null) {
            if (resId <= 0) {
                this.statusView.setVisibility(View.GONE);
            } else {
                this.statusView.setVisibility(View.VISIBLE);
                this.statusView.setImageResource(resId);
            }
        }
    }

    /**
     * Same rule as setStatusIcon, applied to the flag icon.
     */
    private void setFlagIcon(int resId) {
        if (this.flagView != null) {
            if (resId <= 0) {
                this.flagView.setVisibility(View.GONE);
            } else {
                this.flagView.setVisibility(View.VISIBLE);
                this.flagView.setImageResource(resId);
            }
        }
    }

    /**
     * Maps the game's play type to the three indicators. Type -1 clears them all. Type 0 shows
     * waiting. Type 1 shows downloading with a rounded percentage. Type 2 counts as done unless
     * the source type is 6, which shows waiting in the unzip style. Types 3 and 6 use the game's
     * order value as progress until it reaches 100, then count as done. Types 4 and 5 count as
     * done. Any other type leaves the indicators as they were.
     */
    private void refreshState() {
        int playType = this.game.getPlayType();
        Task task = this.game.getTask();
        switch (playType) {
            case -1:
                this.setFlagIcon(0);
                this.setStatusIcon(0);
                this.updateProgress(-1, false);
                break;
            case 0:
                this.setFlagIcon(0);
                this.setStatusIcon(R.drawable.ko_ico_download_type_wait);
                this.updateProgress(0, false);
                break;
            case 1:
                this.setFlagIcon(0);
                this.setStatusIcon(R.drawable.ko_ico_download_type_download);
                // Needs a task; a zero total size shows 0. Example: 30 of 120 bytes gives 3000 /
                // 120 = 25.
                this.updateProgress(task.getFileSize() == 0 ? 0 : (int) (0.5 + task.getDownloadedSize() * 100.0 / task.getFileSize()), false);
                break;
            case 2:
                if (this.game.getSourceType() == 6) {
                    this.setFlagIcon(0);
                    this.setStatusIcon(R.drawable.ko_ico_download_type_wait);
                    this.updateProgress(0, true);
                    return;
                }

                this.setFlagIcon(R.drawable.ko_ico_game_done_tag);
                this.setStatusIcon(0);
                this.updateProgress(-1, false);
                break;
            case 3:
            case 6:
                // The game's order value serves as the progress here; 100 or more counts as
                // finished.
                int progress = this.game.getOrder();
                if (progress < 100) {
                    this.setFlagIcon(0);
                    this.setStatusIcon(R.drawable.ko_ico_download_type_install);
                    this.updateProgress(progress, true);
                } else {
                    this.setFlagIcon(R.drawable.ko_ico_game_done_tag);
                    this.setStatusIcon(0);
                    this.updateProgress(-1, false);
                }
                break;
            case 4:
            case 5:
                this.setFlagIcon(R.drawable.ko_ico_game_done_tag);
                this.setStatusIcon(0);
                this.updateProgress(-1, false);
        }

    }

    @Override
    protected void initImage() {
        // The value from getPreferredImageUrl is used as the image address, with 8px corner
        // rounding.
        String iconUrl = this.game.getPreferredImageUrl();
        // The callback field is read at this moment, so a callback set later applies only to the
        // next load.
        ImageLoader.getInstance().displayImage(iconUrl, this.iconView, R.drawable.ko_item_default_bg_big_shape, false, this.imageLoadCallback, this.getContext().getResources().getDimensionPixelSize(R.dimen.radius8px));
    }

    /**
     * Called from every constructor. After the base inflation it looks up the child views and
     * attaches both listeners to the zoom layout rather than to this view, so clicks and focus on
     * that inner area drive them. A missing zoom layout makes the listener calls fail.
     */
    @Override
    protected void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        this.zoomLayout = (AutoZoomLinearLayout) this.findViewById(R.id.special_game_az_icon);
        this.iconView = (ImageView) this.findViewById(R.id.special_game_iv_icon);
        this.nameView = (KoTextView) this.findViewById(R.id.special_game_tv_name);
        this.statusView = (ImageView) this.findViewById(R.id.special_game_item_iv_status);
        this.progressText = (TextView) this.findViewById(R.id.special_game_item_tv_loadprogress);
        this.progressBar = (VerticalProgressBar) this.findViewById(R.id.special_game_item_vpb_load);
        this.flagView = (ImageView) this.findViewById(R.id.special_game_item_iv_flag);
        this.zoomLayout.setOnClickListener(new GameItemClickListener(this));
        this.zoomLayout.setOnFocusChangeListener(new GameItemFocusListener(this));
    }

    public GameInfo getGame() {
        return this.game;
    }

    @Override
    public int getViewHeight() {
        return this.iconView.getHeight();
    }

    @Override
    public int getViewWidth() {
        return this.iconView.getWidth();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Order matters here: the name, icon and state all read the game, so they run only after it is
     * stored. A null game clears the tag but leaves the previous name, icon and indicators on
     * screen.
     */
    public void setGame(GameInfo game) {
        this.game = game;
        this.setTag(this.game);
        if (this.game != null) {
            this.nameView.setText(this.game.getDisplayName(this.getContext()));
            this.initImage();
            this.refreshState();
        }

    }

    /**
     * To affect the first icon load, call this before setGame.
     */
    public void setOnImageLoadCallback(SpecialItemImageListener callback) {
        this.imageLoadCallback = callback;
    }

    public void setOpenGameDetailsListener(OpenGameDetailsListener listener) {
        this.detailsListener = listener;
    }
}
