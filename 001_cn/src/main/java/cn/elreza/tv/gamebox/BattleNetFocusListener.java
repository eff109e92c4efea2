/*
 * Reacts to focus moving between the single-game and exercise panels of the exercise guide screen,
 * calling matching methods on the activity. Gaining focus on the single-game panel clears the
 * background, and losing it hides the system UI. Gaining focus on the exercise panel calls
 * focusPersonTwo, and losing it calls unfocusPersonTwo. The activity's focusViewId is set only
 * when a panel gains focus, so it holds the id of whichever panel last gained focus.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

class BattleNetFocusListener
  implements View.OnFocusChangeListener
{
  private final BattleNetExerciseGuideActivity activity;
  
  BattleNetFocusListener(BattleNetExerciseGuideActivity activity)
  {
    this.activity = activity;
  }
  
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    int id = paramView.getId();
    if (id == R.id.battle_net_excrise_guide_single_game_layout)
    {
      BattleNetExerciseGuideActivity.logger.debug("battle_net_excrise_guide_single_game_layout hasFocus = " + paramBoolean);
      if (paramBoolean)
      {
        this.activity.focusViewId = id;
        this.activity.clearBackground();
        return;
      }
      this.activity.hideSystemUi();
      return;
    }
    if (id == R.id.battle_net_excrise_guide_excrise_layout)
    {
      BattleNetExerciseGuideActivity.logger.debug("battle_net_excrise_guide_excrise_layout hasFocus = " + paramBoolean);
      if (paramBoolean)
      {
        this.activity.focusPersonTwo();
        this.activity.focusViewId = id;
        return;
      }
      this.activity.unfocusPersonTwo();
    }
  }
}
