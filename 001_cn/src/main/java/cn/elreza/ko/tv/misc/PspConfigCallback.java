/*
 * Handles the device profile response. With data, it applies the profile's settings through
 * StartupLoader and stores its level in preferences as hardware_level. It then passes that level
 * on to StartupLoader's incoming intent handling. onFinish reports status 2 when auto launch is
 * set, and 4 otherwise, together with the result code. On failure it adds a localized network
 * error message and calls onConfigLoadFailed.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.DeviceProfile;
import cn.elreza.ko.util.PrefUtil;

class PspConfigCallback extends DefaultResponseCallback<DeviceProfile> {
    private Context context;
    private int resultCode;

    public PspConfigCallback(Context context) {
        this.context = context;
        this.resultCode = -1;
    }

    @Override
    public void onSuccess(ApiResponse<DeviceProfile> response) {
        if (response.data != null) {
            DeviceProfile pspDeviceProfile = response.data;
            StartupLoader.log.debug("pspConfig:" + pspDeviceProfile.toString());
            StartupLoader.applyPpssppSettings(context, pspDeviceProfile);

            // 存储硬件等级
            PrefUtil.putInt(context, "hardware_level", pspDeviceProfile.level.getValue());

            StartupLoader.handleIncomeIntent(context, pspDeviceProfile.level.getValue());

            resultCode = 0;
        }
    }

    @Override
    public void onFinish() {
        // super.onFinish runs first here, before the listener is told, which is the reverse of
        // GameInfoCallback.
        super.onFinish();
        if (StartupLoader.listener != null) {
            String msg = "";
            // resultCode is -1 unless onSuccess got data, so both error responses and empty
            // successes produce the message.
            if (resultCode == -1) {
                msg = context.getString(R.string.ko_net_not_good_data_load_fail);
            }
            if (StartupLoader.autoLaunch) {
                StartupLoader.listener.onStatusChanged(2, resultCode, 0, msg);
            } else {
                StartupLoader.listener.onStatusChanged(4, resultCode, 0, msg);
            }

            if (resultCode == -1) {
                StartupLoader.onConfigLoadFailed();
            }
        }
    }
}
