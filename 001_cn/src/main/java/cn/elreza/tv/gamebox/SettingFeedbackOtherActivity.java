/*
 * Shows a free-text comment box and a QR code for one feedback category. onCreate inflates the
 * layout and calls notifyGamePadResumed, which binds the views and attaches the submit listener.
 * It then reads the GroupInfo entry from the launching intent, and only after that builds the QR
 * image request, because the request needs the entry's id.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.GroupInfo;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.ImageLoader;

public class SettingFeedbackOtherActivity extends KoCoreBaseActivity {
    private static final Logger logger = Logger.getLogger(SettingFeedbackOtherActivity.class);
    /**
     * Null when the intent carries no entry or when reading it throws.
     */
    GroupInfo feedbackEntry;
    EditText commentsEdit;
    private ImageView qrCodeView;
    private KoButton submitButton;

    private void notifyGamePadResumed() {
        this.commentsEdit = (EditText) findViewById(R.id.setting_feedback_other_et_comments);
        this.qrCodeView = (ImageView) findViewById(R.id.setting_feedback_other_qrcode_iv_src);
        this.submitButton = (KoButton) findViewById(R.id.setting_feedback_other_bt_submit);
        this.submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        readBlurBackgroundExtra();
        recycleBlurBitmap();
    }

    private void readBlurBackgroundExtra() {
        try {
            // Any exception while reading or casting the extra is caught and leaves the entry
            // null, so the screen still opens.
            this.feedbackEntry = (GroupInfo) getIntent().getSerializableExtra(PrefKeys.feedbackEntryKey);
        } catch (Exception e) {
            this.feedbackEntry = null;
        }
    }

    private void recycleBlurBitmap() {
        // The query uses id 0 when no entry was passed.
        int i = 0;
        if (this.feedbackEntry != null) {
            i = this.feedbackEntry.id.getValue();
        }
        StringBuilder sb = new StringBuilder();
        // The QR image is requested from a fixed service address, with the entry id as "id" and
        // DeviceInfo.getDeviceId2 as "m". For example, an entry with id 7 yields id=7 followed by
        // the device id.
        sb.append("http://tv.service.example/feedback_qr_code.php?id=").append(i).append("&m=").append(DeviceInfo.getDeviceId2(this));
        ImageLoader.getInstance().display(sb.toString(), this.qrCodeView, 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Logs only the action code and passes every key event on unchanged.
        logger.debug("dispatchKeyEvent" + keyEvent.getAction());
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onBackPressed() {
        logger.debug("onBackPressed");
        super.onBackPressed();
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ko_setting_feedback_other_activity);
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
}
