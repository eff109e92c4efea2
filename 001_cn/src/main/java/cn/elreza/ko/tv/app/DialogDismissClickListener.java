/*
 * Click handler that dismisses the given prompt dialog. When finishOnClick is set, it then
 * finishes activity_1, not the activity field.
 */
package cn.elreza.ko.tv.app;

import android.app.Activity;
import android.view.View;

import cn.elreza.ko.tv.dialog.PromptDialog;

class DialogDismissClickListener implements View.OnClickListener{
	final KoCoreBaseActivity activity;
	private final PromptDialog dialog;
	private final boolean finishOnClick;
	private final Activity activity_1;

	DialogDismissClickListener(KoCoreBaseActivity activity, PromptDialog dialog, boolean finishOnClick, Activity activity_1){
		this.activity = activity;
		this.dialog = dialog;
		this.finishOnClick = finishOnClick;
		this.activity_1 = activity_1;
	}

	@Override
	public void onClick(View v) {
		// Dismiss runs before finish, so the dialog is closed before its host activity is
		// finished.
		dialog.dismiss();
		if (finishOnClick){
			this.activity_1.finish();
		}
	}
}
