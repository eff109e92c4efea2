/*
 * Derives an identifier string for an input device, choosing its inputs by platform level, and
 * hashes the built form with SHA-1 into 40 hex characters.
 */
package cn.elreza.gamepad.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.InputDevice;

public class DeviceKeyUtil {
    @SuppressLint("NewApi")
    public static String getDeviceKey(InputDevice inputDevice) {
        // API 19 and later key on vendor and product IDs, so buildDeviceKey ignores the name
        // unless both IDs are zero; API 16 to 18 return the platform descriptor unhashed; older
        // levels key on the name alone.
        if (Build.VERSION.SDK_INT >= 19) {
            return buildDeviceKey(inputDevice.getName(),
                    "external", "", inputDevice.getVendorId(), inputDevice.getProductId());
        } else {
            if (AndroidVersion.isJellyBeanOrLater()) {
                return inputDevice.getDescriptor();
            }
            return buildDeviceKey(inputDevice.getName(), "external", "", 0, 0);
        }
    }

    public static String buildDeviceKey(String name, String loc, String uniId, int vendorId, int productId) {
        StringBuilder sb = new StringBuilder();
        // For vendor 1118 and product 654, the prefix is ":045e:028e:".
        sb.append(String.format(":%1$04x:%2$04x:", vendorId, productId));

        if (!TextUtils.isEmpty(uniId)) {
            sb.append("uniqueId:");
            sb.append(uniId);
        }

        // The name, or the location when the name is empty, is appended only for devices that
        // report no IDs.
        if (vendorId == 0 && productId == 0) {
            if (!TextUtils.isEmpty(name)) {
                sb.append("name:");
                sb.append(name);
            } else if (!TextUtils.isEmpty(loc)) {
                sb.append("location:");
                sb.append(loc);
            }
        }
        return CryptoUtil.sha1(sb.toString());
    }
}
