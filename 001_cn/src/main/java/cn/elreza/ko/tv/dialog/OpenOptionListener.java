/*
 * Handles FileOptionDialog's open button: it calls onOpen on the dialog's listener, then dismisses
 * the dialog.
 */
package cn.elreza.ko.tv.dialog;

import android.view.View;

class OpenOptionListener implements View.OnClickListener {
   final FileOptionDialog dialog;


    OpenOptionListener(FileOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onOpen();
        dialog.dismiss();
    }
}
