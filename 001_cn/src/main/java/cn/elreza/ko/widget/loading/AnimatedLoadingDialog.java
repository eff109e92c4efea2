/*
 * A dialog that plays a looping four-frame loading animation, built in code, in the image view of
 * its layout. create() sets up a centred dialog with the loading layout. The animation is attached
 * on a window focus change only when the image view has no background yet.
 */
package cn.elreza.ko.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

/**
 * 系统中加动画重现Dialog
 */
public class AnimatedLoadingDialog extends Dialog {
    private static final Logger logger = Logger.getLogger(AnimatedLoadingDialog.class);
    private ImageView loadingImageView;
    private Context context;


    public AnimatedLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The dialog is centred and ignores touches outside it; the back key cancels it only when
     * cancelable is true.
     */
    public static AnimatedLoadingDialog create(Context context, boolean cancelable) {
        AnimatedLoadingDialog r = new AnimatedLoadingDialog(context, R.style.CustomProgressDialog);
        r.setContentView(R.layout.ko_widget_loading_dialog);
        r.getWindow().getAttributes().gravity = Gravity.CENTER;
        r.setCanceledOnTouchOutside(false);
        r.setCancelable(cancelable);
        return r;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        logger.debug("onWindowFocusChanged(boolean hasFocus) " + hasFocus);
        loadingImageView = (ImageView) findViewById(R.id.widget_loading_image);
        // An existing background means the animation is already in place, so later focus changes
        // leave it running rather than rebuilding it.
        if (((AnimationDrawable) loadingImageView.getBackground()) != null) {
            return;
        }
        loadingImageView.clearAnimation();
        // Four frames of 150 ms each make a 600 ms cycle, which repeats because one-shot is turned
        // off.
        AnimationDrawable loadingAnimation = new AnimationDrawable();
        loadingAnimation.addFrame(getContext().getResources().
                getDrawable(R.drawable.ko_vs_ico_loading1), 150
        );
        loadingAnimation.addFrame(getContext().getResources().
                getDrawable(R.drawable.ko_vs_ico_loading2), 150
        );
        loadingAnimation.addFrame(getContext().getResources().
                getDrawable(R.drawable.ko_vs_ico_loading3), 150
        );
        loadingAnimation.addFrame(getContext().getResources().
                getDrawable(R.drawable.ko_vs_ico_loading4), 150
        );
        loadingImageView.setBackgroundDrawable(loadingAnimation);
        loadingAnimation.setOneShot(false);
        loadingAnimation.start();
    }
}
