/*
 * Shows the confirm-exit dialog for a battle-net game and acts on the user's choice. onCreate sets
 * the dialog layout and reads the mode extra into exitMode. It then fills in the texts and wires
 * the quit and cancel buttons to one shared ExitButtonClickListener. exitMode 2 swaps in the
 * clearance texts and makes recycleBlurBitmap hand a confirm flag back to the caller. Any other
 * mode makes recycleBlurBitmap quit the emulated game directly. applyBlurBackground closes the
 * dialog with no other effect.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.ImageLoader;

public class BattleNetExitActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(BattleNetExitActivity.class);
    KoButton quitButton;
    KoButton cancelButton;
    private KoButton quitDownloadButton;
    /**
     * Built when the field is initialised, with this activity passed in; one instance serves both
     * buttons.
     */
    private ExitButtonClickListener clickListener = new ExitButtonClickListener(this);

    /**
     * Stays 0 when the intent lacks the extra; only the value 2 changes the texts and the exit
     * path.
     */
    int exitMode;

    private void notifyGamePadResumed() {
        exitMode = getIntent().getIntExtra(PrefKeys.battleTypeKey, 0);
    }

    private void readBlurBackgroundExtra() {
        TextView tv_exit_dialog_tips = (TextView) findViewById(R.id.prompt_dialog_tv_message);
        TextView tv_exit_dialog_tips_detail = (TextView) findViewById(R.id.prompt_dialog_tv_message_detail);
        // The detail line is made INVISIBLE rather than GONE, so it still takes up its layout
        // space.
        tv_exit_dialog_tips_detail.setVisibility(View.INVISIBLE);
        if (exitMode == 2) {
            tv_exit_dialog_tips.setText(R.string.ko_battle_net_clearance_exit_tips);
        } else {
            tv_exit_dialog_tips.setText(R.string.ko_battle_net_exit_tips);
        }

        quitDownloadButton = (KoButton) findViewById(R.id.quit_dialog_bt_quitdownload);
        quitButton = (KoButton) findViewById(R.id.quit_dialog_bt_quit);
        cancelButton = (KoButton) findViewById(R.id.quit_dialog_bt_cancel);
        // Only quit and cancel are offered; the download-quit button is taken out of the layout.
        quitDownloadButton.setVisibility(View.GONE);
        quitButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        ImageView iv_exit_qrcode = (ImageView) findViewById(R.id.prompt_dialog_iv_qrcode);
        String URI = ResourceLoader.getUriString("pic_weixin_code_exit.png");
        ImageLoader.getInstance().display(URI, iv_exit_qrcode, 0);
        iv_exit_qrcode.setVisibility(View.GONE);

        if (exitMode == 2) {
            quitButton.setText(R.string.ko_playing_for_while);
            cancelButton.setText(R.string.ko_close);
        }
        quitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

    }

    /**
     * The empty body swallows the back key, so the dialog closes only through paths that call
     * finish().
     */
    @Override
    public void onBackPressed() {
    }

    final void recycleBlurBitmap() {
        // 闯关模式返回确认结果，否则直接退出模拟器
        if (exitMode == 2) {
            // In mode 2 nothing is quit here; the caller gets RESULT_OK with confirmExitKey set to
            // true.
            Intent data = new Intent();
            data.putExtra(PrefKeys.confirmExitKey, true);
            setResult(RESULT_OK, data);
        } else {
            EmulatorManager.getInstance().quitGame();
        }
        finish();
    }

    final void applyBlurBackground() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.elreza.ko.core.R.layout.ko_quit_dialog);
        // exitMode must be read before readBlurBackgroundExtra, which picks the texts from it.
        // Both calls need the layout set first so that findViewById finds the views.
        notifyGamePadResumed();
        readBlurBackgroundExtra();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isCustomFocusMode() {
        return true;
    }

}
