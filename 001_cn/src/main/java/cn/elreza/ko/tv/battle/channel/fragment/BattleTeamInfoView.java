/*
 * Shows up to four team members' avatars and a title made from one record, the first present
 * member's nickname plus the member count. refresh resets all four avatars to the placeholder and
 * then loads the icon of each present slot. The first present slot supplies the nickname, and
 * countValidItems chooses how the title is formatted. The view draws after inflation and on bind,
 * where refresh runs only if a record is set. setBattleInfo only stores.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.tv.app2.RoomPlayers;
import cn.elreza.ko.widget.image.RoundedImageView;

/**
 * 显示组队的成员信息
 */
public class BattleTeamInfoView extends LinearLayout {
    /**
     * Logger for this class
     */
    private static final Logger logger = Logger.getLogger(BattleTeamInfoView.class);

    private RoundedImageView firstImage;
    private RoundedImageView secondImage;
    private RoundedImageView thirdImage;
    private RoundedImageView fourthImage;
    private TextView titleText;
    private RoomPlayers teamInfo;


    public BattleTeamInfoView(Context context) {
        super(context);
        init(context, null);
    }


    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.ko_vs_battle_team_info_layout, this);
        firstImage = (RoundedImageView) findViewById(R.id.vs_team_head_image1);
        secondImage = (RoundedImageView) findViewById(R.id.vs_team_head_image2);
        thirdImage = (RoundedImageView) findViewById(R.id.vs_team_head_image3);
        fourthImage = (RoundedImageView) findViewById(R.id.vs_team_head_image4);
        titleText = (TextView) findViewById(R.id.battle_team_title_text);

        refresh();
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        initViews();
    }

    /**
     * 标题中显示的第一个成员昵称,在refresh方法中进行赋值
     */
    private String defaultTitle = null;

    /**
     * Returns false for null, blank or "0" after trimming, so " 0 " gives false and "12" gives
     * true. Only countValidItems uses it.
     */
    private boolean isValidText(String text) {
        if (text == null || "".equals(text.toString().trim()) || "0".equals(text.toString().trim())) {
            return false;
        }

        return true;
    }

    private void refresh() {
        if (teamInfo != null) {
            // Clears the title source so a nickname from an earlier record does not carry over;
            // the first present slot below sets it again.
            defaultTitle = null;
            ImageLoader imageDisplayer = ImageLoader.getInstance();
            int dimn = getResources().getDimensionPixelSize(R.dimen.default_avatar_width);

            // All four slots are reset to the placeholder first, so a slot that is empty in the
            // new record does not keep the previous record's avatar.
            firstImage.setImageResource(R.drawable.ko_vs_ico_avatar);
            secondImage.setImageResource(R.drawable.ko_vs_ico_avatar);
            thirdImage.setImageResource(R.drawable.ko_vs_ico_avatar);
            fourthImage.setImageResource(R.drawable.ko_vs_ico_avatar);


            // Slot 1 treats "0" as absent. Slots 2 to 4 below reject only null or blank, so a uid
            // of "0" there still loads its icon and can supply the title, but countValidItems does
            // not count it.
            if (teamInfo.uid1 != null && (!"".equals(teamInfo.uid1.trim())) && (!"0".equals(teamInfo.uid1.trim()))) {
                String iconUrl = teamInfo.icon1;
                defaultTitle = teamInfo.nick1;
                if (iconUrl != null) {
                    imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(iconUrl), firstImage, R.drawable.ko_vs_ico_avatar);
                }

            }
            if (teamInfo.uid2 != null && (!"".equals(teamInfo.uid2.trim()))) {
                String iconUrl = teamInfo.icon2;
                // Slots are checked in order 1 to 4. The first present slot's nickname becomes the
                // title, and later slots never overwrite it.
                if (defaultTitle == null) {
                    defaultTitle = teamInfo.nick2;
                }
                if (iconUrl != null) {
                    imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(iconUrl), secondImage, R.drawable.ko_vs_ico_avatar);
                }


            }
            if (teamInfo.uid3 != null && (!"".equals(teamInfo.uid3.trim()))) {
                String iconUrl = teamInfo.icon3;
                if (defaultTitle == null) {
                    defaultTitle = teamInfo.nick3;
                }
                if (iconUrl != null) {
                    imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(iconUrl), thirdImage, R.drawable.ko_vs_ico_avatar);
                }

            }
            if (teamInfo.uid4 != null && (!"".equals(teamInfo.uid4.trim()))) {
                String iconUrl = teamInfo.icon4;
                if (defaultTitle == null) {
                    defaultTitle = teamInfo.nick4;
                }
                if (iconUrl != null) {
                    imageDisplayer.displayImage(ImageLoader.appendSizeSuffix(iconUrl), fourthImage, R.drawable.ko_vs_ico_avatar);
                }

            }
            // With a count of 0 the title text is left as it was. With 1 it shows only the
            // nickname. With 2 to 4 the battle_team_title format string is filled with the count
            // and appended. For example, a first nickname "Ann" with three valid uids gives "Ann"
            // followed by that string formatted with 3.
            int itemCount = countValidItems();
            switch (itemCount) {
                case 0:
                    break;
                case 1:
                    titleText.setText(defaultTitle);
                    break;
                default:
                    String append = getResources().getString(R.string.battle_team_title);
                    append = String.format(append, itemCount);
                    titleText.setText(defaultTitle + "" + append);
                    break;
            }
        }
    }

    /**
     * Counts how many of uid1 to uid4 pass isValidText, so the result is 0 to 4. A null record
     * gives 0.
     */
    private int countValidItems() {
        int itemCount = 0;
        if (teamInfo != null) {
            if (isValidText(teamInfo.uid1)) {
                itemCount++;
            }
            if (isValidText(teamInfo.uid2)) {
                itemCount++;
            }
            if (isValidText(teamInfo.uid3)) {
                itemCount++;
            }
            if (isValidText(teamInfo.uid4)) {
                itemCount++;
            }
        }
        return itemCount;
    }

    /**
     * Stores the record and redraws immediately.
     */
    public void bind(RoomPlayers teamInfo) {
        this.teamInfo = teamInfo;
        refresh();
    }

    /**
     * Stores only; the screen keeps the earlier record until bind runs.
     */
    public void setBattleInfo(RoomPlayers teamInfo) {
        this.teamInfo = teamInfo;
    }
}
