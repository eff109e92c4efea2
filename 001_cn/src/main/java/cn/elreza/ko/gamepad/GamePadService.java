package cn.elreza.ko.gamepad;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import cn.elreza.ko.gp.aidl.IEventCallback;
import cn.elreza.ko.gp.aidl.IGamePadChangeCallback;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.log.Logger;

/**
 * The game pad service that GamePadManager3 binds: it serves this process's GamePadManager2 pads
 * to its clients, tells them of pad changes and hands them the pads' input.
 */
public class GamePadService extends Service {
    static final Logger LOG = Logger.getLogger(GamePadService.class);

    final RemoteCallbackList<IEventCallback> eventCallbacks = new RemoteCallbackList<IEventCallback>();
    final RemoteCallbackList<IGamePadChangeCallback> gamePadCallbacks = new RemoteCallbackList<IGamePadChangeCallback>();
    GamePadManager2 manager;
    InputEventListener inputListener;
    /**
     * The client's product id ("App_Product_Id"); 10 has keys injected into the system.
     */
    int mode;
    private GamePadListener notifier;
    private GamePadServiceBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = GamePadManager2.getInstance();
        notifier = new RemoteGamePadNotifier(this);
        manager.addListener(notifier);
        inputListener = new KeyEventDispatcher(this);
        manager.pushFocus(inputListener);
        // The screen that registered before the service was created keeps its keys, as after its
        // next resume.
        manager.pushFocus(GamePadManager3.getInstance().inputListener);
        binder = new GamePadServiceBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            mode = intent.getIntExtra("App_Product_Id", mode);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        manager.removeListener(notifier);
        manager.popFocus(inputListener);
        eventCallbacks.kill();
        gamePadCallbacks.kill();
        manager = null;
        super.onDestroy();
    }
}
