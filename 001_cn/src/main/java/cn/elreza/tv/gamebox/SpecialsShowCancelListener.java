/*
 * Finishes the specials activity when the attached dialog is cancelled, so cancelling the dialog
 * also leaves the screen.
 */
package cn.elreza.tv.gamebox;

import android.content.DialogInterface;

class SpecialsShowCancelListener
  implements DialogInterface.OnCancelListener
{
  private final SpecialsShowActivity activity;
  
  SpecialsShowCancelListener(SpecialsShowActivity activity)
  {
    this.activity = activity;
  }
  
  public void onCancel(DialogInterface paramDialogInterface)
  {
    this.activity.finish();
  }
}
