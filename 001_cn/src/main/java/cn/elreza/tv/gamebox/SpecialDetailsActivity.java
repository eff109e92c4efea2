/*
 * Shows one special, passed in as a SceneInfo through the intent. onCreate inflates the layout,
 * and applyBlurBackground binds the icon and footer views. readBlurBackgroundExtra then loads the
 * special's background image and requests its games. That order matters because the image display
 * needs iconView already bound. onSaveInstanceState stores the pager index and the current focus,
 * and onRestoreInstanceState reads the pager index back.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.GameDetail;
import cn.elreza.ko.tv.app2.SceneInfo;
import cn.elreza.ko.tv.fragments.ToolBarControlFragment;
import cn.elreza.ko.tv.misc.GameFileNames;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;

import java.util.List;

public class SpecialDetailsActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(SpecialDetailsActivity.class);

    /**
     * Taken from the SceneInfo id; only a positive value triggers a game request.
     */
    private int categoryId;
    private ImageView iconView;

    /**
     * Saved and restored under "CurrentPagerIndex"; nothing in this class changes it from 0.
     */
    private int pagerIndex = 0;

    private void readBlurBackgroundExtra() {
        // The extra must be present, because a missing SceneInfo makes the id read on the next
        // line throw.
        SceneInfo sceneInfo = (SceneInfo) getIntent().getSerializableExtra(PrefKeys.specialKey);
        this.categoryId = sceneInfo.id.getValue();
        String str = sceneInfo.bgImg;
        if (!TextUtils.isEmpty(str)) {
            // Loaded only when a background URL is set; ImageLoadListener2 receives the load
            // result.
            ImageLoader.getInstance().display(str, this.iconView, 0, false, new ImageLoadListener2(this));
        }
        if (this.categoryId > 0) {
            loadItems(this.categoryId);
        }
    }

    private void recycleBlurBitmap() {
        // Clears focusRestored, a base-class flag; a flag that is already false stays false.
        if (this.focusRestored) {
            this.focusRestored = false;
        }
    }

    @Override
    protected ToolBarControlFragment createToolBarFragment() {
        return ToolBarControlFragment.newInstance();
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ko_special_details_activity);
        applyBlurBackground();
        readBlurBackgroundExtra();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("CurrentPagerIndex", this.pagerIndex);
        // The focus rectangle and id are saved here, but only the pager index is read back in this
        // class.
        bundle.putParcelable("FocusRect", getCurrentFocusRect());
        bundle.putInt("FocusID", getCurrentFocusId());
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Read before calling super, so the index is set before the base class restores its own
        // state.
        this.pagerIndex = bundle.getInt("CurrentPagerIndex");
        super.onRestoreInstanceState(bundle);
    }

    private void applyBlurBackground() {
        this.iconView = (ImageView) findViewById(R.id.special_details_icon_iv);
        this.bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        String uriString = ResourceLoader.getUriString("ico_operation_footer_type_2.png");
        ImageLoader.getInstance().display(uriString, this.bottomBarImage);
        this.bottomBarImage.setVisibility(View.GONE);
    }

    /**
     * Only a non-empty list clears focusRestored; null or empty leaves it as it was.
     */
    void onEntriesLoaded(List<GameInfo> list) {
        if (list != null && list.size() > 0) {
            recycleBlurBitmap();
        }
    }

    /**
     * Sends the channel, category id, hardware level, vtype 1 and device type. The loading dialog
     * is shown before sending, and SpecialDetailsLoadCallback receives a GameDetail array.
     */
    private void loadItems(int i) {
        TvRequest tvRequest = new TvRequest(GameFileNames.cateGameFile);
        tvRequest.put("channel", ChannelUtil.getChannel(this));
        tvRequest.put("cate", String.valueOf(i));
        tvRequest.put("level", String.valueOf(AlibabaSdkHelper.detectHardwareLevel((Context) this)));
        tvRequest.put("vtype", String.valueOf(1));
        tvRequest.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(this)));
        showLoadingDialog();
        sendRequest(tvRequest, GameDetail[].class, new SpecialDetailsLoadCallback(this));
    }
}
