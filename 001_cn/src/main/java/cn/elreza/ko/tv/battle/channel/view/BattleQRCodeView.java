/*
 * A QR code panel. After inflation it loads the QR image and a static 40-percent frame into
 * focusFrame. setFocusState switches that frame between a looping four-frame animation and the
 * static image. onFocusChanged only passes the event to the superclass, so whoever owns the view
 * has to call setFocusState when focus changes.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.util.ImageLoader;

public class BattleQRCodeView extends LinearLayout {
    private static final Logger logger = Logger.getLogger(BattleQRCodeView.class);

    private FrameLayout focusFrame;

    public BattleQRCodeView(Context context) {
        super(context);
        init(context, null);
    }

    public BattleQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BattleQRCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ko_vs_battle_mat_qr_code_layout, this);
        focusFrame = (FrameLayout) findViewById(R.id.vs_qr_code_focus_frame);
        String focusUrl = ResourceLoader.getUriString("ko_vs_ico_qr_code_focus_40percent.png");
        ImageLoader.getInstance().display(focusUrl, focusFrame);
        ImageView qrCodeFrame = (ImageView) findViewById(R.id.vs_qr_code_iv);
        String qrcodeUrl = ResourceLoader.getUriString("ko_vs_ico_qr_code.png");
        ImageLoader.getInstance().display(qrcodeUrl, qrCodeFrame);
    }


    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        initViews();
    }

    /**
     * 设置焦点选中状态
     * 选中状态循环播放逐帧动画
     * 非选中状态是40%透明色的静态背景图
     *
     * @param isFocus true为选中状态,false为非选中状态
     */
    public void setFocusState(boolean isFocus) {
        if (isFocus) {
            // A new AnimationDrawable is built on every focus-in. Each of the four corner frames
            // shows for 150 ms, so one loop takes 600 ms.
            AnimationDrawable effectAnim = new AnimationDrawable();
            effectAnim.addFrame(ResourceLoader.getDrawable(getContext(), "ko_vs_ico_qr_code_focus_left_up.png"), 150);
            effectAnim.addFrame(ResourceLoader.getDrawable(getContext(), "ko_vs_ico_qr_code_focus_right_up.png"), 150);
            effectAnim.addFrame(ResourceLoader.getDrawable(getContext(), "ko_vs_ico_qr_code_focus_right_lower.png"), 150);
            effectAnim.addFrame(ResourceLoader.getDrawable(getContext(), "ko_vs_ico_qr_code_focus_left_lower.png"), 150);

            // The drawable is set as the background before it starts. setOneShot(false) makes it
            // loop until it is stopped.
            focusFrame.setBackgroundDrawable(effectAnim);
            if (effectAnim != null) {
                effectAnim.setOneShot(false);
                effectAnim.start();
            }
        } else {
            // Stops the animation only if the current background is an AnimationDrawable, then
            // loads the static frame back through ImageLoader.
            if (focusFrame.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable effectAnim = (AnimationDrawable) focusFrame.getBackground();
                if (effectAnim != null) {
                    effectAnim.stop();
                }
            }
            String focusUrl = ResourceLoader.getUriString("ko_vs_ico_qr_code_focus_40percent.png");
            ImageLoader.getInstance().display(focusUrl, focusFrame);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    }
}
