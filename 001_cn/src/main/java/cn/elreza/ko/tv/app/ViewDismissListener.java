package cn.elreza.ko.tv.app;

import android.content.DialogInterface;
import android.view.View;

/**
 * On dismiss, clears the view's background first, then lets the activity recycle the blurred
 * screenshot it showed.
 */
class ViewDismissListener implements DialogInterface.OnDismissListener{
	final KoCoreBaseActivity activity;
	private final View view;
	ViewDismissListener(KoCoreBaseActivity activity, View view){
		this.activity = activity;
		this.view = view;
	}
	@Override
	public void onDismiss(DialogInterface arg0) {
		view.setBackgroundDrawable(null);
		activity.recycleBlurBitmap();
	}
}
