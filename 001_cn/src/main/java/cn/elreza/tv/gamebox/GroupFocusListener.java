/*
 * Mirrors a group's focus onto its direct children: gaining focus marks every child selected and
 * losing focus clears that state, so the children can restyle through their selected state.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.ViewGroup;

class GroupFocusListener
  implements View.OnFocusChangeListener
{
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    int i;
    int k;
    if (paramBoolean)
    {
      // Null views and views that are not groups are ignored, and deeper descendants are not
      // changed.
      if ((paramView != null) && ((paramView instanceof ViewGroup)))
      {
        ViewGroup group = (ViewGroup)paramView;
        k = group.getChildCount();
        for (i = 0; i < k; i++) {
          group.getChildAt(i).setSelected(true);
        }
      }
    }
    else if ((paramView != null) && ((paramView instanceof ViewGroup)))
    {
      ViewGroup group = (ViewGroup)paramView;
      k = group.getChildCount();
      for (i = 0; i < k; i++) {
        group.getChildAt(i).setSelected(false);
      }
    }
  }
}
