/*
 * Shows a small dialog that asks whether to leave a battle-net game. The dialog's message and
 * button labels depend on a prompt type taken from the launching intent. onCreate sets the layout,
 * reads the type, then binds the text, buttons and image. Quit and cancel clicks go to a
 * PromptButtonClickListener built with this activity. recycleBlurBitmap quits the emulator game
 * and then closes the dialog, while applyBlurBackground only closes it.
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

public class BattleNetPromptActivity extends KoCoreBaseActivity {
    private static final Logger LOG11 = Logger.getLogger(BattleNetExitActivity.class);
    KoButton cancelButton;
    KoButton quitButton;
    /************************************************************
     * 视图组件
     ************************************************************/
    private KoButton downloadButton;
    /*************************************************************
     * 后台传过来的运行参数
     *************************************************************/
    int promptType;
    private PromptButtonClickListener clickListener = new PromptButtonClickListener(this);

    /**
     * 从启动参数中读取提示类型
     */
    private void notifyGamePadResumed() {
        Intent intent = getIntent();
        // Type 1 selects the clearance wording. Any other value gets the plain exit wording,
        // including the default 0 when the key is absent. getExtras() must be non-null here.
        promptType = intent.getExtras().getInt(PrefKeys.battleTypeKey, 0);
    }


    /**
     * 初始化提示文字、按钮和二维码
     */
    private void readBlurBackgroundExtra() {
        //初始化各个视图
        TextView tip = (TextView) findViewById(R.id.prompt_dialog_tv_message);
        TextView tipDetail = (TextView) findViewById(R.id.prompt_dialog_tv_message_detail);
        // INVISIBLE hides the detail line but keeps its space in the layout, unlike GONE.
        tipDetail.setVisibility(View.INVISIBLE);
        if (promptType == 1) {
            tip.setText(R.string.ko_battle_net_clearance_exit_tips);
        } else {
            tip.setText(R.string.ko_battle_net_exit_tips);
        }
        downloadButton = (KoButton) findViewById(R.id.quit_dialog_bt_quitdownload);
        quitButton = (KoButton) findViewById(R.id.quit_dialog_bt_quit);
        cancelButton = (KoButton) findViewById(R.id.quit_dialog_bt_cancel);
        // Only quit and cancel are offered. The download button is GONE and gets no listener.
        downloadButton.setVisibility(View.GONE);
        quitButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        ImageView codeImage = (ImageView) findViewById(R.id.prompt_dialog_iv_qrcode);
        String codeImageUriStr = ResourceLoader.getUriString("pic_weixin_code_exit.png");
        ImageLoader.getInstance().displayImage(codeImageUriStr, codeImage, 0);
        // The image is requested, but its view is GONE, so nothing is shown.
        codeImage.setVisibility(View.GONE);
        // For type 1 the button labels are replaced as well. Otherwise the layout's own labels
        // stay.
        if (promptType == 1) {
            quitButton.setText(R.string.ko_playing_for_while);
            cancelButton.setText(R.string.ko_close);
        }
        quitButton.setOnClickListener(this.clickListener);
        cancelButton.setOnClickListener(this.clickListener);

    }

    final void recycleBlurBitmap() {
        // Quits the running emulator game before finishing, so leaving this dialog also leaves the
        // game.
        EmulatorManager.getInstance().quitGame();
        finish();
    }

    final void applyBlurBackground() {
        // Finishes only this dialog and leaves the emulator game as it is.
        finish();
    }

    //阻止键盘BACK回退事件
    @Override
    public void onBackPressed() {
    }

    /**
     * @see Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call. The type must be read before the
        // views, because the text depends on it.
        setContentView(R.layout.ko_quit_dialog);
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

}//~ end class
