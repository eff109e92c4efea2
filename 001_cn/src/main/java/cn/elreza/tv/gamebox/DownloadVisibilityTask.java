/*
 * Runnable that hands the result-found flag to the activity's setResultFound, posted by
 * DownloadTaskHandler.onFinish so the call reaches the UI thread.
 */
package cn.elreza.tv.gamebox;

class DownloadVisibilityTask
  implements Runnable
{
  final DownloadTaskHandler owner;
  private final boolean visible;
  
  DownloadVisibilityTask(DownloadTaskHandler handler, boolean v)
  {
    this.owner = handler;
    this.visible = v;
  }
  
  @Override
  public void run()
  {
    this.owner.activity.setResultFound(this.visible);
  }
}
