/*
 * Checks for an app update and drives the download and install screen. onCreate binds the title,
 * text, button and progress views, sets the progress range to 0–100 and creates an
 * UpdateDownloadCallback. onResume registers that callback with the shared UpdateManager and
 * starts a check, and onPause unregisters it, so the callback is attached only between resume and
 * pause. isForceUpdate, together with view visibility, decides whether BACK is blocked.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.FileDigest;

import java.io.File;

public class SettingUpdateActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(SettingUpdateActivity.class);
    boolean isDownloading;
    boolean isForceUpdate;
    ProgressBar progressBar;
    RelativeLayout progressLayout;
    KoButton cancelButton;
    KoButton confirmButton;
    KoButton installButton;
    TextView contentView;
    TextView downloadHintView;
    /**
     * Registered in onResume and removed in onPause; the same instance goes to both calls so the
     * removal matches the registration.
     */
    private UpdateDownloadCallback upgradeCallback;
    TextView titleView;

    private void readBlurBackgroundExtra() {
        this.titleView = (TextView) findViewById(R.id.setting_update_tv_title);
        this.contentView = (TextView) findViewById(R.id.setting_update_tv_content);
        this.downloadHintView = (TextView) findViewById(R.id.setting_update_tv_download_hint);
        this.confirmButton = (KoButton) findViewById(R.id.setting_update_bt_confirm);
        this.cancelButton = (KoButton) findViewById(R.id.setting_update_bt_cancel);
        this.installButton = (KoButton) findViewById(R.id.setting_update_bt_install);
        this.progressLayout = (RelativeLayout) findViewById(R.id.setting_update_lyt_progress);
        this.progressBar = (ProgressBar) findViewById(R.id.setting_update_pb_download);
        // Each of the three buttons gets its own listener built around this activity; the action
        // each one performs is decided inside those listener classes.
        this.confirmButton.setOnClickListener(new UpdateCancelClickListener(this));
        this.cancelButton.setOnClickListener(new UpdateButtonClickListener(this));
        this.installButton.setOnClickListener(new UpdateInstallClickListener(this));
        this.progressBar.setMax(100);
        // The hint starts at 0 percent, formatted into the downloading string, before any progress
        // value is applied.
        this.downloadHintView.setText(String.format(getString(R.string.ko_setting_update_downloading_hint), 0));
    }

    private void recycleBlurBitmap() {
        // Passes the current version code and the "game_upgrade.fcg" endpoint on the configured
        // base to UpdateManager.
        UpdateManager.getInstance().checkUpdate(this, KoTvApplication.getInstance().getVersionCode(), UrlConfig.getConfig().config, "tv", "game_upgrade.fcg");
    }

    /**
     * Returns whether the file's hex digest equals the expected value, ignoring case. A null or
     * empty expected value counts as a match, so no check is made. If hashing throws or yields an
     * empty string, the result is false. Example: expected "AB12" and computed "ab12" give true.
     */
    boolean verifyFileCid(File file, String str) {
        boolean z;
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        // Starts empty so that a hashing failure falls through to the mismatch branch.
        String str2 = "";
        try {
            str2 = FileDigest.hashFileHex(file);
        } catch (Exception e) {
            logger.debug("HTTPDL - Get CID Error : " + e.getMessage());
        }
        if (!TextUtils.isEmpty(str2) && str2.equalsIgnoreCase(str)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // BACK is swallowed while a forced update is downloading or waiting to be installed
        return keyEvent.getKeyCode() == 4 && ((this.progressLayout.getVisibility() == View.VISIBLE && this.isForceUpdate) || (this.installButton.getVisibility() == View.VISIBLE && this.isForceUpdate)) ? true : super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        logger.debug("onCreate " + bundle);
        setContentView(R.layout.ko_setting_update_activity);
        // Both flags are reset on each create, before any update event can set them.
        this.isDownloading = false;
        this.isForceUpdate = false;
        readBlurBackgroundExtra();
        setFocusEnabled(true);
        // The callback is created after the views are bound and before onResume registers it.
        this.upgradeCallback = new UpdateDownloadCallback(this);
    }

    @Override
    protected void onStart() {
        logger.debug("onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        logger.debug("onResume");
        super.onResume();
        UpdateManager.getInstance().addListener(this.upgradeCallback);
        // The update check runs on every resume except on devices for which isLowEndChannelDevice
        // returns true; the listener is registered in both cases.
        if (!KoTvApplication.isLowEndChannelDevice(this)) {
            logger.debug("onResume checkIsSkyworthLow true");
            recycleBlurBitmap();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpdateManager.getInstance().removeListener(this.upgradeCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
