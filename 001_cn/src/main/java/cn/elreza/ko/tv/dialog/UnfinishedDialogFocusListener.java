/*
 * Mirrors focus on the three containers of KeyMappingUnfinishedDialog into the selected state of
 * the text view inside each container. Gaining focus selects the matching text and losing focus
 * unselects it. For example, moving from cancel to feedback unselects the cancel text and selects
 * the feedback text. A null view or any other id changes nothing.
 */
package cn.elreza.ko.tv.dialog;

import android.view.View;

import cn.elreza.ko.core.R;

class UnfinishedDialogFocusListener implements View.OnFocusChangeListener {
    final KeyMappingUnfinishedDialog dialog;

    UnfinishedDialogFocusListener(KeyMappingUnfinishedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (hasFocus) {
            if (id == R.id.pad_key_mapping_unfinished_dialog_feedback_container) {
                // findViewById on the container searches only that container and its children, so
                // each lookup finds the text view inside the container that changed focus.
                v.findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_tv).setSelected(true);
            } else if (id == R.id.pad_key_mapping_unfinished_dialog_cancel_container) {
                v.findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_tv).setSelected(true);
            } else if (id == R.id.pad_key_mapping_unfinished_dialog_finish_container) {
                v.findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_tv).setSelected(true);
            }
        } else {
            if (id == R.id.pad_key_mapping_unfinished_dialog_feedback_container) {
                v.findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_tv).setSelected(false);
            } else if (id == R.id.pad_key_mapping_unfinished_dialog_cancel_container) {
                v.findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_tv).setSelected(false);
            } else if (id == R.id.pad_key_mapping_unfinished_dialog_finish_container) {
                v.findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_tv).setSelected(false);
            }
        }
    }
}
