/*
 * Handles FileOptionDialog's clean-data button: it calls onCleanData on the dialog's listener
 * while the dialog is still showing, then dismisses it.
 */
package cn.elreza.ko.tv.dialog;

import android.view.View;

class CleanDataOptionListener implements View.OnClickListener {
    final FileOptionDialog dialog;


    CleanDataOptionListener(FileOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onCleanData();
        dialog.dismiss();
    }
}
