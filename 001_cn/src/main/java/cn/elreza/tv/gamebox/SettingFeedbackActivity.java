/*
 * Lists feedback categories fetched from the server. onCreate inflates the activity layout, then
 * notifyGamePadResumed adds the feedback fragment layout into the root, binds eight item views
 * plus a separate "other" block and hides them all. readBlurBackgroundExtra then sends the
 * request, whose callback is registered for a GroupInfo array, the same type showEntries takes to
 * reveal one view per entry. The "other" entry is kept in otherEntry beside its click listener.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.GroupInfo;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.tv.views.SettingFeedbackItemView;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class SettingFeedbackActivity extends KoCoreBaseActivity {
    private static final Logger logger = Logger.getLogger(SettingFeedbackActivity.class);
    /**
     * A fixed pool of eight slots, filled in array order by showEntries; its length bounds how
     * many ordinary entries can appear.
     */
    private SettingFeedbackItemView[] itemViews;
    /**
     * Set by showEntries to the last entry whose type value is 1; null until such an entry
     * arrives.
     */
    GroupInfo otherEntry;
    private AutoZoomLinearLayout otherLayout;
    private ImageView otherIcon;
    private TextView otherTitle;
    private RelativeLayout rootLayout;
    private FeedbackItemClickListener itemClickListener;

    private void notifyGamePadResumed() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.setting_hfv_root);
        // Inflated with attachToRoot false and then added explicitly, so the fragment layout's
        // children can be found by findViewById on the activity just below.
        this.rootLayout.addView(LayoutInflater.from(this).inflate(R.layout.ko_setting_feedback_fragment, this.rootLayout, false));
        this.itemClickListener = new FeedbackItemClickListener(this);
        this.itemViews = new SettingFeedbackItemView[8];
        this.itemViews[0] = (SettingFeedbackItemView) findViewById(R.id.setting_feedback_item_tv_01);
        this.itemViews[1] = (SettingFeedbackItemView) findViewById(R.id.setting_feedback_item_tv_02);
        this.itemViews[2] = (SettingFeedbackItemView) findViewById(R.id.setting_feedback_item_tv_03);
        this.itemViews[3] = (SettingFeedbackItemView) findViewById(R.id.setting_feedback_item_tv_04);
        this.itemViews[4] = (SettingFeedbackItemView) findViewById(R.id.setting_feedback_item_tv_05);
        this.itemViews[5] = (SettingFeedbackItemView) findViewById(R.id.setting_feedback_item_tv_06);
        this.itemViews[6] = (SettingFeedbackItemView) findViewById(R.id.setting_feedback_item_tv_07);
        this.itemViews[7] = (SettingFeedbackItemView) findViewById(R.id.setting_feedback_item_tv_08);
        this.otherLayout = (AutoZoomLinearLayout) findViewById(R.id.setting_feedback_item_lyt_other);
        this.otherIcon = (ImageView) findViewById(R.id.setting_feedback_item_other_iv_icon);
        this.otherTitle = (TextView) findViewById(R.id.setting_feedback_item_other_tv_title);
        // Items stay hidden until the feedback entries are loaded
        for (SettingFeedbackItemView settingFeedbackItemView : this.itemViews) {
            settingFeedbackItemView.setVisibility(View.INVISIBLE);
        }
        this.otherLayout.setVisibility(View.INVISIBLE);
        // The footer tips image is loaded from a bundled resource but then set to GONE, so it
        // takes no layout space.
        this.bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        String uriString = ResourceLoader.getUriString("ico_operation_footer_type_2.png");
        ImageLoader.getInstance().display(uriString, this.bottomBarImage);
        this.bottomBarImage.setVisibility(View.GONE);
    }

    private void readBlurBackgroundExtra() {
        // Targets the "game_getback.fcg" endpoint under the configured base with
        // post=game_getback; the response is parsed as a GroupInfo array.
        TvRequest tvRequest = new TvRequest(UrlConfig.getConfig().config, "tv", "game_getback.fcg");
        tvRequest.put("post", "game_getback");
        sendRequest(tvRequest, GroupInfo[].class, new FeedbackListCallback(this), 1);
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ko_setting_feedback_activity);
        notifyGamePadResumed();
        readBlurBackgroundExtra();
    }

    /**
     * Places entries in response order. Each entry whose type value is not 1 goes into the next
     * free slot, and entries beyond the eighth are dropped. A type-1 entry fills the separate
     * "other" block instead. Example: types [2, 1, 3] put the first and third entries into slots 0
     * and 1 and the second into the other block, leaving slots 2 to 7 invisible. The array must be
     * non-null, since its length is read first.
     */
    void showEntries(GroupInfo[] groupInfoArr) {
        logger.debug("pEnties.length " + groupInfoArr.length);
        int i = 0;
        for (int i2 = 0; i2 < groupInfoArr.length; i2++) {
            GroupInfo groupInfo = groupInfoArr[i2];
            // A type-1 entry consumes no slot. If several arrive, each overwrites the other block
            // and otherEntry, so the last one wins.
            if (groupInfo.type.getValue() != 1) {
                if (i < this.itemViews.length) {
                    logger.debug("Name : " + groupInfo.name + ", Url : " + groupInfo.iconUrl);
                    this.itemViews[i].setFeedbackEntry(groupInfo);
                    this.itemViews[i].setVisibility(View.VISIBLE);
                    this.itemViews[i].setOnClickListener(this.itemClickListener);
                    // i counts filled slots separately from i2, so "other" entries leave no gaps
                    // among the visible items.
                    i++;
                }
            } else {
                this.otherTitle.setText(groupInfo.name);
                ImageLoader.getInstance().display(groupInfo.iconUrl, this.otherIcon, 0);
                this.otherLayout.setVisibility(View.VISIBLE);
                this.otherLayout.setOnClickListener(new FeedbackOtherClickListener(this));
                this.otherEntry = groupInfo;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
