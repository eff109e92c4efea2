/*
 * Runnable that UpdateCancelClickListener posts with a 200 ms delay to force the focus highlight
 * onto the activity's cancel button.
 */
package cn.elreza.tv.gamebox;

class UpdateCancelDelayTask
  implements Runnable
{
  final UpdateCancelClickListener listener;
  
  UpdateCancelDelayTask(UpdateCancelClickListener paramUpdateCancelClickListener)
  {
    this.listener = paramUpdateCancelClickListener;
  }
  
  @Override
  public void run()
  {
    this.listener.activity.focusManager.forceShowFocusView(this.listener.activity.cancelButton);
  }
}
