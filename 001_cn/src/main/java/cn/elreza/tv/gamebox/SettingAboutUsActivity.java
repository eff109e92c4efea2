/*
 * Shows the About page with the app version, logo and a QR code image, and adds hidden key
 * gestures. onCreate sets the layout and then fills the views. dispatchKeyEvent consumes MENU and
 * D-pad right; a long press of either runs a diagnostic action. Every other key closes the page.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.EngineHandler;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ToastUtils;

public class SettingAboutUsActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(SettingAboutUsActivity.class);
    private TextView versionText;
    private ImageView qrCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_setting_about_us_activity);

        // Runs after setContentView because it looks up views in that layout.
        notifyGamePadResumed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化版本号、logo 和二维码
     */
    private void notifyGamePadResumed() {

        versionText = (TextView) findViewById(R.id.setting_about_us_tv_version);
        qrCodeView = (ImageView) findViewById(R.id.setting_about_us_iv_qr_code);
        // The version name is inserted into the format string resource, giving text such as the
        // label followed by the value from ChannelUtil.getVersionName.
        versionText.setText(String.format(getString(R.string.ko_setting_about_us_version), ChannelUtil.getVersionName(this)));


        // The QR image is displayed with a corner radius read from the radius8px dimension
        // resource in pixels.
        ImageLoader.getInstance().display(ResourceLoader.getUriString("pic_weixin_code.png"), qrCodeView, 0,
                getResources().getDimensionPixelSize(R.dimen.radius8px));


        // The logo is loaded from the named resource into its ImageView.
        ImageView setting_about_us_iv_logo = (ImageView) findViewById(R.id.setting_about_us_iv_logo);
        String s = ResourceLoader.getUriString("icon_logo_about_us.png");
        ImageLoader.getInstance().display(s, setting_about_us_iv_logo);
        ImageView setting_about_us_iv_qr_code = (ImageView) findViewById(R.id.setting_about_us_iv_qr_code);
        String s1 = ResourceLoader.getUriString("pic_weixin_code.png");
        ImageLoader.getInstance().display(s1, setting_about_us_iv_qr_code);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Holding MENU until repeat count 5 shows the channel id and SDK state. The state reads
        // (OK) only once the device service is connected. MENU is always consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (event.getRepeatCount() == 5) {
                String msg = "ChannelId: " + ChannelUtil.getChannel(this);
                msg += "\r\n";
                msg += "AliExSdk Version: " + AlibabaSdkHelper.sensorSdkVersion + (TextUtils.isEmpty(EngineHandler.sdkVersion) ? "(Stoped)" : "(OK)");
                ToastUtils.show(this, msg);
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Holding D-pad right until repeat count 5 flips the stored user flag for the SDK:
            // enabled becomes disabled and the reverse. The toast says the change applies after
            // the app restarts. Like MENU, the key is always consumed.
            if (event.getRepeatCount() == 5) {
                if (AlibabaSdkHelper.loadEnabledByUser(this)) {
                    AlibabaSdkHelper.setEnabledByUser(this, false);
                    ToastUtils.show(this, "Turn off AliExSDK, re-launch app to take effect!");
                } else {
                    AlibabaSdkHelper.setEnabledByUser(this, true);
                    ToastUtils.show(this, "Turn on AliExSDK, re-launch app to take effect!");
                }
            }
            return true;
        }
        // Any other key event finishes the activity before normal dispatch, so pressing BACK or OK
        // leaves the page.
        finish();
        return super.dispatchKeyEvent(event);
    }
}
