/*
 * Shows the download or play state of one GameInfo as a focusable button made of a background bar,
 * a vertical progress bar, a status name, a secondary info line and an animated loading image, all
 * inflated from a single layout. refreshState chooses the texts, icons, visibility and background
 * from the item's size text, play type, source type and task. updateProgress sets the bar's value
 * and drawable separately. Focus changes go through setBlueStyle, so the blue or grey look follows
 * focus and is drawn again from the last item.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.download.core.DownloadErrors;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DateUtils;
import cn.elreza.ko.util.FileUtil;

public class DownLoadButton extends AutoZoomItemView {
   private static final Logger logger = Logger.getLogger(DownLoadButton.class);
    private TextView statusInfo;// 下载速度
    private TextView barBg;// 游戏下载背景
    private VerticalProgressBar progressBar;// 下载进度设置
    private TextView statusName;// 状态名称
    private ImageView loadingImage;
    /**
     * Starts true, so a button that has never changed focus is drawn in the blue style until
     * onFocusChanged or setBlueStyle sets the flag.
     */
    private boolean blueStyle = true;
    /**
     * Assigned by the one- and two-argument constructors after the chained call returns;
     * refreshState reads it for the margin dimension and the radar animation.
     */
    private Context context;
    /**
     * Last item passed to refreshState; setBlueStyle draws again from it.
     */
    private GameInfo downloadItem;
    /**
     * Each refreshState gives it new MATCH_PARENT layout params, with margins only in the grey
     * style.
     */
    private RelativeLayout parentLayout;

    public DownLoadButton(Context context) {
        this(context, null);
        this.context = context;
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Each of the other constructors ends up here; the layout is inflated into this view itself,
     * so every child looked up below exists once construction ends.
     */
    public DownLoadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ko_down_load_button, this);
        parentLayout = (RelativeLayout) findViewById(R.id.down_load_rl_parent);
        barBg = (TextView) findViewById(R.id.game_details_view_tv_bar_bg);
        barBg = (TextView) findViewById(R.id.game_details_view_tv_bar_bg);
        progressBar = (VerticalProgressBar) findViewById(R.id.game_details_view_pg_bar);
        statusName = (TextView) findViewById(R.id.game_details_view_tv_status_name);
        statusInfo = (TextView) findViewById(R.id.game_details_view_tv_status_info);
        loadingImage = (ImageView) findViewById(R.id.game_details_view_loading_image);
    }

    /**
     * 更新进度
     *
     * @param progress 下载进度
     */
    public void updateProgress(int progress, boolean down) {
        // down selects the download drawables and false selects the unzip ones; at 95 or more the
        // _max variant is used, so progress 94 keeps the normal drawable and 95 switches.
        if (down) {
            if (progress >= 95) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_download_progressbar_max));

            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_download_progressbar));
            }

        } else {
            if (progress >= 95) {

                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_unzip_progressbar_max));
            } else {

                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_unzip_progressbar));

            }
        }

        // The drawable is swapped before the value is set, so the new value is drawn with the
        // matching look.
        progressBar.setProgress(progress);
    }

    /**
     * 刷新状态
     *
     * @param item 游戏item
     */
    public void refreshState(GameInfo item) {
        // Stored before anything else, so a later setBlueStyle can draw again even when this call
        // returns early below.
        downloadItem = item;
        // When not empty, this size text is read as a date and shown instead of any play-type
        // state.
        String onlineTime = item.getSizeText();
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The grey style insets the content by the 5px frame dimension on all four sides and uses
        // the grey bar, while the blue style fills the parent with no margin and uses the blue
        // bar. Later branches may still replace the background.
        if (blueStyle == false) {
            int margin = (int) context.getResources().getDimension(R.dimen.game_details_view_frame_width_5px);
            param.setMargins(margin, margin, margin, margin);
            parentLayout.setLayoutParams(param);
            barBg.setBackgroundResource(R.drawable.ko_button_shap_grey);
        } else {
            int margin = (int) context.getResources().getDimension(R.dimen.game_details_view_frame_width_5px);
            param.setMargins(0, 0, 0, 0);
            parentLayout.setLayoutParams(param);
            barBg.setBackgroundResource(R.drawable.ko_button_shap_blue);
        }


        // 未上线
        if (onlineTime != null && !onlineTime.equals("")) {
            onlineTime = DateUtils.formatDate(onlineTime, getResources().getString(R.string.ko_data_format_ymd),
                    getResources().getString(R.string.ko_data_format_md));
            statusName.setText(getResources().getString(R.string.ko_online_time, new Object[]{onlineTime}));
            barBg.setBackgroundResource(R.drawable.ko_button_shap_grey);
            loadingImage.clearAnimation();
            loadingImage.setVisibility(GONE);
            statusInfo.setVisibility(GONE);
            return;
        }

        // Each case sets statusName and decides whether statusInfo and loadingImage are visible;
        // the default branch changes nothing after the style step, so the earlier texts stay.
        switch (item.getPlayType()) {
            case -1: {
                // Source type 7 shows ko_confirm_download, and every other source type shows
                // ko_serachgame.
                if (item.getSourceType() == 7) {
                    statusName.setText(getResources().getString(R.string.ko_confirm_download));
                } else {
                    statusName.setText(getResources().getString(R.string.ko_serachgame));
                }
                statusInfo.setVisibility(View.GONE);
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                break;
            }
            case 3:
            case 6:
            {
                // clearAnimation stops any earlier radar animation before a new ko_radar animation
                // is loaded, attached and started right away.
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.ko_radar);
                loadingImage.setAnimation(animation);
                animation.startNow();
                statusName.setText(R.string.ko_installing);
                statusInfo.setVisibility(View.GONE);
                break;
            }

            case 0: {
                // The name reuses ko_canceldownload as case 1 does, while the info line shows the
                // wait icon and text in ko_white_per80.
                statusName.setText(R.string.ko_canceldownload);
                statusInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_download_type_wait, 0, 0, 0);
                statusInfo.setText(R.string.ko_wait_downloading);
                statusInfo.setTextColor(getContext().getResources().getColor(R.color.ko_white_per80));
                statusInfo.setVisibility(View.VISIBLE);
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // Source types other than 6 and 7 get the start-game text with a play icon and no
                // info line; 6 and 7 get the start-install text, with the install icon on an empty
                // but visible info line.
                if (item.getSourceType() != 6 && item.getSourceType() != 7) {
                    statusName.setText(R.string.ko_startgame);
                    statusName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_info_play, 0, 0, 0);
                    statusInfo.setVisibility(View.GONE);
                } else {
                    statusName.setText(R.string.ko_startinstall);
                    statusInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_download_type_install, 0, 0, 0);
                    statusInfo.setText("");
                    statusInfo.setVisibility(View.VISIBLE);
                }
                // The green bar appears only in the blue style; in the grey style the grey bar set
                // above stays.
                if (blueStyle == true) {
                    barBg.setBackgroundResource(R.drawable.ko_button_shap_green);
                }
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                break;
            }
            case 4:
            case 5: {
                // Source type 7 shows ko_startapp and anything else shows ko_startgame; both get
                // the play icon.
                if (item.getSourceType() == 7) {
                    statusName.setText(getResources().getString(R.string.ko_startapp));
                } else {
                    statusName.setText(R.string.ko_startgame);
                }
                statusName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_info_play, 0, 0, 0);
                if (blueStyle == true) {
                    barBg.setBackgroundResource(R.drawable.ko_button_shap_green);
                }
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                statusInfo.setVisibility(View.GONE);
                break;
            }
            case 1: {
                Task task = item.getTask();
                // With no task the speed falls back to 0.
                long speed = task != null ? task.getSpeed() : 0;
                statusName.setText(R.string.ko_canceldownload);
                statusInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_download_type_download, 0, 0, 0);
                // Task status 4 replaces the speed with the message of its error code, in red.
                if (task != null && task.getStatus() == 4) {
                    statusInfo.setText(DownloadErrors.getErrorMessage(getContext(), task.getErrorCode()));
                    statusInfo.setTextColor(getContext().getResources().getColor(R.color.ko_font_red));
                } else {
                    // The speed goes through FileUtil.formatSize and gets /S appended.
                    statusInfo.setText(FileUtil.formatSize(speed, false).concat("/S"));
                    statusInfo.setTextColor(getContext().getResources().getColor(R.color.ko_white_per80));
                }
                statusInfo.setVisibility(View.VISIBLE);
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置蓝色还是灰色样式
     *
     * @param flag true为蓝色样式 false为灰色样式
     */
    public void setBlueStyle(boolean flag) {
        // Redraws with the item from the last refreshState.
        // With no item stored yet, only the style is kept until refreshState is called.
        blueStyle = flag;
        if (downloadItem != null) {
            refreshState(downloadItem);
        }
    }

    /**
     * 焦点变化时切换样式
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The style is switched before the superclass handles focus, so gaining focus draws the
        // blue style and losing it draws the grey style.
        setBlueStyle(gainFocus);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * 设置进度条隐藏或者显示
     *
     * @param enable 是否需要显示进度条
     */
    public void setProgressEnable(boolean enable) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        if (enable) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }

    }

}
