/*
 * Handles clicks on the three buttons of the tips screen, running a different activity method for
 * each recognised view id and then finishing the activity.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

class BattleNetTipsClickListener
  implements View.OnClickListener
{
  private final BattleNetTipsActivity activity;
  
  BattleNetTipsClickListener(BattleNetTipsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // A null view does nothing, but any non-null view finishes the activity, even one whose id
    // matches none of the three branches.
    if (paramView != null)
    {
      int id = paramView.getId();
      if (id == R.id.battle_net_tips_join_now_layout) {
        this.activity.readBlurBackgroundExtra();
      } else if (id == R.id.battle_net_tips_next_try_layout) {
        this.activity.recycleBlurBitmap();
      } else if (id == R.id.battle_net_tips_cancel_tips_layout) {
        this.activity.applyBlurBackground();
      }
      this.activity.finish();
    }
  }
}
