/*
 * Client-side entry point for the gamepad service. init binds GamePadService, and once
 * GamePadServiceConnection has the binder it registers the two callback objects, loads pads into
 * GamePadManager2 and fires the ready listener. Service notifications arrive through those
 * callbacks and are posted to the static handler, where tasks reload pads and call the listeners
 * kept here. Calls to the service happen only while gamePadService is non-null.
 */
package cn.elreza.ko.gamepad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.view.KeyEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.gp.aidl.IEventCallback;
import cn.elreza.ko.gp.aidl.IGamePadChangeCallback;
import cn.elreza.ko.gp.aidl.IGamePadService;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.SdkVersionUtils;

import java.util.List;

public class GamePadManager3 {

    static final Logger LOG = Logger.getLogger(GamePadManager3.class);

    private static GamePadManager3 instance = null;

    public static GamePadManager3 getInstance() {
        if (instance == null) {
            instance = new GamePadManager3();
        }
        return instance;
    }

    /**
     * The service is ready
     */
    ServiceReadyListener readyListener;

    /**
     * Receiving input event delegation of the listener.
     */
    InputEventListener inputListener;

    /**
     * GamePad add, remove and key mapping change listener
     */
    GamePadListener listener;

    Context context;

    IGamePadService gamePadService;
    /**
     * Both callbacks are built once with this manager, and the same instances are registered on
     * connect and unregistered on disconnect.
     */
    IEventCallback eventCallback = new EventCallbackImpl(this);
    IGamePadChangeCallback changeCallback = new GamePadChangeCallback(this);
    private GamePadServiceConnection serviceConnection = new GamePadServiceConnection(this);

    /**
     * Set by init on the calling thread's looper. Every callback posts here, so init must run
     * before the service can call back.
     */
    static Handler handler;

    private GamePadManager3() {
    }

    /**
     * Starts and binds the service, passing the product id as the App_Product_Id extra; the binder
     * arrives later in onServiceConnected.
     */
    private void bindGamePadService(Context context, int productId) {
        Intent intent = new Intent();
        intent.setClass(context, GamePadService.class);
        intent.putExtra("App_Product_Id", productId);
        LOG.debug("bindService:" + GamePadService.class.getCanonicalName());
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sends pad event type 1, and does nothing while the service is not connected.
     */
    public void notifyPadSelected(int deviceId) {
        try {
            if (gamePadService != null) {
                gamePadService.notifyPadEvent(1, deviceId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing gamePadService first turns later notify and load calls into no-ops; any exception
     * from unbindService is ignored.
     */
    public void unbindGamePadService(Context context) {
        gamePadService = null;
        try {
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            // Just ignore this exception
        }
    }

    /**
     * Keeps the application context rather than the one passed in. new Handler() needs the calling
     * thread to have a looper.
     */
    public void init(Context context, int productId) {
        this.context = context.getApplicationContext();
        bindGamePadService(context, productId);

        handler = new Handler();
    }

    public void dispatchKeyEvent(KeyEvent event) {
        GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(event);
    }

    public void setListener(GamePadListener listener) {
        this.listener = listener;
    }

    /**
     * EventCallbackImpl checks this field before posting input tasks, and the listener is also
     * pushed as focus in GamePadManager2.
     */
    public void setInputListener(InputEventListener inputListener) {
        this.inputListener = inputListener;
        GamePadManager2.getInstance().pushFocus(inputListener);
    }

    public void setReadyListener(ServiceReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * The event mode is set to 1 even when the service is null, but a RemoteException from the
     * service skips it.
     */
    public void notifyGameEntered2(String titleId, int assetId, int mode) {
        if (SdkVersionUtils.checkSensorSdk()) {
            if (context != null && GamePadManager.getInstance2(context).getVirtualGamePadManager() != null) {
                GamePadManager.getInstance2(context).getVirtualGamePadManager()
                        .notifyGameEntered(titleId, assetId, mode);
            }
        }
        try {
            if (gamePadService != null) {
                gamePadService.notifyGameEntered(titleId, assetId, mode);
            }
            GamePadManager2.getInstance().setEventMode(1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as notifyPadSelected, but with event type 2.
     */
    public void notifyPadDeselected(int deviceId) {
        try {
            if (gamePadService != null) {
                gamePadService.notifyPadEvent(2, deviceId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void notifyGameExited2() {
        if (SdkVersionUtils.checkSensorSdk()) {
            if (context != null && GamePadManager.getInstance2(context).getVirtualGamePadManager() != null) {
                GamePadManager.getInstance2(context).getVirtualGamePadManager().notifyGameExited();
            }
        }
        try {
            if (gamePadService != null) {
                gamePadService.notifyGameExited();
            }
            GamePadManager2.getInstance().setEventMode(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field whatever listener is passed, which stops EventCallbackImpl from posting
     * input, then pops the given listener's focus.
     */
    public void removeInputListener(InputEventListener inputListener) {
        this.inputListener = null;
        GamePadManager2.getInstance().popFocus(inputListener);
    }

    /**
     * Skipped for local-channel builds. A non-null list pauses GamePadManager2 before each
     * non-null pad is pushed, so an empty list still pauses it and logs count = 0. A null list or
     * a null service leaves it untouched.
     */
    public void loadGamePads() {
        if (ChannelUtil.isLocalChannel(context)) {
            return;
        }
        if (gamePadService != null) {
            try {
                LOG.debug("loading game pad list from remote service.");
                List<GamePad> gamePads = gamePadService.getGamePads();
                if (gamePads != null) {
                    GamePadManager2.getInstance().pause();
                    LOG.debug("GamePadManager is clear.");
                    for (GamePad gamePad : gamePads) {
                        if (gamePad != null) {
                            LOG.debug("gamePad.keyMapInfo: " + gamePad.keyMap);
                            GamePadManager2.getInstance().updateGamePad(gamePad);
                        }
                    }
                    LOG.debug("Put game pad to GamePadManager: count = " + gamePads.size());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
