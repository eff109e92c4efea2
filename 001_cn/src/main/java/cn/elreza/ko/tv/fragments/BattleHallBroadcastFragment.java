/*
 * Shows hall broadcast messages in two stacked slots, each with a loudspeaker icon, a category
 * text and a content text. onCreateView inflates the layout, binds both slots through bindViews
 * and loads the shared out and in animations. showBroadcast then writes the new message into one
 * slot and animates the other one out, so the caller alternates the flag to swap slots. The last
 * title and content are cached in fields so onResume can draw them again.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;
import cn.elreza.ko.util.ImageLoader;

/**
 * 大厅广播界面
 */
public class BattleHallBroadcastFragment extends KoCoreBaseFragment {
    private static final Logger LOG13 = Logger.getLogger(BattleHallBroadcastFragment.class);

    /**
     * Last values passed to showBroadcast; onResume writes them into the first slot, and both are
     * null before any broadcast arrives.
     */
    private String title;
    private String content;
    private TextView categoryTextView;
    private TextView contentTextView;
    private TextView categoryTextView2;
    private TextView contentTextView2;
    private ImageView broadcastImageView;
    private ImageView broadcastImageView2;
    /**
     * Loaded once in onCreateView and shared by both slots, so showBroadcast must not run before
     * onCreateView or it would pass null to startAnimation.
     */
    private Animation outAnimation;
    private Animation inAnimation;

    /**
     * Icons start invisible and only become visible when their slot first receives a message; a
     * null root leaves every view field null.
     */
    private void bindViews(ViewGroup rootView) {
        if (rootView == null) {
            return;
        }
        broadcastImageView = (ImageView) rootView.findViewById(R.id.broadcast_image_view);
        //默认不显示
        broadcastImageView.setVisibility(View.INVISIBLE);
        categoryTextView = (TextView) rootView.findViewById(R.id.battle_hall_broadcast_category_tv);
        contentTextView = (TextView) rootView.findViewById(R.id.battle_hall_broadcast_content_tv);

        broadcastImageView2 = (ImageView) rootView.findViewById(R.id.broadcast_image_view2);
        //默认不显示
        broadcastImageView2.setVisibility(View.INVISIBLE);
        categoryTextView2 = (TextView) rootView.findViewById(R.id.battle_hall_broadcast_category_tv2);
        contentTextView2 = (TextView) rootView.findViewById(R.id.battle_hall_broadcast_content_tv2);

        // Looks both icon views up again as locals and loads the same packaged loudspeaker image
        // into each.
        ImageView broadcastImageView = (ImageView) rootView.findViewById(R.id.broadcast_image_view);
        String uri = ResourceLoader.getUriString("vs_ico_loudspeaker.png");
        ImageLoader.getInstance().displayImage(uri, broadcastImageView, 0);

        ImageView broadcastImageView2 = (ImageView) rootView.findViewById(R.id.broadcast_image_view2);
        ImageLoader.getInstance().displayImage(uri, broadcastImageView2, 0);

    }

    /**
     * isBroadcastOne true means slot one is leaving: its parent plays the out animation while slot
     * two gets the text and plays the in animation; false does the reverse.
     */
    public void showBroadcast(String title, String content, boolean isBroadcastOne) {
        this.title = title;
        this.content = content;
        if (isBroadcastOne) {
            ((View) contentTextView.getParent()).startAnimation(outAnimation);
            this.contentTextView2.setText(this.content);
            this.categoryTextView2.setText(this.title);
            broadcastImageView2.setVisibility(View.VISIBLE);
            ((View) categoryTextView2.getParent()).startAnimation(inAnimation);
        } else {
            ((View) contentTextView2.getParent()).startAnimation(outAnimation);
            this.contentTextView.setText(this.content);
            this.categoryTextView.setText(this.title);
            broadcastImageView.setVisibility(View.VISIBLE);
            ((View) categoryTextView.getParent()).startAnimation(inAnimation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOG13.debug("onCreateView()");
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.ko_battle_hall_broadcast_fragment, container, false);
        bindViews(view);
        // Both animations are forced to 200 ms whatever duration the resources declare, so the
        // outgoing and incoming slots move together.
        outAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.ko_top_alpha_out);
        outAnimation.setDuration(200);
        //进入的动画和退出的方向是相反的
        inAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.ko_bottom_alpha_in);
        inAnimation.setDuration(200);

        return view;
    }

    @Override
    public void onResume() {
        LOG13.debug("onResume()");
        super.onResume();
        this.contentTextView.setText(this.content);
        this.categoryTextView.setText(this.title);
    }
}
