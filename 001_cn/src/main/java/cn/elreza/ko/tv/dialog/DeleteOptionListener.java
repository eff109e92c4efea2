/*
 * Handles FileOptionDialog's delete button: it calls onDelete on the dialog's listener, then
 * dismisses the dialog.
 */
package cn.elreza.ko.tv.dialog;

import android.view.View;

class DeleteOptionListener implements View.OnClickListener {
    final FileOptionDialog dialog;


    DeleteOptionListener(FileOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onDelete();
        dialog.dismiss();
    }
}
