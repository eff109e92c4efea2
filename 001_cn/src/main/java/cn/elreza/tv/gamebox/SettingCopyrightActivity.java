package cn.elreza.tv.gamebox;

import android.os.Bundle;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.widget.text.JustifiedTextView;

public class SettingCopyrightActivity extends KoCoreBaseActivity {
    private static final Logger logger = Logger.getLogger(SettingCopyrightActivity.class);
    KoButton confirmButton;
    private JustifiedTextView contentView;

    private void notifyGamePadResumed() {
        this.contentView = (JustifiedTextView) findViewById(R.id.setting_copyright_tv_content);
        this.confirmButton = (KoButton) findViewById(R.id.setting_copyright_bt_confirm);
        // On non-TV devices the text gets the 24px line spacing from resources; TV devices keep
        // the layout's default spacing.
        if (!DeviceTypeUtil.isTvDevice(this)) {
            this.contentView.setLineSpacing((int) getResources().getDimension(R.dimen.setting_copyright_content_line_space_24px));
        }
        this.confirmButton.setOnClickListener(new CopyrightCloseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ko_setting_copyright_activity);
        notifyGamePadResumed();
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    protected void onResume() {
        super.onResume();
        this.confirmButton.postDelayed(new CopyrightFocusRunnable(this), 200L);
    }
}
