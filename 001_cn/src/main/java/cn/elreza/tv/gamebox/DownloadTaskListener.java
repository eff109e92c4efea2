/*
 * Download listener that finishes the download web screen once a download finishes or its status
 * changes. It ignores errors, progress, start, id changes and unzip progress.
 */
package cn.elreza.tv.gamebox;

import java.lang.ref.WeakReference;
import java.util.List;

import cn.elreza.ko.gm.download.listener.DownloadListener2;

class DownloadTaskListener
  implements DownloadListener2
{
  /**
   * A weak reference does not keep a destroyed activity in memory; once it is cleared, the
   * finishing callbacks do nothing.
   */
  private WeakReference<DownLoadWebActivity> activityRef;
  
  public DownloadTaskListener(DownLoadWebActivity activity)
  {
    this.activityRef = new WeakReference(activity);
  }
  
  @Override
  public void onError(int paramInt1, int paramInt2, String paramString) {}
  
  @Override
  public void onFinished(int paramInt)
  {
    DownLoadWebActivity activity = this.activityRef.get();
    if (activity != null) {
      activity.finish();
    }
  }
  
  @Override
  public void onIdsChanged(List<Integer> paramList) {}
  
  @Override
  public void onProgress(int paramInt1, int paramInt2) {}
  
  @Override
  public void onStart() {}
  
  @Override
  public void onStatusChanged(int paramInt)
  {
    DownLoadWebActivity activity = this.activityRef.get();
    if (activity != null) {
      activity.finish();
    }
  }
  
  @Override
  public void onUnzipProgress(int paramInt1, int paramInt2, long paramLong1, long paramLong2, String paramString) {}
}
