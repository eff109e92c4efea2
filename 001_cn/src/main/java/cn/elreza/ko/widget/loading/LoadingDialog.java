/*
 * A centred loading dialog whose image view plays the ko_loading animation drawable. create()
 * builds it with the same style and layout as AnimatedLoadingDialog.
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
 * 系统加载中的Dialog
 */
public class LoadingDialog extends Dialog {
    private static final Logger logger = Logger.getLogger(LoadingDialog.class);
    private Context context;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static LoadingDialog create(Context context, boolean cancelable) {
        LoadingDialog r = new LoadingDialog(context, R.style.CustomProgressDialog);
        r.setContentView(R.layout.ko_widget_loading_dialog);
        r.getWindow().getAttributes().gravity = Gravity.CENTER;
        r.setCanceledOnTouchOutside(false);
        r.setCancelable(cancelable);
        return r;
    }

    /**
     * Runs on every window focus change, whether focus is gained or lost, and sets and starts the
     * drawable each time. The resource must be an AnimationDrawable, otherwise the cast fails.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView loadingImageView = (ImageView) findViewById(R.id.widget_loading_image);
        AnimationDrawable loadingAnimation = (AnimationDrawable) context.getResources().
                getDrawable(R.drawable.ko_loading);
        loadingImageView.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }
}
