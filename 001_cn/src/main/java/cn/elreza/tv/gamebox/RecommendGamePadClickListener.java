/*
 * Click handler bound to one recommended DeviceInfo. It sets extraCount, replaces the activity's
 * detail container content with a freshly inflated view, and fills in the device's brand, name,
 * recommendation text and a QR-code image. RecommendFocusListener clears the same container on
 * focus loss.
 */
package cn.elreza.tv.gamebox;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app2.DeviceInfo;
import cn.elreza.ko.util.ImageLoader;

class RecommendGamePadClickListener implements View.OnClickListener {
    final RecommendGamePadActivity activity;
    private DeviceInfo item;

    public RecommendGamePadClickListener(RecommendGamePadActivity activity, DeviceInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Setting extraCount to 1 lets RecommendFocusListener clear this panel again.
        activity.extraCount = 1;
        RelativeLayout padExtraContainer = (RelativeLayout) activity.findViewById(R.id.container_of_buying_recommentd_game_pad_view);
        padExtraContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated against the container for layout params but not attached, then added once the
        // old views are gone, so the container holds a single detail view.
        View padExtraView = inflater.inflate(R.layout.ko_buying_recommentd_game_pad, padExtraContainer, false);
        padExtraContainer.addView(padExtraView);
        TextView gamePadBrandTextView = (TextView) padExtraView.findViewById(R.id.game_pad_brand);
        TextView gamePadNameTextView = (TextView) padExtraView.findViewById(R.id.game_pad_name);
        TextView recommendTextView = (TextView) padExtraView.findViewById(R.id.recommendText);
        ImageView qrCodeView = (ImageView) padExtraView.findViewById(R.id.quick_response_code_view);
        StringBuilder urlBuilder = new StringBuilder();
        // The QR image is requested from a fixed web endpoint, with the device id as a query
        // parameter.
        urlBuilder.append("http://tv.example/product_qr_code.php?joystick_adapter_id=").append(item.id);
        ImageLoader.getInstance().displayImage(urlBuilder.toString(), qrCodeView, 0);
        gamePadBrandTextView.setText(item.brand);
        gamePadNameTextView.setText(item.name);
        recommendTextView.setText(R.string.ko_recommend_text);
    }
}
