/*
 * Click handler that opens StorageSpacesActivity from activity_1 with file_show_mode set to
 * "All_Files", then dismisses the prompt dialog.
 */
package cn.elreza.ko.tv.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.elreza.ko.tv.dialog.PromptDialog;
import cn.elreza.tv.gamebox.StorageSpacesActivity;

class StorageSpacesClickListener implements View.OnClickListener {
	final KoCoreBaseActivity activity;

	private final Activity activity_1;
	private final PromptDialog dialog;

	StorageSpacesClickListener(KoCoreBaseActivity activity, Activity activity_1, PromptDialog dialog){
		this.activity = activity;
		this.activity_1 = activity_1;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View paramView) {
		Intent i = new Intent(this.activity_1, StorageSpacesActivity.class);
		i.putExtra("file_show_mode", "All_Files");
		// The new activity is started before the dialog is dismissed.
		activity_1.startActivity(i);
		dialog.dismiss();
	}
}
