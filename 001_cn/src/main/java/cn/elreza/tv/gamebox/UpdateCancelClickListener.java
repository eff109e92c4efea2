/*
 * On click, starts checking for and downloading an update into the updates directory and switches
 * the settings page to its downloading layout. The confirm button, title and content go GONE (8),
 * while the progress, hint and relabelled cancel button become VISIBLE (0).
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.support.update.UpdateManager;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.storage.StoragePathManager;

class UpdateCancelClickListener
  implements View.OnClickListener
{
  final SettingUpdateActivity activity;
  
  UpdateCancelClickListener(SettingUpdateActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // isDownloading is set before the download starts, so further clicks do nothing; this listener
    // never clears the flag.
    if (!this.activity.isDownloading)
    {
      this.activity.isDownloading = true;
      UpdateManager.getInstance().checkAndDownload(this.activity, KoTvApplication.getInstance().getVersionCode(), StoragePathManager.getInstance(this.activity).getUpdatesDir(this.activity));
      this.activity.confirmButton.setVisibility(8);
      this.activity.progressLayout.setVisibility(0);
      this.activity.titleView.setVisibility(8);
      this.activity.contentView.setVisibility(8);
      this.activity.downloadHintView.setVisibility(0);
      this.activity.cancelButton.setText(this.activity.getString(R.string.ko_setting_update_download_cancel));
      this.activity.cancelButton.setVisibility(0);
      // The focus highlight is forced onto the cancel button 200 ms later, once the layout change
      // above has been applied.
      this.activity.cancelButton.postDelayed(new UpdateCancelDelayTask(this), 200L);
      this.activity.showLoading(false);
    }
  }
}
