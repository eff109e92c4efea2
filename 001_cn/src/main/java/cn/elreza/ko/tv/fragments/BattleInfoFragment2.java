/*
 * Shows one battle record as a row for two players: names taken from the record's comment text,
 * the score, win rates and avatars. Binding happens once in onCreateView, so setBattleInfo must be
 * called before the view is created. onCreate reads the maximum name width first.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.tv.app2.BattleRecord;
import cn.elreza.ko.widget.views.NumberView;

public class BattleInfoFragment2 extends Fragment {
    private static final Logger logger = Logger.getLogger(BattleInfoFragment2.class);

    private int maxTextWidth;

    private BattleRecord battleInfo;

    private void bindItemViews(ViewGroup root) {
        TextView playOneNameTxt = (TextView) root.findViewById(R.id.battle_info_item_player_one_name_tv);
        TextView playOneRateTxt = (TextView) root.findViewById(R.id.battle_info_item_player_one_wins_rate_tv);
        ImageView playOneAvatarImg = (ImageView) root.findViewById(R.id.battle_info_item_player_one_avatar_iv);
        // Both avatars get the default image before anything else. A null record or comment
        // therefore still leaves a valid row with default avatars and empty fields.
        playOneAvatarImg.setImageResource(R.drawable.ko_avatar_default);
        ImageView playTwoAvatarImg = (ImageView) root.findViewById(R.id.battle_info_item_player_two_avatar_iv);
        playTwoAvatarImg.setImageResource(R.drawable.ko_avatar_default);
        TextView playTwoNameTxt = (TextView) root.findViewById(R.id.battle_info_item_player_two_name_tv);
        TextView playTwoRateTxt = (TextView) root.findViewById(R.id.battle_info_item_player_two_wins_rate_tv);
        NumberView playOneScoreTxt = (NumberView) root.findViewById(R.id.battle_info_item_playerone_score_tv);
        NumberView playTwoScoreTxt = (NumberView) root.findViewById(R.id.battle_info_item_playertwo_score_tv);
        // 绑定内容
        if (battleInfo != null && battleInfo.comment != null) {
            // 00 ${WIN} 11 ==> playerOneName=00,playerTwoName=11
            int startIndex = battleInfo.comment.indexOf("${WIN}");
            Resources res = this.getResources();
            // The text before the marker is player one's name and the text after it is player
            // two's, both trimmed. Without the marker the whole text is player one's name.
            String playerOneName = startIndex < 0 ? battleInfo.comment.trim() : battleInfo.comment.substring(0, startIndex).trim();
            String playerTwoName = startIndex < 0 ? "" : battleInfo.comment.substring(startIndex + "${WIN}".length()).trim();
            int maxWidth = maxTextWidth;
            // Each name is cut to maxTextWidth pixels using that view's paint, with an ellipsis at
            // the end.
            playOneNameTxt.setText(TextUtils.ellipsize(playerOneName, playOneNameTxt.getPaint(), maxWidth, TruncateAt.END));
            playTwoNameTxt.setText(TextUtils.ellipsize(playerTwoName, playTwoNameTxt.getPaint(), maxWidth, TruncateAt.END));
            // 绑定得分
            if (battleInfo.score != null) {
                // A score of "3:1" sets 3 and 1. Any other part count, such as "3" or "3:1:2",
                // sets 0 and 0. A part that is not a number makes Integer.parseInt throw. A null
                // score leaves both number views as inflated.
                String[] scoreItems = battleInfo.score.split(":");
                if (scoreItems != null && scoreItems.length == 2) {
                    playOneScoreTxt.setNumber(Integer.parseInt(scoreItems[0]));
                    playTwoScoreTxt.setNumber(Integer.parseInt(scoreItems[1]));
                } else {
                    playOneScoreTxt.setNumber(0);
                    playTwoScoreTxt.setNumber(0);
                }
            }
            //绑定胜率、头像
            int p1Rate = (int) (battleInfo.p1Rate.getValue() * 100);
            int p2Rate = (int) (battleInfo.p2Rate.getValue() * 100);
            playOneRateTxt.setText(res.getString(R.string.ko_wins_rate_battle, p1Rate) + "%");
            playTwoRateTxt.setText(res.getString(R.string.ko_wins_rate_battle, p2Rate) + "%");

            ImageLoader display = ImageLoader.getInstance();
            // The size suffix is added to each avatar URL, and the default avatar resource is
            // passed along with the image view.
            display.displayImage(ImageLoader.appendSizeSuffix(battleInfo.p1Url), playOneAvatarImg, R.drawable.ko_avatar_default);
            display.displayImage(ImageLoader.appendSizeSuffix(battleInfo.p2Url), playTwoAvatarImg, R.drawable.ko_avatar_default);
        }
    }

    public void setBattleInfo(BattleRecord battle) {
        this.battleInfo = battle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before onCreateView, so the width is ready when bindItemViews
        // ellipsizes the names.
        maxTextWidth = getResources().getDimensionPixelSize(R.dimen.battle_hall_player_max_width_278px);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The row is inflated without attaching to container; the fragment manager adds the
        // returned view itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.ko_battle_hall_battle_info_item, container, false);
        bindItemViews(root);
        return root;
    }

}
