/*
 * Background task that extracts the archive whose path is its first argument into the manager's
 * download directory, then hands the outcome to a new UnzipCallback, which runs the manifest
 * check.
 */
package cn.elreza.emulator.nativelibs;

import android.os.AsyncTask;

import cn.elreza.ko.util.FileUnzipper;

class UnzipTask extends AsyncTask<String, Void, Void> {
    final NativeLibManager manager;

    UnzipTask(NativeLibManager manager) {
        this.manager = manager;
    }

    protected Void unzip(String... array) {
        String pathCompressedFile = array[0];
        UnzipCallback callback = new UnzipCallback(manager,pathCompressedFile);
        FileUnzipper.unzip(pathCompressedFile, manager.getDownloadDir(), callback);
        return null;
    }

    @Override
    protected Void doInBackground(String... arg) {
        return unzip(arg);
    }
}
