/*
 * Runnable that forces the focus highlight onto the cancel button without moving focus; it does
 * not keep the callback argument.
 */
package cn.elreza.tv.gamebox;

class RefreshViewTask
  implements Runnable
{
  private final SettingUpdateActivity activity;
  
  RefreshViewTask(UpdateDownloadCallback callback, SettingUpdateActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.focusManager.forceShowFocusView(this.activity.cancelButton);
  }
}
