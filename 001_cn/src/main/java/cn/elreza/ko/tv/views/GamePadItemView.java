/*
 * Draws one gamepad entry as a tile with a name, an image and a tips text that slides in when the
 * tile is selected and out when it is deselected. setGamePadEntry fills the views from a ShareInfo
 * and skips the work when the same object is passed again. The width and height given to the base
 * class come from the icon.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app2.ShareInfo;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.focus.FocusedContentProvider;

/**
 * 手柄设置界面item
 *
 */
public class GamePadItemView extends AutoZoomItemView implements FocusedContentProvider {

    private static final Logger logger = Logger.getLogger(GamePadItemView.class);
    private TextView nameView;
    private TextView tipsView;
    private ImageView iconView;
    private RelativeLayout contentView;
    private Animation showAnim;
    private Animation hideAnim;
    private boolean selected = false;

    public GamePadItemView(Context context) {
        super(context);
        inflateLayout(R.layout.ko_gamepads_item);
    }

    @Override
    protected void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        nameView = (TextView) findViewById(R.id.gamepad_item_tv_name);
        iconView = (ImageView) findViewById(R.id.gamepad_item_iv_icon);
        tipsView = (TextView) findViewById(R.id.gamepad_tv_tips);
        contentView = (RelativeLayout) findViewById(R.id.gamepad_item_lyt);
        float tipsHeigth = getResources().getDimension(R.dimen.gamepads_item_tips_heigth_140px);
        // Both animations move only vertically by the tips height over 200 ms: show starts that
        // far down and ends in place, hide does the reverse, and fillAfter keeps the end position.
        showAnim = new TranslateAnimation(0, 0, tipsHeigth, 0);
        hideAnim = new TranslateAnimation(0, 0, 0, tipsHeigth);
        showAnim.setDuration(200);
        hideAnim.setDuration(200);
        showAnim.setInterpolator(new AccelerateInterpolator());
        hideAnim.setInterpolator(new AccelerateInterpolator());
        showAnim.setFillAfter(true);
        hideAnim.setFillAfter(true);
    }

    @Override
    public View getFocusedContent() {
        return contentView;
    }

    @Override
    public int getViewWidth() {
        // Size is taken from the icon rather than the whole tile.
        return iconView.getWidth();
    }

    @Override
    public int getViewHeight() {
        return iconView.getHeight();
    }


    private ShareInfo gamePad; // 游戏手柄

    public void setGamePadEntry(ShareInfo gpInfo) {
        // The check is by reference: the same instance returns early, while a different instance
        // with equal contents is drawn again.
        if (gamePad == null || gamePad != gpInfo) {
            gamePad = gpInfo;
        } else {
            return;
        }

        nameView.setText(gamePad.name);
        tipsView.setText(removeSpaces(gamePad.info));
        int resource = R.drawable.ko_item_default_bg_big_shape;

        ImageLoader.getInstance().displayImage(
                this.gamePad.imageUrl,
                iconView,
                resource,
                getContext().getResources().getDimensionPixelSize(
                        R.dimen.radius8px));

    }

    public static String removeSpaces(String str) {
        // Removes only ASCII spaces, plus whitespace that trim removes at the ends: "A B " becomes
        // "AB", but a tab between words stays.
        return str.replaceAll(" ", "").trim();
    }

    @Override
    public void setSelected(boolean selected) {
        // Acts only when the state changes, so repeated calls with the same value do not restart
        // an animation.
        if (this.selected != selected) {
            if (selected) {
                tipsView.startAnimation(showAnim);
                tipsView.setVisibility(VISIBLE);
            } else {
                tipsView.startAnimation(hideAnim);
                tipsView.setVisibility(GONE);
            }
            this.selected = selected;
        }
    }
}
