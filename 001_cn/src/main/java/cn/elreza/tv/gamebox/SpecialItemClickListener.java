/*
 * Opens the details of the clicked special by taking the item at the clicked position from the
 * list's adapter and passing it to openSpecialDetails. The adapter has to be a SpecialsAdapter for
 * the casts to hold.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.tv.app2.SceneInfo;

class SpecialItemClickListener
  implements AdapterView.OnItemClickListener
{
  private final SpecialsShowActivity activity;
  
  SpecialItemClickListener(SpecialsShowActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View paramView, int paramInt, long paramLong)
  {
    this.activity.openSpecialDetails((SceneInfo)((SpecialsAdapter)parent.getAdapter()).getItem(paramInt));
  }
}
