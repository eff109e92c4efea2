/*
 * Button handler for a game manager prompt. It closes the PromptDialog it was built with and does
 * nothing else.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.dialog.PromptDialog;

class GameManagerDismissListener implements View.OnClickListener {
  final GameManagerActivity activity;
  private final PromptDialog dialog;

  GameManagerDismissListener(final GameManagerActivity activity, final PromptDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
