/*
 * Lets the signed-in user change their nickname, either by typing a new one and submitting it or
 * through a QR code loaded from the server. onCreate takes the shared user info, builds the input,
 * fills it with the trimmed current name and requests the QR image keyed by the session. A
 * 5-second HandlerTimer runs only while the screen is resumed. applyBlurBackground, the refresh
 * step, gives up 15 minutes after the last resume and otherwise fetches fresh account info.
 * hideSystemUi closes the screen once the account name differs from the recorded one.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.UserInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.EngineHandler;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.CipherUtils;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.ToastUtils;

import com.google.gson.JsonObject;

import java.net.URLEncoder;

/**
 * 更改昵称
 */
public class ModifyNickNameActivity extends KoCoreBaseActivity implements View.OnClickListener {
    static final Logger LOG = Logger.getLogger(ModifyNickNameActivity.class);
    private RelativeLayout qrContainer;
    private EditText nickNameInput;

    private Button submitButton;

    private UserInfo userInfo;

    private String originalNickName;

    private String trimmedNickName;

    private ImageView qrCodeView; // 二维码

    private Handler handler;

    /**
     * Set once back is pressed and never cleared afterwards; shouldInterruptKeyEvents reports it.
     */
    private boolean backPressed = false;

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    /**
     * Loads the nickname QR code. The session key and user id are put into JSON, encrypted to
     * Base64 and URL-encoded as UTF-8, and the result is then URL-encoded a second time before
     * going into the query. If encryption fails, the parameter stays empty. This method needs
     * qrCodeView, so it must run after clearBackground.
     */
    private void readBlurBackgroundExtra() {
        JsonObject json = new JsonObject();
        BnetManager.getInstance().getUserInfo();
        json.addProperty("skey", userInfo.sessionId);
        json.addProperty("user_id", String.valueOf(userInfo.userId.getValue()));

        String encry = "";
        try {
            LOG.debug("initData()");
            encry = CipherUtils.encryptToBase64(json.toString());
            encry = URLEncoder.encode(encry, "UTF-8");
        } catch (Exception e) {
            LOG.warn("initData().error " + e.toString());
        }
        encry = URLEncoder.encode(encry);
        String url = "http://tv.gamebox.example/fix_nick_name_qr_code.php?client_sec=" + encry;
        // The QR image is requested into the same view that clearBackground filled with a bundled
        // image, with the default background as placeholder and the radius8px dimension as corner
        // radius.
        ImageLoader.getInstance().displayImage(url, this.qrCodeView, R.drawable.ko_item_default_bg_big_shape, (int) getResources().getDimension(R.dimen.radius8px));
    }

    /**
     * Trims the shared user info's nickName in place, then shows it only if it has at most 8
     * characters; longer names are cut to their first 7, so a 10-character name shows as 7. The
     * cursor is placed at the end. A null name leaves the field empty.
     */
    private void recycleBlurBitmap() {
        if (userInfo.nickName != null) {
            userInfo.nickName = userInfo.nickName.trim();
            trimmedNickName = userInfo.nickName.length() <= 8 ? userInfo.nickName : userInfo.nickName.substring(0, 7);
            nickNameInput.setText(trimmedNickName);
            nickNameInput.setSelection(trimmedNickName.length());
        }
    }

    private HandlerTimer timer;

    private long lastActiveTime = 0;

    /**
     * Refresh step: once 900000 ms (15 minutes) have passed since the last onResume, it stops the
     * timer and closes the screen. Otherwise it asks BnetManager for fresh info, which
     * ModifyNickNameCallback handles.
     */
    final void applyBlurBackground() {
        LOG.debug("Modify nick name updateTimerStartMethod");
        long current = System.currentTimeMillis();
        if (current - lastActiveTime >= 900000L) {
            timer.stop();
            finish();
            return;
        }
        BnetManager.getInstance().getRefreshInfo(this, new ModifyNickNameCallback(this));
    }

    /**
     * Inflates the nickname item into the container and binds the submit button, the input and the
     * QR view. The input must be filled before originalNickName is captured, because filling it
     * trims userInfo.nickName; the recorded name is therefore trimmed but not truncated.
     */
    private void clearBackground() {
        qrContainer = (RelativeLayout) findViewById(R.id.modif_nick_name_hfvrty_content);

        View nickItem = LayoutInflater.from(this).inflate(R.layout.ko_modif_nick_name_item, qrContainer,
                false);
        qrContainer.addView(nickItem);
        submitButton = (Button) qrContainer.findViewById(R.id.modif_nick_name_bt_submit_modif);
        submitButton.setOnClickListener(this);
        nickNameInput = (EditText) qrContainer.findViewById(R.id.modif_nick_name_et_name);
        recycleBlurBitmap();
        originalNickName = userInfo.nickName;
        qrCodeView = (ImageView) findViewById(R.id.modif_nick_name_iv_scancode);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("pic_weixin_code_exit.png"), qrCodeView);
        nickNameInput.setOnFocusChangeListener(new ModifyNickNameFocusListener(this));
    }

    /**
     * Finishes with a success toast once the account name differs from originalNickName; an
     * unchanged name returns and keeps the screen open. originalNickName is updated first, so a
     * repeat call with the same name does nothing.
     */
    final void hideSystemUi() {
        // 修改昵称
        String newNickName = BnetManager.getInstance().getUserAccount();
        if (originalNickName.equals(newNickName)) {
            return;
        }
        originalNickName = newNickName;
        ToastUtils.showResource(this, R.string.ko_modify_success);
        dismissLoading();
        finish();
    }

    /**
     * Both failure paths dismiss the loading dialog and post a runnable after 1000 ms:
     * ModifyNickNameErrorRunnable here, and ModifyNickNameNetworkErrorRunnable in
     * onUpdateTimedOut.
     */
    final void onUpdateFailed() {
        dismissLoading();
        handler.postDelayed(new ModifyNickNameErrorRunnable(this), 1000L);
    }

    final void onUpdateTimedOut() {
        dismissLoading();
        handler.postDelayed(new ModifyNickNameNetworkErrorRunnable(this), 1000L);
    }

    /**
     * Applies the same rule as the initial fill: trim, keep names of up to 8 characters and cut
     * longer ones to their first 7. A null input stays null.
     */
    private String trimNickName(String name) {
        String newNickName = null;
        if (name != null) {
            name = name.trim();
            newNickName = name.length() <= 8 ? name : name.substring(0, 7);
        }
        return newNickName;
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent event) {
        // Without the device service connected, keys take the default path.
        if (TextUtils.isEmpty(EngineHandler.sdkVersion)) {
            return super.onKeyEvent(event);
        } else {
            // With the service present, events whose extra exceeds 1 are consumed without further
            // handling.
            if (event.getExtra() > 1) {
                return true;
            }
            // The event is rebuilt as an Android KeyEvent so the toolbar gets the first chance to
            // claim it.
            android.view.KeyEvent localkeyEvent = new android.view.KeyEvent(event.action,
                    event.keyCode);
            if (this.handleToolBarKeyEvent(localkeyEvent)) {
                return true;
            }
            LOG.debug("handleKOKeyEvent: " + event);
            // Events with a negative device id are dropped unless they come from a gamepad that is
            // present and virtual.
            if (event.deviceId < 0 && (event.gamePad == null || (event.gamePad != null && !event.gamePad.isVirtual))) {
                LOG.debug("handleKOKeyEvent:pEvent.deviceId < 0 && " +
                        "(pEvent.gamePad == null || (pEvent.gamePad != null && !pEvent.gamePad" +
                        ".isVirtual) " + ",has be ignore " + event.deviceId);
                return true;
            }
            // Remaining events go both to a ModifyNickNameKeyThread, which carries the converted
            // event, and to the base handler.
            ModifyNickNameKeyThread thread = new ModifyNickNameKeyThread(this, localkeyEvent);
            thread.start();
            return super.onKeyEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 不要忘记调用 super.dispatchKeyEvent
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean shouldInterruptKeyEvents() {
        return backPressed;
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Compares the trimmed, length-limited input with userInfo.nickName. The stored name is
        // trimmed but not truncated, so a 10-character name shown as 7 counts as a change even if
        // the user never edits it. The loading dialog opens before the network check and is
        // dismissed again when the device is offline.
        if (v == submitButton) {
            // 先在这里进行文件开头和结尾的空格去除
            String newNickName = trimNickName(nickNameInput.getText().toString());
            if (!userInfo.nickName.equals(newNickName)) {
                showLoadingDialog();
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    dismissLoading();
                    ToastUtils.showResource(this, R.string.ko_worse_network);
                    return;
                }
                BnetManager.getInstance().fixNickName(this, newNickName, new ModifyNickNameRequestCallback(this, this));
            } else {
                ToastUtils.showResource(this, R.string.ko_my_account_modif_nick_no_change);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOG.debug("onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_modif_nick_name_activity);
        // 添加实际的内容
        userInfo = BnetManager.getInstance().getUserInfo();
        clearBackground();
        readBlurBackgroundExtra();
        handler = new Handler();
        timer = new HandlerTimer(5000, new ModifyNickNameRefreshRunnable(this));
    }

    @Override
    protected void onDestroy() {
        LOG.debug("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        LOG.debug("onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        LOG.debug("onPause");
        super.onPause();
        // Polling runs only while the screen is resumed; onResume restarts it and resets the
        // 15-minute window.
        timer.stop();
    }

    @Override
    protected void onResume() {
        LOG.debug("onCreate");
        super.onResume();
        lastActiveTime = System.currentTimeMillis();
        timer.start();
    }
}
