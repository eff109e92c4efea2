/*
 * Shows a centred loading dialog whose image plays an animation from a drawable resource, with an
 * optional title text. create() builds the dialog with a fixed style and layout. The views are
 * filled in and the animation started in onWindowFocusChanged, so a title passed to
 * setLoadingTitle shows the next time the window's focus changes.
 */
package cn.elreza.ko.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

public class KOGameLoadingDialog extends Dialog {

    public KOGameLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public KOGameLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private Context context;

    private static final Logger LOG = Logger.getLogger(KOGameLoadingDialog.class);

    public static KOGameLoadingDialog create(Context context) {
        return create(context, true);
    }

    public static KOGameLoadingDialog create(Context context, boolean cancelable) {
        KOGameLoadingDialog dialog = new KOGameLoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.ko_widget_loading_dialog);
        // Centres the window on screen; touches outside never dismiss it, while the cancelable
        // flag decides whether Back does.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView im = (ImageView) findViewById(R.id.widget_loading_image);
        mTitleTv = (TextView) findViewById(R.id.widget_loading_tv_title);
        // A null or empty title leaves the layout's own text in place.
        if (mTitleTv!=null&&!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.ko_loading);
        im.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    private TextView mTitleTv;
    private String mTitle;

    public void setLoadingTitle(String s){
        mTitle=s;
    }


}
