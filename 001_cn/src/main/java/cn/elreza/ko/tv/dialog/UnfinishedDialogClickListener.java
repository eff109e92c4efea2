/*
 * Acts on clicks in KeyMappingUnfinishedDialog by view id. Cancel only closes the dialog; feedback
 * closes it, reports through openFeedback and shows a toast; finish closes it and finishes the
 * activity if the weak reference still holds it. Each branch calls cancel first, so the
 * DismissListener has run before the other steps. Other ids are ignored.
 */
package cn.elreza.ko.tv.dialog;

import android.app.Activity;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

class UnfinishedDialogClickListener implements View.OnClickListener {
    final KeyMappingUnfinishedDialog dialog;

    UnfinishedDialogClickListener(KeyMappingUnfinishedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pad_key_mapping_unfinished_dialog_cancel_container) {
            dialog.cancel();
        } else if (id == R.id.pad_key_mapping_unfinished_dialog_feedback_container) {
            dialog.cancel();
            dialog.openFeedback();
            ToastUtils.showResource(dialog.getContext(), R.string.ko_map_toast_upload_ok);
        } else if (id == R.id.pad_key_mapping_unfinished_dialog_finish_container) {
            dialog.cancel();
            Activity activity = dialog.activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
