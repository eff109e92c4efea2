/*
 * Receives FileUnzipper's events for the resource archive, turns byte positions into percent
 * progress for its UnzipTask, and records the outcome in the pref "res_load_result". Each outcome
 * clears ResourceLoader.loadInProgress. The listener is told nothing here; UnzipTask reads the
 * stored result afterwards.
 */
package cn.elreza.ko.resource;

import cn.elreza.ko.util.DataCallback;
import cn.elreza.ko.util.PrefUtil;

import java.util.ArrayList;

class ResourceUnzipCallback implements DataCallback {

    final UnzipTask task;
    long totalBytes;

    ResourceUnzipCallback(UnzipTask task) {
        this.task = task;
    }

    @Override
    public void onPosition(long pTotalBytes) {
        ResourceLoader.logger.debug("start to unzip to " + ResourceLoader.resourceFolder + ", pTotalBytes=" + pTotalBytes);
        // Stored as the divisor for onDuration's percentages.
        totalBytes = pTotalBytes;
    }

    @Override
    public void onError(String pMessage) {
        ResourceLoader.loadInProgress = false;
        ResourceLoader.logger.debug("unzip resource failed.");
        // Without a live Context the failure is not stored, though the in-progress flag is still
        // cleared.
        if(task.contextRef.get() != null) {
            PrefUtil.putInt(task.contextRef.get(),"res_load_result",-1);
        }
    }

    @Override
    public void onResult(ArrayList<String> pFiles) {
        ResourceLoader.loadInProgress= false;
        if(task.contextRef.get() != null){
            // Too few extracted files counts as failure, even though unzipping ended normally.
            if (ResourceLoader.isComplete(pFiles)) {
                PrefUtil.putInt(task.contextRef.get(),"res_load_result",2);
                task.reportProgress(100);
                // Deletes the archive once its contents are in place.
                ResourceLoader.prepareZipFile();
                ResourceLoader.logger.debug("unzip resource succeed.");
            } else {
                PrefUtil.putInt(task.contextRef.get(),"res_load_result",-1);
                ResourceLoader.logger.warn("unzip resource finish, but no completeness!");
                // Stores -1 again and clears the flag, the same as any unzip failure.
                onError("res_load_result");
            }
        }
    }

    @Override
    public void onDuration(long pDuration) {
        // 2500000 of 10000000 bytes gives 25. If totalBytes is still 0, the float division gives
        // Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        int currentProgress = (int) (100.0F * pDuration / totalBytes);
        task.reportProgress(currentProgress);
        ResourceLoader.logger.debug("unzip progress: "+currentProgress);

    }
}
