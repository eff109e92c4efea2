/*
 * Runnable that moves focus onto the confirm button by clearing and then requesting it; the
 * callback argument is not stored.
 */
package cn.elreza.tv.gamebox;

class FocusSecondTask
  implements Runnable
{
  private final SettingUpdateActivity activity;
  
  FocusSecondTask(UpdateDownloadCallback callback, SettingUpdateActivity activity)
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
