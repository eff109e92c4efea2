/*
 * A focusable TV tile for one battle game. It inflates its layout, shows the game's background,
 * icon and name images with name and description text, and reacts to focus and keys. Losing focus
 * hides the description panel and focus frame and shrinks the icon. Focus gain is not handled
 * here, so callers start the grow effect through startShowAnimation. Every key press goes to the
 * registered ItemKeyDownListener before default handling. setBattleGameEntry needs a non-null
 * entry, and the entry's online flag decides whether the description panel may slide in or out.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.tv.battle.channel.vo.BattleItemEntry;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.focus.FocusedContentProvider;

public class BattleGameItemView extends FrameLayout implements FocusedContentProvider {
    private static final Logger LOG = Logger.getLogger(BattleGameItemView.class);
    public boolean selected;
    private BattleItemEntry entry;
    private FrameLayout container,focusFrame;
    private ImageView bgImage,iconImage,nameImage;
    private TextView nameText;
    private TextView descText;
    private ItemKeyDownListener keyDownListener;

    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Icon scale while focused; 1.15 grows a 200 px icon to 230 px about its centre.
     */
    private float scale=1.15f;
    private boolean infoShown=false;
    private ImageView focusView;
    private LinearLayout descLayout;
    private TextView statusText ;




    public BattleGameItemView(Context context) {
        super(context);
        selected=false;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor, inflation and the image loader are skipped and only the bare frame
        // is drawn.
        if (isInEditMode()) return;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ko_item_battle_game, this);
        container =(FrameLayout) findViewById(R.id.battle_game_item_container);
        focusView=(ImageView)findViewById(R.id.battle_game_item_focus_view);
        bgImage=(ImageView) findViewById(R.id.battle_game_item_bg);
        nameImage=(ImageView) findViewById(R.id.battle_game_item_name_img);
        // Placeholder name logo; setBattleGameEntry replaces it with the entry's own name image.
        String uri=ResourceLoader.getUriString("ko_vs_logo_game_kof97.png");
        ImageLoader.getInstance().displayImage(uri, nameImage);
        iconImage=(ImageView) findViewById(R.id.battle_game_item_img);
        nameText=(TextView)findViewById(R.id.battle_game_item_name);
        descText=(TextView)findViewById(R.id.battle_game_item_desc);
        focusFrame=(FrameLayout)findViewById(R.id.battle_game_item_focus);
        descLayout=(LinearLayout)findViewById(R.id.battle_game_item_desc_layout);
        statusText=(TextView)findViewById(R.id.battle_game_item_status_text);
        // Tags the background with this tile, so code holding only the view returned by
        // getFocusedContent can reach the owning tile.
        bgImage.setTag(this);
        int offset=36;
        // The focus frame is 36 px wider and taller than the background's declared size and sits
        // at the bottom, e.g. a 300x200 background gives a 336x236 frame.
        FrameLayout.LayoutParams lp2=(FrameLayout.LayoutParams)(new FrameLayout.LayoutParams(bgImage.getLayoutParams().width+offset, bgImage.getLayoutParams().height+offset, Gravity.BOTTOM));
        focusView.setLayoutParams(lp2);
        FrameLayout.LayoutParams ffLlp = (FrameLayout.LayoutParams) container.getLayoutParams();
        // 18 is half of the 36 px enlargement, applied as left and bottom margins of the
        // container.
        ffLlp.leftMargin = 18;offset=18;
        ffLlp.bottomMargin = offset;
        container.setLayoutParams(ffLlp);
        createAnimations();
    }
    private void showDescLayout(){
        // The panel is animated only when there is no entry or the entry is offline; online
        // entries never change it here.
        if((entry==null||!entry.isOnline())&&descLayout!=null){
            // The visibility check keeps a second call from restarting the slide-in while the
            // panel is already shown.
            if(descLayout.getVisibility()!=View.VISIBLE){

                descLayout.setVisibility(View.VISIBLE);
                Animation animation= AnimationUtils.loadAnimation(getContext(), R.anim.ko_vs_slid_in_from_right_alpha_show);

                descLayout.startAnimation(animation);
            }
        }
    }
    private void hideDescLayout(){
        if((entry==null||!entry.isOnline())&&descLayout!=null){
            if(descLayout.getVisibility()==View.VISIBLE){
                // The slide-out starts before the panel is made invisible, so it still plays and
                // the panel then stays hidden.
                descLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ko_vs_slid_out_to_right_alpha_hide));
                descLayout.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Both scales pivot on the icon's centre and last 200 ms. fillAfter holds the end state, so
     * the icon stays at 1.15 after showing and at 1 after hiding.
     */
    private void createAnimations(){
        showAnimation=new ScaleAnimation(1f,scale,1f,scale,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        showAnimation.setInterpolator(new AccelerateInterpolator());
        showAnimation.setFillAfter(true);
        showAnimation.setDuration(200);
        showAnimation.setFillEnabled(true);
        showAnimation.setAnimationListener(getLayoutAnimationListener());

        hideAnimation =new ScaleAnimation(scale,1f,scale,1f,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setFillAfter(true);
        hideAnimation.setDuration(200);
        hideAnimation.setFillEnabled(true);
        hideAnimation.setAnimationListener(getLayoutAnimationListener());

    }

    public void onSizeUpdate(int dw,int dh){
    }

    public void startShowAnimation(){
        iconImage.startAnimation(showAnimation);
        focusView.setVisibility(View.VISIBLE);
    }
    public void startHideAnimation(){
        // Cancelling first stops a grow still in progress before the shrink replaces it.
        showAnimation.cancel();
        iconImage.startAnimation(hideAnimation);
        focusView.setVisibility(View.INVISIBLE);
    }

    public BattleItemEntry getBattleGameEntry(){
        return entry;
    }
     @Override
    public View getFocusedContent() {
        return bgImage;
    }
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus,direction,previouslyFocusedRect);
        // Only focus loss is handled. The panel, frame and icon are reset together, and the
        // panel's hide is gated as in hideDescLayout.
        if(!gainFocus){
            hideDescLayout();
            setFocusViewVisible(false);
            setDescTextViewSelected(false);
            startHideAnimation();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LOG.debug("onKeyDown   itemview "+" DPAD_DOWN");
        LOG.debug("onKeyDown  item DPAD_DOWN "+(keyDownListener==null));
        // The listener sees every key, not just DPAD_DOWN as the log text says. The super result
        // is still returned, so the listener cannot consume the event.
        if(keyDownListener!=null)keyDownListener.onItemKeyDown(keyCode,event,this);
        return super.onKeyDown(keyCode, event);
    }

    public void setBattleItemKeyDownListener(ItemKeyDownListener listener){
        keyDownListener=listener;
    }

    @SuppressLint("NewApi")
    public void setBattleGameEntry(BattleItemEntry entry) {
        this.entry = entry;

        String bg_url=entry.bgUrl;
        ImageLoader.getInstance().displayImage(bg_url, bgImage,R.drawable.ko_vs_bg_corner_image_default,this.getContext().getResources().getDimensionPixelSize(R.dimen.ko_vs_battle_item_corner));
        String icon_url=entry.iconUrl;
        ImageLoader.getInstance().displayImage(icon_url, iconImage,R.drawable.ko_vs_bg_corner_image_default);
        String name_url=entry.nameUrl;
        ImageLoader.getInstance().displayImage(name_url, nameImage,R.drawable.ko_vs_bg_corner_image_default);
        nameText.setText(entry.gameName);
        descText.setText(entry.gameDesc);
    }

    /**
     * Only true has an effect, showing the panel. false leaves it untouched, and hiding goes
     * through focus loss.
     */
    public void setDescTextViewSelected(boolean selected){
        LOG.debug("setDescTextViewSelected "+" "+selected);
        if(selected){
            showDescLayout();
        }
    }
    public void setFocusViewVisible(boolean visible){
        LOG.debug("setFocusViewVisible "+" "+visible);
        focusView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }

}
