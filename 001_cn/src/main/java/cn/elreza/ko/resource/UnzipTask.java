/*
 * Runs the resource unzip on a background thread and relays its progress to the LoadListener as
 * stage 2. When doInBackground returns, onPostExecute reads the stored load result and reports
 * success or error. ResourceUnzipCallback feeds progress back through reportProgress and reads the
 * Context through contextRef.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.os.AsyncTask;

import cn.elreza.ko.util.FileUnzipper;

import java.lang.ref.WeakReference;

class UnzipTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Package-visible so ResourceUnzipCallback can store results with this Context.
     */
    WeakReference<Context> contextRef;
    private LoadListener listener;

    public UnzipTask(Context context,LoadListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        FileUnzipper.unzip(ResourceLoader.zipPath,ResourceLoader.resourceFolder, new ResourceUnzipCallback(this));
        // The result is unused; onPostExecute reads the stored pref instead.
        return null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // If the Context is gone, the listener gets no final callback.
        if (contextRef.get() != null){
            if (ResourceLoader.isLoaded(contextRef.get())&& listener != null){
                listener.onSuccess();
            }else if (listener != null){
                listener.onError("Load resource failed!");
            }
            // Clearing the reference prevents any later use of the Context by the callback.
            contextRef.clear();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        int progressValue = progress[0];
        ResourceLoader.logger.debug("DownloadUnzipTask progress: "+progressValue);
        if (listener != null) {
            listener.onProgress(2,progressValue);
        }
    }

    // lets the unzip callback publish progress from outside this subclass
    void reportProgress(Integer... progress) {
        // Posts to the main thread, where onProgressUpdate passes the value on as stage 2.
        publishProgress(progress);
    }
}
