/*
 * Runnable that switches the download screen between its result and no-result states; it touches
 * views, so it has to run on the UI thread.
 */
package cn.elreza.tv.gamebox;

import android.widget.Button;

import cn.elreza.ko.core.R;

class DownloadButtonTask
  implements Runnable
{
  private final DownLoadWebActivity activity;
  private final boolean enabled;
  
  DownloadButtonTask(DownLoadWebActivity activity, boolean enabled)
  {
    this.activity = activity;
    this.enabled = enabled;
  }
  
  @Override
  public void run()
  {
    Button localButton = this.activity.downloadButton;
    int i;
    if (this.enabled) {
      i = R.string.ko_confirm_download;
    } else {
      i = R.string.ko_download_btn_no_result;
    }
    localButton.setText(i);
    // When enabled, the button takes focus and the tips layout becomes VISIBLE (0). Otherwise
    // focus moves to the web view and the tips layout becomes INVISIBLE (4), which keeps its
    // space.
    if (this.enabled)
    {
      this.activity.downloadButton.setFocusable(true);
      this.activity.downloadButton.requestFocus();
      this.activity.tipsLayout.setVisibility(0);
      return;
    }
    this.activity.downloadButton.clearFocus();
    this.activity.webView.requestFocus();
    this.activity.tipsLayout.setVisibility(4);
  }
}
