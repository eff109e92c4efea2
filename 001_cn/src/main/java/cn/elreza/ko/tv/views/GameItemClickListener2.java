/*
 * Turns a click on a game manager row into an operation code for GameOptionListener. It reads the
 * play type of the game held by the GameManagerItemView it was built with, picks a code from one
 * table for the option button and another for the game area, then passes the game and code to that
 * view's optionListener. Any other view id, or a play type missing from both tables, leaves the
 * code at 0.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

import cn.elreza.ko.core.R;

class GameItemClickListener2 implements View.OnClickListener {
    /**
     * Holds the owning view itself, not a copy of its fields, so the game and optionListener read
     * at click time follow later setGame and setGameOptionListener calls.
     */
    final GameManagerItemView gameItemView;

    GameItemClickListener2(GameManagerItemView gameManagerItemView) {
        gameItemView = gameManagerItemView;
    }

    @Override
    public void onClick(View v) {
        int playType = gameItemView.game.getPlayType();
        // 操作码，0 表示不回调
        int op = 0;
        int id = v.getId();
        if (id == R.id.game_manager_item_bt_option) {
            switch (playType) {
                case -1:
                    op = 1;
                    break;
                case 0: // 等待下载
                    op = 2;
                    break;
                case 1: // 下载中
                    op = 2;
                    break;
                case 2: // 已下载
                    op = 1;
                    // Source type 7 overrides the downloaded-state code: play type 2 with source
                    // type 7 sends 8 instead of 1.
                    if(gameItemView.game.getSourceType() == 7){
                        op = 8;
                    }
                    break;
                case 4:
                    op = 1;
                    break;
                case 6:
                case 3:
                    op = 6;
                    break;
                case 5:
                    op = 1;
                    break;
            }
        } else if (id == R.id.game_manager_item_rl_game) {
            switch (playType) {
                case -1:
                    op = 7;

                    break;
                case 0: // 等待下载
                    op = 7;
                    break;
                case 1: // 下载中
                    op = 5;
                    break;
                case 2: // 已下载
                    // Downloaded games on the game area pick by source type: 6 gives 6, 7 gives 8,
                    // and any other value gives 3.
                    if(gameItemView.game.getSourceType() == 6){
                        op = 6;
                    }else{
                        if(gameItemView.game.getSourceType() == 7){
                            op = 8;
                        }else {
                            op = 3;
                        }
                    }
                    break;
                case 3:
                case 6:
                    op = 6;
                    break;
                case 4:
                    // Game ids from 1 to 899999 get code 4; zero, negative ids and ids of 900000
                    // or more get 3.
                    if (gameItemView.game.getGameId() > 0 && gameItemView.game.getGameId() < 900000) {
                        op = 4;
                    } else {
                        op = 3;
                    }
                    break;
                case 5:
                    if (gameItemView.game.getGameId() > 0 && gameItemView.game.getGameId() < 900000) {
                        op = 4;
                    } else {
                        op = 3;
                    }
                    break;
            }
        }

        if (op != 0) {
            // Without a listener the click is dropped, so clicks before setGameOptionListener do
            // nothing.
            if (gameItemView.optionListener != null) {
                gameItemView.optionListener.onGameOptionClick(gameItemView.game, op);
            }
        }

    }
}
