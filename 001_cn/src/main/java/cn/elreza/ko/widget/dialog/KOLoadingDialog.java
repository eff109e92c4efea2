/*
 * Shows a centred loading dialog whose image plays a looping four-frame animation. create() builds
 * it with a fixed style and layout. onWindowFocusChanged builds the animation the first time the
 * window's focus changes and puts it on the image's background. Later focus changes find that
 * background already set and leave the running animation alone.
 */
package cn.elreza.ko.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

public class KOLoadingDialog extends Dialog {

    public KOLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public KOLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private Context context;

    private static final Logger LOG = Logger.getLogger(KOLoadingDialog.class);

    public static KOLoadingDialog create(Context context) {
        return create(context, true);
    }

    /**
     * Touches outside never dismiss the dialog; cancelable only decides whether the Back key does,
     * and create(Context) passes true.
     */
    public static KOLoadingDialog create(Context context, boolean cancelable) {
        KOLoadingDialog dialog = new KOLoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.ko_widget_loading_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private ImageView img;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LOG.debug("onWindowFocusChanged(boolean hasFocus) " + hasFocus);

        img = (ImageView) findViewById(R.id.widget_loading_image);

        // The cast assumes the image's background is either absent or an AnimationDrawable; any
        // other background type from the layout throws ClassCastException here.
        final AnimationDrawable animaDrawble = (AnimationDrawable) img.getBackground();
        // The loading animation has already been set up
        if (animaDrawble != null) {
            return;
        }

        img.clearAnimation();
        // Four frames of 150 ms each give a 600 ms cycle, and setOneShot(false) below makes it
        // repeat until the dialog goes away.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.ko_vs_ico_loading1),
                150);
        animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.ko_vs_ico_loading2),
                150);
        animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.ko_vs_ico_loading3),
                150);
        animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.ko_vs_ico_loading4),
                150);
        // The animation is set as the background, not the image source, so that the getBackground
        // check above sees it on later focus changes.
        img.setBackgroundDrawable(animationDrawable);
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }
}
