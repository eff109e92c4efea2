/*
 * Service that, on creation, reads the GL renderer and version through DeviceInfo, copies them
 * into DeviceInfo's static fields, and then starts StartupLoader with the application context. If
 * either string is empty it returns before storing anything or starting the loader. onBind returns
 * null, so the service can only be started, not bound.
 */
package cn.elreza.ko.tv.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.misc.StartupLoader;
import cn.elreza.ko.util.DeviceInfo;

/**
 * 游戏服务
 */
public class KoGameService extends Service {

    private static final Logger log = Logger.getLogger(KoGameService.class);

    @Override
    public IBinder onBind(final Intent intent) {
        log.debug("onBind");
        return null;
    }

    @Override
    public void onCreate() {
        log.debug("onCreate");
        super.onCreate();
        String glRenderer = DeviceInfo.getGlRenderer(this);
        String glVersion = DeviceInfo.getGlVersion(this);
        if (TextUtils.isEmpty(glRenderer) || TextUtils.isEmpty(glVersion)) {
            return;
        }

        DeviceInfo.glRenderer = glRenderer;
        DeviceInfo.glVersion = glVersion;

        // onCreate runs once per service instance, so further startService calls while it lives
        // only reach onStartCommand and do not start the loader again.
        StartupLoader.start(getApplicationContext(), null, null, true, true);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        log.debug("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

}
