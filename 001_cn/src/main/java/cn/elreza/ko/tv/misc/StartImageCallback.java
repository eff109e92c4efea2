/*
 * Handles the launch screen image entries. On success, the TimeRange array is saved to preferences
 * as start_entrys and handed to StartImageDownloadTask. That task fetches the icons into a
 * startImage folder under the image loader's cache directory. Error and failure responses are only
 * logged before the default handling runs.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.TimeRange;
import cn.elreza.ko.util.PrefUtil;

/**
 * StartImageCallback. <br>
 * 启动页面显示图片的数据获取.
 */
class StartImageCallback extends DefaultResponseCallback<TimeRange[]> {

    /**
     * the context. 上下文
     */
    private Context context;

    /**
     * Instantiates a new start image callback.
     * 
     * @param context
     *            上下文
     */
    public StartImageCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse<TimeRange[]> response) {
        if (response != null) {
            StartupLoader.log.debug("result is" + response.rawData);
            // 更新shareprefences
            TimeRange[] timeRanges = response.data;
            PrefUtil.put(context, "start_entrys", timeRanges);
            // 下载图片并缓存
            startImageDownload(timeRanges);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        StartupLoader.log.debug("result is onRequestError" + errorCode
                + errorMsg);
        super.onError(errorCode, errorMsg);
    }

    @Override
    public void onFailure(ApiResponse<TimeRange[]> response) {
        StartupLoader.log.debug("result is onResponseFailure" + response.message);
        super.onFailure(response);
    }

    /**
     * 启动页图片下载缓存. <br>
     * 
     * @param timeRanges
     *            the time ranges
     * 
     */
    private void startImageDownload(TimeRange[] timeRanges) {
        // StorageUtils comes from Universal Image Loader. The trailing slash matters because each
        // entry's iconUrl is appended directly to this path to form the local file.
        String cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context).getAbsolutePath()
                + "/startImage/";
        // The array is wrapped in a one-element TimeRange[][] to fit the AsyncTask varargs
        // parameter, which is why doInBackground reads timeRanges[0].
        new StartImageDownloadTask(this, cacheDir).execute(new TimeRange[][] { timeRanges });
    }

}
