/*
 * Adapter that shows scene entries as SpecialGameItemView2 rows in the specials list. It reuses a
 * recycled view when one is given and creates one otherwise. At bind time it marks an entry
 * selected when its id is among the activity's new series ids.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.tv.app2.SceneInfo;
import cn.elreza.ko.tv.views.SpecialGameItemView2;

import java.util.List;

class SpecialsAdapter
  extends BaseAdapter
{
  final SpecialsShowActivity activity;
  private Context context;
  private List<SceneInfo> items;
  /**
   * Counts every request for position 0, which getView uses to decide when position 0 may skip
   * rebinding.
   */
  private int loadCount = 0;
  
  public SpecialsAdapter(SpecialsShowActivity activity, Context paramContext, List paramList)
  {
    this.activity = activity;
    this.items = paramList;
    this.context = paramContext;
  }
  
  @Override
  public int getCount()
  {
    // A null list reports zero items, so the list asks for no positions.
    if (this.items == null) {
      return 0;
    }
    return this.items.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    // The position serves as the id, so ids follow position, not entry identity.
    return paramInt;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SpecialsShowActivity.logger.debug("getView" + paramInt);
    View localView = paramView;
    if (localView == null) {
      localView = new SpecialGameItemView2(this.context);
    }
    if (paramInt == 0) {
      // For example, the first four requests for position 0 bring loadCount to 1, 2, 3 and 4 and
      // always bind. On the fifth, a view already showing items.get(0) is returned unchanged.
      this.loadCount = (1 + this.loadCount);
    }
    // From the fifth request of position 0 on, a view that already shows it is returned without
    // rebinding; other positions and other views always bind.
    if ((this.loadCount < 5) || (paramInt != 0) || (((SpecialGameItemView2)localView).getSpecialEntry() != this.items.get(paramInt)))
    {
      SpecialGameItemView2 localSpecialGameItemView2 = (SpecialGameItemView2)localView;
      SceneInfo localSceneInfo = (SceneInfo)this.items.get(paramInt);
      // The selected flag is rewritten on the shared SceneInfo at every bind, so it tracks the
      // current newSeriesIds, and a null set clears it.
      if ((this.activity.newSeriesIds != null) && (this.activity.newSeriesIds.contains(localSceneInfo.id.getValue()))) {
        localSceneInfo.selected = true;
      } else {
        localSceneInfo.selected = false;
      }
      localSpecialGameItemView2.setSpecialEntry(localSceneInfo);
    }
    return localView;
  }
}
