/*
 * Shows a grid of specials fetched from the server and opens one on click. onCreate inflates the
 * layout, and applyBlurBackground binds and configures the FocusedGridView and hides the footer
 * image. readBlurBackgroundExtra loads stored "new series" ids and then, through
 * recycleBlurBitmap, sends the theme request behind a loading indicator. showSpecials fills the
 * grid from the returned SceneInfo array, and openSpecialDetails starts SpecialDetailsActivity
 * with the chosen entry and reports the click.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.SceneInfo;
import cn.elreza.ko.tv.fragments.ToolBarControlFragment;
import cn.elreza.ko.tv.misc.GameFileNames;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.widget.list.FocusedGridView;

import java.util.ArrayList;
import java.util.List;

public class SpecialsShowActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(SpecialsShowActivity.class);
    /**
     * Filled from the preference stored under "KO_New_Series_" when that value is a List,
     * otherwise left empty; it is non-null once onCreate has run.
     */
    List<Integer> newSeriesIds;
    private FocusedGridView gridView;

    private void readBlurBackgroundExtra() {
        this.newSeriesIds = new ArrayList();
        Object value = PrefUtil.get(this, "KO_New_Series_");
        // The instanceof check rejects a stored value of another type. Element types are not
        // checked, so the list's contents are taken as Integer without verification.
        if (value != null && (value instanceof List)) {
            this.newSeriesIds.addAll((List) value);
        }
        recycleBlurBitmap();
    }

    private void recycleBlurBitmap() {
        // The indicator is shown with a cancel listener before the request; showSpecials and
        // onBackPressed both dismiss it.
        showLoading(new SpecialsShowCancelListener(this));
        TvRequest tvRequest = new TvRequest(GameFileNames.themeFile);
        tvRequest.put("channel", ChannelUtil.getChannel(this));
        tvRequest.put("level", String.valueOf(AlibabaSdkHelper.detectHardwareLevel((Context) this)));
        tvRequest.put("stype", String.valueOf(DeviceTypeUtil.getDeviceType(this)));
        // The response is parsed as a SceneInfo array for SpecialsLoadCallback.
        sendRequest(tvRequest, SceneInfo[].class, new SpecialsLoadCallback(this));
    }

    private void applyBlurBackground() {
        this.gridView = (FocusedGridView) findViewById(R.id.specials_show_gv_specials);
        this.bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        String uriString = ResourceLoader.getUriString("ico_operation_footer_type_2.png");
        ImageLoader.getInstance().display(uriString, this.bottomBarImage);
        this.bottomBarImage.setVisibility(View.GONE);
        // The focus frame scales items by 1.1 and tracks each item's special_item_tv_icon child,
        // using ko_focus_down for both the frame and the shadow.
        this.gridView.setFrameRate(5);
        this.gridView.setFocusScale(1.1f, 1.1f);
        this.gridView.setFocusResId(R.drawable.ko_focus_down);
        this.gridView.setFocusShadowResId(R.drawable.ko_focus_down);
        this.gridView.setFocusViewId(R.id.special_item_tv_icon);
        this.gridView.setSelected(true);
        this.gridView.setScrollDuration(800);
        this.gridView.setFocusMode(0);
    }

    void openSpecialDetails(SceneInfo sceneInfo) {
        Intent intent = new Intent();
        intent.setClass(this, SpecialDetailsActivity.class);
        // The SceneInfo goes in as a serializable extra under PrefKeys.specialKey, the key
        // SpecialDetailsActivity reads back with getSerializableExtra.
        intent.putExtra(PrefKeys.specialKey, sceneInfo);
        startActivity(intent);
        // The click is reported with the special's id after the activity start is requested.
        StatReporter.reportCategoryClick(this, sceneInfo.id.getValue());
    }

    @Override
    protected ToolBarControlFragment createToolBarFragment() {
        return ToolBarControlFragment.newInstance();
    }

    @Override
    protected AdapterView<?> getAdapterView() {
        return this.gridView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        logger.debug("dispatchKeyEvent " + KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onBackPressed() {
        // The loading indicator is dismissed first, so leaving during the request leaves no
        // indicator behind.
        dismissLoading();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ko_specials_show_activity);
        applyBlurBackground();
        readBlurBackgroundExtra();
    }

    void showSpecials(SceneInfo[] sceneInfoArr) {
        dismissLoading();
        // A null array or five or fewer raw entries leave the grid without an adapter; the
        // indicator has already been dismissed above. The check counts nulls and nameless entries
        // too, so a six-entry array with one nameless item lists nothing.
        if (sceneInfoArr != null && sceneInfoArr.length > 5) {
            this.gridView.setColumnWidth((int) getResources().getDimension(R.dimen.specials_item_width_766px));
            List arrayList = new ArrayList();
            int i = 0;
            // Only named specials after the first five are listed
            for (int i2 = 0; i2 < sceneInfoArr.length; i2++) {
                if (!(sceneInfoArr[i2] == null || TextUtils.isEmpty(sceneInfoArr[i2].name))) {
                    i++;
                    // Example: with eight entries where index 2 has an empty name, indices 0, 1,
                    // 3, 4 and 5 are counted as one to five and skipped, and only indices 6 and 7
                    // are listed.
                    if (i > 5) {
                        arrayList.add(sceneInfoArr[i2]);
                    }
                }
            }
            SpecialsAdapter specialsAdapter = new SpecialsAdapter(this, this, arrayList);
            this.gridView.setOnItemClickListener(new SpecialItemClickListener(this));
            this.gridView.setAdapter(specialsAdapter);
            // Selection resets to the first item and the grid takes focus, so key navigation
            // starts inside the list.
            this.gridView.setSelection(0);
            this.gridView.requestFocus();
        }
    }
}
