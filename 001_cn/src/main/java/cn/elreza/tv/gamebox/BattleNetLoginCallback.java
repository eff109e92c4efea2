/*
 * Handles a login status report. It first dismisses the loading indicator on the second activity.
 * Status 0 then opens the battle hall with the tips activity's game.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.StatusListener;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.ToastUtils;

class BattleNetLoginCallback
  implements StatusListener
{
  private final BattleNetTipsActivity activity;
  private final KoCoreBaseActivity activity2;
  
  BattleNetLoginCallback(BattleNetTipsActivity activity, KoCoreBaseActivity activity2)
  {
    this.activity = activity;
    this.activity2 = activity2;
  }
  
  @Override
  public void onStatus(int paramInt, String msg)
  {
    this.activity2.dismissLoading();
    // Zero is the only success code; any other code shows a login-failed toast with the message
    // formatted into it.
    if (paramInt == 0)
    {
      BattleHallActivity.startActivity2(this.activity, this.activity.game);
      return;
    }
    ToastUtils.show(this.activity, String.format(this.activity.getString(R.string.ko_user_manager_login_failed), new Object[] { msg }));
  }
}
