/*
 * Button handler for a game details prompt. A click only dismisses the PromptDialog passed in at
 * construction.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.dialog.PromptDialog;

class GameDetailsDismissListener implements View.OnClickListener {
  private final PromptDialog dialog;
  final GameDetailsActivity activity;

  GameDetailsDismissListener(final GameDetailsActivity activity, final PromptDialog dialog){
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
