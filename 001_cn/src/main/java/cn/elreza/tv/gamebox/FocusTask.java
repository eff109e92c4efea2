/*
 * Runnable that clears and then requests focus on the confirm button; it keeps only the activity,
 * not the callback.
 */
package cn.elreza.tv.gamebox;

class FocusTask
  implements Runnable
{
  private final SettingUpdateActivity activity;
  
  FocusTask(UpdateDownloadCallback callback, SettingUpdateActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.confirmButton.clearFocus();
    this.activity.confirmButton.requestFocus();
  }
}
