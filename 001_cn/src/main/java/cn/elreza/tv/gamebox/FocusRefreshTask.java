/*
 * Runnable that clears and then requests focus on the install button so that it gains focus
 * afresh, then forces the focus highlight onto it; the callback argument is not kept.
 */
package cn.elreza.tv.gamebox;

class FocusRefreshTask
  implements Runnable
{
  private final SettingUpdateActivity activity;
  
  FocusRefreshTask(UpdateDownloadCallback callback, SettingUpdateActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.installButton.clearFocus();
    this.activity.installButton.requestFocus();
    this.activity.focusManager.forceShowFocusView(this.activity.installButton);
  }
}
