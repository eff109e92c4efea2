/*
 * A focusable TV tile that wraps a BattleQRCodeView on a phone-shaped background. It passes focus
 * gain and loss through to the QR view and forwards only DPAD_DOWN presses to its
 * ItemKeyDownListener. Layout, tagging and margins mirror the game tile, so both can sit in the
 * same row.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.focus.FocusedContentProvider;

public class BattleQRCodeContainerView extends LinearLayout implements FocusedContentProvider{

    private static final Logger LOG = Logger.getLogger(BattleQRCodeContainerView.class);
    private RelativeLayout qrCodeContainer;
    private BattleQRCodeView qrCodeView;
    private ItemKeyDownListener keyDownListener;
    public BattleQRCodeContainerView(Context context) {
        super(context);
        init(context, null);
    }
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ko_item_battle_qrcode_container, this);
        // Looks up the same id as the game tile's background, here as a RelativeLayout, so both
        // tiles expose a comparable focus view.
        qrCodeContainer=(RelativeLayout) findViewById(R.id.battle_game_item_bg);
        String uri=ResourceLoader.getUriString("ko_vs_bg_home_cellphone_40percent.png");
        ImageLoader.getInstance().displayImage(uri, qrCodeContainer);
        qrCodeView=(BattleQRCodeView)findViewById(R.id.battle_qrcode);
        qrCodeContainer.setTag(this);
        // The cast needs the container's parent in the inflated layout to be a FrameLayout; any
        // other parent type throws.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) qrCodeContainer.getLayoutParams();
        // Same 18 px left and bottom margins as BattleGameItemView.
        lp.leftMargin = 18;int offset=18;
        lp.bottomMargin = offset;
        qrCodeContainer.setLayoutParams(lp);
    }
    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) return;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        initViews();
    }
    @Override
    public View getFocusedContent() {
        return qrCodeContainer;
    }
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus,direction,previouslyFocusedRect);
        LOG.debug("qrcode focuschanged "+gainFocus);
        // Both gaining and losing focus are passed on, so the QR view tracks the state itself.
        qrCodeView.setFocusState(gainFocus);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LOG.debug("FocusManager ","onKeyDown   itemview");
        // Unlike the game tile, only DPAD_DOWN reaches the listener, and the event is never
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                LOG.debug("FocusManager ","onKeyDown  hidef "+(keyDownListener==null));
               if(keyDownListener!=null)keyDownListener.onItemKeyDown(keyCode,event,this);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setBattleItemKeyDownListener(ItemKeyDownListener listener){
        keyDownListener=listener;
    }
}
