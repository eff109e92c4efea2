/*
 * Status strip for four network-battle player slots, 0 to 3, each with a signal layout, a ping
 * image, a name label and an icon. initViews inflates the layout, gathers the per-slot views into
 * four parallel arrays, and preloads every ping image with the strongest signal icon and every
 * player icon with the gray P1 icon. setSignal maps a latency in ms to one of five signal icons
 * through getSignalIcon, and setPlayer switches a slot between its colored and gray icon. Images
 * are loaded as ResourceLoader URIs through the shared ImageLoader.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

public class BNetPlayerInfoView extends RelativeLayout {

    private String[] onIcons;
    private String[] grayIcons;
    {
        onIcons = new String[] { "vs_ico_p1.png", "vs_ico_p2.png", "vs_ico_p3.png", "vs_ico_p4.png" };
        grayIcons = new String[] { "vs_ico_p1_gray.png", "vs_ico_p2_gray.png", "vs_ico_p3_gray.png", "vs_ico_p4_gray.png" };
    }

    /**
     * Buckets of 75 ms: 1 to 74 gives signal 5, 75 to 149 gives 4, 150 to 224 gives 3, 225 to 299
     * gives 2; 0, negatives and 300 or more give 1. For example, 180 ms gives vs_ico_signal_3.png.
     */
    public String getSignalIcon(int ms) {
        if (ms > 0 && ms < 75) {
            return "vs_ico_signal_5.png";
        } else if (ms >= 75 && ms < 150) {
            return "vs_ico_signal_4.png";
        } else if (ms >= 150 && ms < 225) {
            return "vs_ico_signal_3.png";
        } else if (ms >= 225 && ms < 300) {
            return "vs_ico_signal_2.png";
        } else {
            return "vs_ico_signal_1.png";
        }
    }

    private View rootView;

    public BNetPlayerInfoView(Context context) {
        super(context);
        setContext(context);
        initViews(context, this);
    }

    public BNetPlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setContext(context);
        initViews(context, this);
    }

    public BNetPlayerInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
        initViews(context, this);
    }

    private Context context;

    private Activity activity;

    private void setContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void initViews(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false and then added, so the layout root becomes this view's
        // only child.
        rootView = LayoutInflater.from(context).inflate(R.layout.ko_bnet_player_info_view, parent, false);
        addView(rootView);

        // In the layout editor no children are looked up, so every view field and array stays
        // null.
        if (isInEditMode()) {
            return;
        }

        signalLayout1 = (LinearLayout) findViewById(R.id.battle_player_ll_signal1);
        signalLayout2 = (LinearLayout) findViewById(R.id.battle_player_ll_signal2);
        signalLayout3 = (LinearLayout) findViewById(R.id.battle_player_ll_signal3);
        signalLayout4 = (LinearLayout) findViewById(R.id.battle_player_ll_signal4);
        signalLayouts = new LinearLayout[4];
        signalLayouts[0] = signalLayout1;
        signalLayouts[1] = signalLayout2;
        signalLayouts[2] = signalLayout3;
        signalLayouts[3] = signalLayout4;

        pingImage1 = (ImageView) findViewById(R.id.fba_bnet_iv_p1_ping);
        // One URI is built once and reused for all four ping images.
        String signalUri = ResourceLoader.getUriString("vs_ico_signal_5.png");
        ImageLoader.getInstance().displayImage(signalUri, pingImage1);
        pingImage2 = (ImageView) findViewById(R.id.fba_bnet_iv_p2_ping);
        ImageLoader.getInstance().displayImage(signalUri, pingImage2);
        pingImage3 = (ImageView) findViewById(R.id.fba_bnet_iv_p3_ping);
        ImageLoader.getInstance().displayImage(signalUri, pingImage3);
        pingImage4 = (ImageView) findViewById(R.id.fba_bnet_iv_p4_ping);
        ImageLoader.getInstance().displayImage(signalUri, pingImage4);
        pingImages = new ImageView[4];
        pingImages[0] = pingImage1;
        pingImages[1] = pingImage2;
        pingImages[2] = pingImage3;
        pingImages[3] = pingImage4;

        nameView1 = (TextView) findViewById(R.id.fba_bnet_iv_p1_name);
        nameView2 = (TextView) findViewById(R.id.fba_bnet_iv_p2_name);
        nameView3 = (TextView) findViewById(R.id.fba_bnet_iv_p3_name);
        nameView4 = (TextView) findViewById(R.id.fba_bnet_iv_p4_name);
        nameViews = new TextView[4];
        nameViews[0] = nameView1;
        nameViews[1] = nameView2;
        nameViews[2] = nameView3;
        nameViews[3] = nameView4;

        iconView1 = (ImageView) findViewById(R.id.fba_bnet_iv_p1_icon);
        // Every slot starts with the gray P1 icon; setPlayer later loads the slot's own icon.
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ico_p1_gray.png"), iconView1);
        iconView2 = (ImageView) findViewById(R.id.fba_bnet_iv_p2_icon);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ico_p1_gray.png"), iconView2);
        iconView3 = (ImageView) findViewById(R.id.fba_bnet_iv_p3_icon);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ico_p1_gray.png"), iconView3);
        iconView4 = (ImageView) findViewById(R.id.fba_bnet_iv_p4_icon);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("vs_ico_p1_gray.png"), iconView4);
        iconViews = new ImageView[4];
        iconViews[0] = iconView1;
        iconViews[1] = iconView2;
        iconViews[2] = iconView3;
        iconViews[3] = iconView4;
    }

    /**
     * Parallel to pingImages, nameViews and iconViews: index 0 to 3 holds the same view as the
     * matching numbered field.
     */
    private LinearLayout[] signalLayouts;

    private LinearLayout signalLayout1;

    private LinearLayout signalLayout2;

    private LinearLayout signalLayout3;

    private LinearLayout signalLayout4;

    private ImageView[] pingImages;

    private ImageView pingImage1;

    private ImageView pingImage2;

    private ImageView pingImage3;

    private ImageView pingImage4;

    private TextView[] nameViews;

    private TextView nameView1;

    private TextView nameView2;

    private TextView nameView3;

    private TextView nameView4;

    private ImageView[] iconViews;

    private ImageView iconView1;

    private ImageView iconView2;

    private ImageView iconView3;

    private ImageView iconView4;

    /**
     * player must be 0 to 3. Only -1 hides the ping image; any other value shows it and picks an
     * icon, so -5 or 0 still shows vs_ico_signal_1.png.
     */
    public void setSignal(int player, int ms) {
        if (ms == -1) {
            pingImages[player].setVisibility(View.GONE);
        } else {
            pingImages[player].setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ResourceLoader.getUriString(getSignalIcon(ms)), pingImages[player]);
        }
    }

    /**
     * Both branches set the name. sign true loads the slot's colored icon and shows the ping
     * image; false hides the ping and loads the gray icon. A later setSignal with any value but -1
     * makes the ping visible again, even for a gray slot.
     */
    public void setPlayer(int player, String name, boolean sign) {
        if (sign) {
            nameViews[player].setText(name);
            ImageLoader.getInstance().displayImage(ResourceLoader.getUriString(onIcons[player]), iconViews[player]);
            pingImages[player].setVisibility(View.VISIBLE);
        } else {
            nameViews[player].setText(name);
            pingImages[player].setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(ResourceLoader.getUriString(grayIcons[player]), iconViews[player]);
        }
    }
}
