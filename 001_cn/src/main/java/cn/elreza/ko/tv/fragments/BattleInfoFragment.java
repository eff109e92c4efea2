/*
 * Shows the players of one battle on a card with a front and a back face, flipping between the
 * faces when new data arrives. showBattleInfo fills whichever face is currently hidden through
 * fillPlayers, then flip animates that face in and the visible one out, and then isFrontShowing is
 * toggled. Each of the four player slots shows a trimmed nickname and an avatar, or an empty name
 * and the unmanned avatar when the slot has no uid. A status image below the players shows the
 * break state. Views and animators come from onCreateView, so showBattleInfo must come after it.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app2.RoomPlayers;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.image.RoundedImageView;

/**
 * RPG大厅 - 展示对战信息卡片
 */
public class BattleInfoFragment extends Fragment {
    private static final Logger LOG = Logger.getLogger(BattleInfoFragment.class);
    private View frontLayout;
    private View backLayout;
    private Animator flipOutAnimator;
    private Animator flipInAnimator;
    /**
     * Tracks which face is visible; only showBattleInfo changes it, after flip has been started.
     */
    private boolean isFrontShowing = true;

    /**
     * 剔除字符串前后的空格
     */
    private CharSequence trimText(String originText) {
        // Null or empty input gives an empty string, otherwise surrounding whitespace is removed,
        // so "  Kai " becomes "Kai".
        CharSequence nickname;
        if (originText == null || originText.isEmpty()) {
            nickname = "";
        } else {
            nickname = originText.trim();
        }
        return nickname;
    }

    /**
     * The in animator always targets the hidden face and the out animator the visible one, and
     * both start together; flip itself does not update isFrontShowing.
     */
    private void flip() {
        if (isFrontShowing) {
            flipInAnimator.setTarget(backLayout);
            flipOutAnimator.setTarget(frontLayout);
        } else {
            flipInAnimator.setTarget(frontLayout);
            flipOutAnimator.setTarget(backLayout);
        }
        flipInAnimator.start();
        flipOutAnimator.start();
    }

    private void fillPlayers(View rootView, RoomPlayers players) {
        if (players == null) {
            return;
        }
        // A slot counts as empty when its uid is null, blank, or "0" after trimming; then its name
        // is cleared and the unmanned avatar drawable is set directly.
        ImageLoader imageDisplayer = ImageLoader.getInstance();
        // 战斗信息1-4玩家昵称和头像
        if (players.uid1 == null || "".equals(players.uid1.trim()) || "0".equals(players.uid1.trim())) {
            TextView nameTextView = (TextView) rootView.findViewById(R.id.battle_info_player_one_name_tv);
            RoundedImageView iconImageView = (RoundedImageView) rootView.findViewById(R.id.battle_info_player_one_avatar_iv);
            nameTextView.setText("");
            iconImageView.setImageResource(R.drawable.ko_vs_pic_avatar_unmanned);
        } else {
            TextView nameTextView = (TextView) rootView.findViewById(R.id.battle_info_player_one_name_tv);
            RoundedImageView iconImageView = (RoundedImageView) rootView.findViewById(R.id.battle_info_player_one_avatar_iv);
            nameTextView.setText(trimText(players.nick1));
            String iconUrl = players.icon1;
            // With a null icon URL the avatar view is left as it was, which may still show an
            // image from an earlier fill of this face.
            if (iconUrl != null) {
                imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(iconUrl), iconImageView, R.drawable.ko_vs_pic_avatar_unmanned);
            }
        }
        if (players.uid2 == null || "".equals(players.uid2.trim()) || "0".equals(players.uid2.trim())) {
            TextView nameTextView = (TextView) rootView.findViewById(R.id.battle_info_player_two_name_tv);
            RoundedImageView iconImageView = (RoundedImageView) rootView.findViewById(R.id.battle_info_player_two_avatar_iv);
            nameTextView.setText("");
            iconImageView.setImageResource(R.drawable.ko_vs_pic_avatar_unmanned);
        } else {
            TextView nameTextView = (TextView) rootView.findViewById(R.id.battle_info_player_two_name_tv);
            RoundedImageView iconImageView = (RoundedImageView) rootView.findViewById(R.id.battle_info_player_two_avatar_iv);
            nameTextView.setText(trimText(players.nick2));
            String iconUrl = players.icon2;
            if (iconUrl != null) {
                imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(iconUrl), iconImageView, R.drawable.ko_vs_pic_avatar_unmanned);
            }
        }
        if (players.uid3 == null || "".equals(players.uid3.trim()) || "0".equals(players.uid3.trim())) {
            TextView nameTextView = (TextView) rootView.findViewById(R.id.battle_info_player_three_name_tv);
            RoundedImageView iconImageView = (RoundedImageView) rootView.findViewById(R.id.battle_info_player_three_avatar_iv);
            nameTextView.setText("");
            iconImageView.setImageResource(R.drawable.ko_vs_pic_avatar_unmanned);
        } else {
            TextView nameTextView = (TextView) rootView.findViewById(R.id.battle_info_player_three_name_tv);
            RoundedImageView iconImageView = (RoundedImageView) rootView.findViewById(R.id.battle_info_player_three_avatar_iv);
            nameTextView.setText(trimText(players.nick3));
            String iconUrl = players.icon3;
            if (iconUrl != null) {
                imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(iconUrl), iconImageView, R.drawable.ko_vs_pic_avatar_unmanned);
            }
        }
        if (players.uid4 == null || "".equals(players.uid4.trim()) || "0".equals(players.uid4.trim())) {
            TextView nameTextView = (TextView) rootView.findViewById(R.id.battle_info_player_four_name_tv);
            RoundedImageView iconImageView = (RoundedImageView) rootView.findViewById(R.id.battle_info_player_four_avatar_iv);
            nameTextView.setText("");
            iconImageView.setImageResource(R.drawable.ko_vs_pic_avatar_unmanned);
        } else {
            TextView nameTextView = (TextView) rootView.findViewById(R.id.battle_info_player_four_name_tv);
            RoundedImageView iconImageView = (RoundedImageView) rootView.findViewById(R.id.battle_info_player_four_avatar_iv);

            nameTextView.setText(trimText(players.nick4));
            String iconUrl = players.icon4;
            if (iconUrl != null) {
                imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(iconUrl), iconImageView, R.drawable.ko_vs_pic_avatar_unmanned);
            }
        }
        ImageView breakIV = (ImageView) rootView.findViewById(R.id.rpg_battle_info_status_iv);
        int status;
        try {
            // A null status becomes an empty string, which fails parsing like any non-numeric text
            // and falls back to 0; " 1 " parses to 1.
            status = Integer.parseInt(((players.status == null) ? "" : players.status).trim());
        } catch (NumberFormatException e) {
            // 状态缺失或无效时按默认处理
            status = 0;
        }
        // Only status 1 shows the done icon; 2, 0 and every other value show the plain break icon.
        switch (status) {
            case 1:  //已打破
                String uri = ResourceLoader.getUriString("vs_ico_break_done.png");
                ImageLoader.getInstance().displayImage(uri, breakIV, 0);
                break;
            case 2:  //未打破
                uri = ResourceLoader.getUriString("vs_ico_break.png");
                ImageLoader.getInstance().displayImage(uri, breakIV, 0);
                break;
            default:
                uri = ResourceLoader.getUriString("vs_ico_break.png");
                ImageLoader.getInstance().displayImage(uri, breakIV, 0);
                break;
        }
    }

    /**
     * 初始化布局
     */
    private void initViews(ViewGroup rootView) {
        // Both animators are loaded once here and retargeted on every flip.
        frontLayout = rootView.findViewById(R.id.rpg_battle_info_front_layout);
        backLayout = rootView.findViewById(R.id.rpg_battle_info_back_layout);
        Activity activity = getActivity();
        flipInAnimator = AnimatorInflater.loadAnimator(activity, R.animator.ko_card_flip_bottom_in);
        flipOutAnimator = AnimatorInflater.loadAnimator(activity, R.animator.ko_card_flip_top_out);
    }

    /**
     * A null players argument does nothing, not even a flip. With the front showing, the first
     * call fills the back, flips and sets the flag false; the next call fills the front and sets
     * it true.
     */
    public void showBattleInfo(RoomPlayers players) {
        if (players == null) {
            return;
        }
        if (isFrontShowing) {
            fillPlayers(backLayout, players);
            flip();
            isFrontShowing = false;
        } else {
            fillPlayers(frontLayout, players);
            flip();
            isFrontShowing = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.ko_rpg_hall_battle_info, container, false);
        initViews(view);
        return view;
    }
}
