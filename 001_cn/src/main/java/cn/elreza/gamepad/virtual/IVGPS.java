/*
 * Contract the service delegates to: hand out the binder, then tear down.
 */
package cn.elreza.gamepad.virtual;

import android.content.Intent;

public interface IVGPS {
    void destory();

    IVGPAidl.Stub onAPPBind(Intent intent);
}
