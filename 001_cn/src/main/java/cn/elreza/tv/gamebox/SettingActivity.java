package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.views.SettingItemView;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ToastUtils;

public class SettingActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(SettingActivity.class);
    /**
     * 界面布局
     */
    private RelativeLayout rootLayout;
    /**
     * 「关于我们」
     */
    private SettingItemView aboutUsItem;
    /**
     * 「检查更新」
     */
    private SettingItemView updateItem;
    /**
     * 「著作权」
     */
    private SettingItemView copyrightItem;
    /**
     * 「意见与反馈」
     */
    private SettingItemView feedbackItem;
    /**
     * 版本更新回调
     */
    UpdateCheckCallback updateListener;
    /**
     * 是否已经检查过版本更新
     */
    boolean updateChecked;

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    private void notifyGamePadResumed() {
        rootLayout = (RelativeLayout) findViewById(R.id.setting_hfv_root);
        // Inflated with attachToRoot false and then added by hand; the items are looked up inside
        // rootLayout after that.
        View contentView = LayoutInflater.from(this).inflate(R.layout.ko_setting_fragment, rootLayout, false);
        rootLayout.addView(contentView);
        aboutUsItem = (SettingItemView) rootLayout.findViewById(R.id.setting_view_about_us);
        updateItem = (SettingItemView) rootLayout.findViewById(R.id.setting_view_update);
        copyrightItem = (SettingItemView) rootLayout.findViewById(R.id.setting_view_copyright);
        feedbackItem = (SettingItemView) rootLayout.findViewById(R.id.setting_view_feedback);


        // The footer tip icon is loaded and then hidden at once.
        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        String icon1 = ResourceLoader.getUriString("ico_operation_footer_type_2.png");
        ImageLoader.getInstance().display(icon1, bottomBarImage);
        bottomBarImage.setVisibility(View.GONE);

    }

    /**
     * 设置各设置项的标题、图标和点击事件
     */
    private void readBlurBackgroundExtra() {
        aboutUsItem.setTitle(R.string.ko_setting_about_us);
        updateItem.setTitle(R.string.ko_setting_check_update);
        copyrightItem.setTitle(R.string.ko_setting_copyright);
        feedbackItem.setTitle(R.string.ko_setting_feedback);
        aboutUsItem.setTitleDrawableTop(R.drawable.ko_ico_my_set_about);
        updateItem.setTitleDrawableTop(R.drawable.ko_ico_my_set_update);
        copyrightItem.setTitleDrawableTop(R.drawable.ko_ico_my_set_copyright);
        feedbackItem.setTitleDrawableTop(R.drawable.ko_ico_my_set_feedback);
        aboutUsItem.setOnClickListener(new AboutUsClickListener(this));
        updateItem.setOnClickListener(new CheckUpdateClickListener(this));
        copyrightItem.setOnClickListener(new CopyrightClickListener(this));
        feedbackItem.setOnClickListener(new FeedbackClickListener(this));
        // The feedback item is shown only when the device language is Chinese.
        if (!DeviceTypeUtil.isChinese(this)) {
            feedbackItem.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ko_setting_activity);

        updateChecked = false;
        // Items must be looked up before readBlurBackgroundExtra sets their titles, icons and
        // click listeners.
        notifyGamePadResumed();
        readBlurBackgroundExtra();
        // Created in onCreate, which runs before onResume first registers it.
        updateListener = new UpdateCheckCallback(this);
    }

    /**
     * 检查版本更新
     */
    final void recycleBlurBitmap() {
        // Low-end channel devices skip the network check, mark the check as done and report being
        // on the latest version.
        if (KoTvApplication.isLowEndChannelDevice(this)) {
            updateChecked = true;
            ToastUtils.show(this, getString(R.string.ko_setting_update_is_latest));
        } else {
            ToastUtils.show(this, getString(R.string.ko_setting_update_checking));
            UpdateManager.getInstance().addListener(updateListener);
            // Passes 6 with the API base URL and the "tv"/"game_upgrade.fcg" endpoint; results
            // come back through updateListener.
            UpdateManager.getInstance().checkUpdate(this, 6, UrlConfig.getConfig().apiBaseUrl, "tv", "game_upgrade.fcg");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener here stops update callbacks while the screen is paused.
        UpdateManager.getInstance().removeListener(updateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateManager.getInstance().addListener(updateListener);
        // Registering again and clearing updateChecked means each return to the screen starts with
        // no check recorded.
        updateChecked = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
