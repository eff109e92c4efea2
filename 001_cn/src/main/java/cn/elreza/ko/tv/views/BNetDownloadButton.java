/*
 * A download control for a game tile. It inflates one layout and switches among three parts: a
 * download button, a downloading area and a start button. The downloading area shows either
 * waiting text or speed and percentage progress. Callers attach click and focus listeners and push
 * progress through updateProgress. They either call the show methods directly or let bindTask
 * choose a state from whether the game is installed and from the stored task status. The focus
 * helpers move focus to whichever part is showing.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.item.DownloadItem;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.image.ImageViewUtils;

import java.text.DecimalFormat;

public class BNetDownloadButton extends BaseDownloadButton {

    private static final Logger logger = Logger.getLogger(BNetDownloadButton.class);

    private Context context;

    private View downloadButton;
    private FrameLayout downloadingLayout;
    private ProgressBar progressBar;
    private LinearLayout textProgressLayout;
    private TextView progressTitle;
    private TextView progressText;
    /**
     * Formats the rate with at least one integer digit and exactly two decimals, so 5 becomes
     * "5.00" and 42.567 becomes "42.57".
     */
    private DecimalFormat percentFormat = new DecimalFormat("##0.00");
    private LinearLayout rapidStartButton;

    private TextView downloadTitle;
    private TextView waitingText;
    private ImageView rapidStartEffect;
    private ImageView rapidStartIcon;
    private ImageView downloadIcon;
    private TextView rapidStartText;

    /**
     * Delegates to the three-argument constructor, which does the inflation, and then keeps the
     * context; the two-argument constructor does the same.
     */
    public BNetDownloadButton(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public BNetDownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public BNetDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as the root attaches the layout's views to this control, so the
        // findViewById lookups below search inside it.
        LayoutInflater.from(context).inflate(R.layout.ko_bnet_download_button, this);

        downloadButton = this.findViewById(R.id.battle_hall_main_download_button);
        downloadingLayout = (FrameLayout) this.findViewById(R.id.battle_hall_main_downloading_button);
        progressBar = (ProgressBar) findViewById(R.id.battle_hall_main_progressbar);
        rapidStartButton = (LinearLayout) findViewById(R.id.battle_hall_main_rapid_start_button);
        // The start button begins hidden but still takes up space, until one of the show methods
        // sets every part explicitly.
        rapidStartButton.setVisibility(View.INVISIBLE);
        rapidStartEffect = (ImageView) findViewById(R.id.battle_hall_main_rapid_start_btn_effect_iv);

        downloadTitle = (TextView) findViewById(R.id.battle_hall_main_download_title_iv);
        progressTitle = (TextView) findViewById(R.id.battle_hall_main_downloading_tv);
        progressText = (TextView) findViewById(R.id.battle_hall_main_downloading_progress_tv);
        textProgressLayout = (LinearLayout) findViewById(R.id.battle_hall_main_text_progress_ll);
        waitingText = (TextView) findViewById(R.id.battle_hall_main_download_waiting_tv);
        rapidStartIcon = (ImageView) findViewById(R.id.battle_hall_main_rapid_start_ico_iv);
        downloadIcon = (ImageView) findViewById(R.id.battle_hall_main_download_ico_iv);
        rapidStartText = (TextView) findViewById(R.id.battle_hall_main_rapid_start_tv);
    }

    /**
     * Each check that passes calls requestFocus, so if more than one part were visible, the last
     * one checked would end with focus. The order is start button, then download button, then
     * downloading area. The show methods leave only one of them visible, so normally only one call
     * is made.
     */
    public void focusVisibleButton() {
        if (rapidStartButton != null && rapidStartButton.getVisibility() == View.VISIBLE) {
            rapidStartButton.requestFocus();
        }
        if (downloadButton != null && downloadButton.getVisibility() == View.VISIBLE) {
            downloadButton.requestFocus();
        }
        if (downloadingLayout != null && downloadingLayout.getVisibility() == View.VISIBLE) {
            downloadingLayout.requestFocus();
        }
    }

    /**
     * One listener is shared by all three parts, so it must tell them apart by the view it
     * receives.
     */
    public void setBtnFocusChangedListene(OnFocusChangeListener onFocusChangeListener) {
        rapidStartButton.setOnFocusChangeListener(onFocusChangeListener);
        downloadButton.setOnFocusChangeListener(onFocusChangeListener);
        downloadingLayout.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Only the download button gets this listener; the downloading area and start button are wired
     * through other setters.
     */
    public void setDownloadClickListener(OnClickListener onClickListener) {
        downloadButton.setOnClickListener(onClickListener);
    }

    public void setProgressTitleTips(int resId) {
        progressTitle.setText(resId);
    }

    public void setProgressTitleTips(String title) {
        progressTitle.setText(title);
    }

    public void setStartBtnClickListener(OnClickListener clickListener) {
        rapidStartButton.setOnClickListener(clickListener);
    }

    public void setStartButtonSelected(boolean selected) {

    }

    /**
     * The same rate feeds both displays. The text keeps two decimals, while the bar gets the value
     * truncated to an int, so 42.567 shows as "42.57" and sets progress 42. The speed string
     * replaces the progress title and overwrites any text set through setProgressTitleTips.
     */
    public void updateProgress(float rate, String downloadSpeed) {
        progressTitle.setText(downloadSpeed);
        progressText.setText(percentFormat.format(rate));
        progressBar.setProgress((int) rate);
    }

    /**
     * 焦点跟进，跟进操作类型是什么
     *
     * @param focusOption 1 当前焦点在下载 进度区域  2 当前焦点在下载按钮或者等待区域  3 当前按钮在开始按钮
     */
    public void focusPart(int focusOption) {
        // Values other than 1, 2 or 3 match no case and leave focus where it is.
        switch (focusOption) {
            case 1:
                downloadingLayout.requestFocus();
                break;
            case 2:
                downloadButton.requestFocus();
                break;
            case 3:
                rapidStartButton.requestFocus();
                break;
        }
    }

    /**
     * An installed game always shows the start button, whatever its task says; otherwise the task
     * status chooses the state.
     */
    public void bindTask(DownloadItem pDownloadItem) {
        if (pDownloadItem == null) {
            // With no item, the start-effect image is hidden and released through ImageViewUtils
            // before the control falls back to the download button.
            rapidStartEffect.setVisibility(INVISIBLE);
            ImageViewUtils.release(rapidStartEffect);
            showDownloadButton();
        } else {
            if (GameManager.getInstance().isGameInstalled(pDownloadItem.getGameId())) {
                showStartButton();
            } else {
                Task dbTask = pDownloadItem.getTask();
                int taskState;
                if (dbTask == null) {
                    // A missing task is given status 5, which has no case below, so it reaches the
                    // default branch and shows the download button.
                    taskState = 5;
                } else {
                    taskState = dbTask.getStatus();
                }
                switch (taskState) {
                    case 0:
                        // Status 0 changes nothing, so whichever part was showing before stays
                        // visible.
                        break;
                    case 1:
                        // 下载中
                        showDownloadingState();
                        break;
                    // Status 6 shows the start button even though the game is not reported as
                    // installed.
                    case 6:
                        showStartButton();
                        break;
                    // Any other status, including the 5 used for a missing task, shows the
                    // download button; bindTask never selects the waiting state.
                    default:
                        showDownloadButton();
                        break;
                }
            }
        }
    }

    public void setDownloadTitle(String string, boolean showDownloadIcon) {
        downloadTitle.setText(string);
        // GONE rather than INVISIBLE lets the title use the icon's space when the icon is hidden.
        downloadIcon.setVisibility(showDownloadIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * Each show method sets all three main parts so that exactly one is visible; the text progress
     * block is visible only in the downloading state.
     */
    public void showDownloadButton() {
        downloadButton.setVisibility(VISIBLE);
        downloadingLayout.setVisibility(GONE);
        rapidStartButton.setVisibility(GONE);
        textProgressLayout.setVisibility(GONE);
    }

    public void showStartButton() {
        downloadButton.setVisibility(GONE);
        downloadingLayout.setVisibility(GONE);
        rapidStartButton.setVisibility(VISIBLE);
        textProgressLayout.setVisibility(View.GONE);
    }

    /**
     * 下载等待状态
     */
    public void showWaitingState() {
        // Waiting and downloading share the downloading area and differ only in whether the
        // waiting text or the text progress block is shown.
        downloadButton.setVisibility(GONE);
        downloadingLayout.setVisibility(VISIBLE);
        waitingText.setVisibility(View.VISIBLE);
        rapidStartButton.setVisibility(GONE);
        textProgressLayout.setVisibility(View.GONE);
    }

    /**
     * 下载中状态
     */
    public void showDownloadingState() {
        downloadButton.setVisibility(GONE);
        downloadingLayout.setVisibility(VISIBLE);
        waitingText.setVisibility(View.GONE);
        rapidStartButton.setVisibility(GONE);
        textProgressLayout.setVisibility(View.VISIBLE);
    }

}
