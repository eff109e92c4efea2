/*
 * Fetches the supported gamepads from the server and shows them in a focus-animated grid. onCreate
 * configures the grid, then shows a loading indicator and sends a request to
 * game_adaptercontrol.fcg. The response, parsed as ShareInfo[], goes to GamePadListCallback, and
 * showGamepadList fills the grid or shows a toast.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.ShareInfo;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.list.FocusedGridView;

import java.util.List;

public class GamePadSupportedListActivity extends KoCoreBaseActivity {

    static final Logger log = Logger.getLogger(GamePadSupportedListActivity.class);
    private FocusedGridView gamepadGrid;
    GamePadListAdapter adapter;
    ShareInfo[] gamepads;

    private void readBlurBackgroundExtra() {
        // The loading indicator is shown before the request, and its cancel listener is built with
        // this activity.
        showLoading(new CancelFinishListener(this));
        recycleBlurBitmap();
    }

    private void recycleBlurBitmap() {
        TvRequest request = new TvRequest("game_adaptercontrol.fcg");
        sendRequest(request, ShareInfo[].class, new GamePadListCallback(this));

    }

    private void applyBlurBackground() {
        // Sets focus animation, scaling, focus drawables, the focus view id and scroll timing
        // before any adapter is attached.
        gamepadGrid = (FocusedGridView) findViewById(R.id.supported_gamepads_gv_files);
        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_operation_footer_type_2.png"), bottomBarImage);
        bottomBarImage.setVisibility(View.GONE);
        gamepadGrid.setFrameRate(5);
        gamepadGrid.setFocusScale(1.1f, 1.1f);
        gamepadGrid.setFocusResId(R.drawable.ko_focus_down);
        gamepadGrid.setFocusShadowResId(R.drawable.ko_focus_down);
        gamepadGrid.setFocusViewId(R.id.gamepad_item_lyt);
        gamepadGrid.setSelected(true);
        gamepadGrid.setScrollDuration(800);
        gamepadGrid.setFocusMode(0);
        gamepadGrid.setOnItemSelectedListener(new GamePadItemClickListener(this));
    }


    protected void showGamepadList(List<ShareInfo> gamepad2) {
        // Dismisses the loading indicator first, whatever the result. A null or empty list only
        // shows a toast. Otherwise the grid gets a new adapter, its column width, and selection
        // and focus on the first item.
        dismissLoading();
        if (gamepad2 != null && !gamepad2.isEmpty()) {
            adapter = new GamePadListAdapter(this, this, gamepad2);
            gamepadGrid.setColumnWidth((int) getResources().getDimension(R.dimen.file_browser_item_width_540px));
            gamepadGrid.setAdapter(adapter);
            gamepadGrid.setSelection(0);
            gamepadGrid.requestFocus();
        } else {
            ToastUtils.showResource(this, R.string.ko_no_supported_gamepads);
        }
    }

    @Override
    protected AdapterView<?> getAdapterView() {
        return gamepadGrid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_supported_gamepads_show_activity);
        applyBlurBackground();
        readBlurBackgroundExtra();

    }

}
