/*
 * Android service that hosts the virtual gamepad. onCreate initializes the app and builds
 * IVGPSImp, onBind passes each bind intent to it, and onDestroy tears it down and drops the
 * reference.
 */
package cn.elreza.gamepad.virtual;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.elreza.gamepad.GamePadApp;

public class VirtualGamdPadService extends Service {
    private IVGPS mIVGPS;

    public static boolean bindServiceAsAPP(Context context, ServiceConnection serviceConnection) {
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not running.
        // The action is resolved in this app (Android 5 and later bind no implicit intent).
        boolean bindService = context.bindService(new VGPIntent().setPackage(context.getPackageName()), serviceConnection, 1);
        System.out.println("bindService" + bindService);
        return bindService;
    }

    /**
     * Always returns true. unbindService throws IllegalArgumentException if the connection was not
     * bound, and that exception reaches the caller.
     */
    public static boolean unbindServiceConnect(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
        return true;
    }

    /**
     * mIVGPS is set in onCreate, which the system calls before onBind. A null return for a foreign
     * action leaves the client without a binder.
     */
    public IBinder onBind(Intent intent) {
        System.out.println("onBind:" + getApplication().getPackageName() + ":" + intent.getAction() + "thread:" + Thread.currentThread().getId());
        return this.mIVGPS.onAPPBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GamePadApp.init(getApplicationContext());
        this.mIVGPS = new IVGPSImp(getApplicationContext());
        System.out.println("onCreate:" + getApplication().getPackageName());
    }

    @Override
    public void onDestroy() {
        this.mIVGPS.destory();
        this.mIVGPS = null;
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        System.out.println("onRebind:" + getApplication().getPackageName() + ":" + intent.getAction() + "thread:" + Thread.currentThread().getId());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY: if the process is killed, the system recreates the service.
        return 1;
    }
}
