/*
 * Handles FileOptionDialog's clean-cache button: it calls onCleanCache on the dialog's listener
 * while the dialog is still showing, then dismisses it.
 */
package cn.elreza.ko.tv.dialog;

import android.view.View;

class CleanCacheOptionListener implements View.OnClickListener {
    final FileOptionDialog dialog;


    CleanCacheOptionListener(FileOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onCleanCache();
        dialog.dismiss();
    }
}
