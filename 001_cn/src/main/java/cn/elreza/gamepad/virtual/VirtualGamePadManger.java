/*
 * Client-side singleton that binds to the gamepad service and forwards game-state notifications
 * and a request-data stub to the service binder. getInstacnce starts the binding whenever no
 * context is stored, on first use and again after stop. The binding uses a VGPServiceConnection
 * built with a PlayerListener. The methods here call mReceiveBinder only when it is non-null, so
 * calls made before it is set are dropped without error. stop unbinds, clears the handler, window
 * callback and context, and quits the instrumentation thread's looper.
 */
package cn.elreza.gamepad.virtual;

import android.app.Instrumentation;
import android.content.Context;
import android.content.ServiceConnection;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.elreza.gamepad.bean.Player;

import java.util.ArrayDeque;

public class VirtualGamePadManger {

    final int WHAT_ONPLAYERKEYEVENT = 1;
    final int WHAT_ONPLAYERENTER = 2;
    final int WHAT_ONPLAYEREXIT = 3;
    final int WHAT_onPlayerMotionEvent = 4;
    public Window.Callback mWindowToken;
    MainHandler handler;
    IVGPAidl mReceiveBinder;
    ArrayDeque<MotionEvent> mMotionEventDeque = new ArrayDeque<>();
    ArrayDeque<KeyEvent> mKeyEventDeque = new ArrayDeque<>();
    SparseArray<Player> mPlayers = new SparseArray<>();
    Instrumentation mInstrumentation=new Instrumentation();
    InstrumentationThread mInstrumentationHandlerThread;
    private ServiceConnection mServiceConnection;
    private Context mApplication;

    VirtualGamePadManger() {

    }

    private void initServer(Context applicationContext) {
        // Fails with NullPointerException before any binding is attempted.
        if (applicationContext == null) {
            throw new NullPointerException("Application is not null");
        }
        this.mApplication = applicationContext;

        // The connection is kept in a field so stop can unbind with the same instance.
        mServiceConnection = new VGPServiceConnection(this, new PlayerListener(this));
        VirtualGamdPadService.bindServiceAsAPP(mApplication, mServiceConnection);
    }

    public void notifyGameEntered(String gameName, int status, int gameId) {
        if (mReceiveBinder != null) {
            try {
                mReceiveBinder.notifyGameEntered(gameName, status, gameId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyGameExited() {
        if (mReceiveBinder != null) {
            try {
                mReceiveBinder.notifyGameExited();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The stub currently registered with the service, kept so it can be unregistered when
     * replaced.
     */
    IOnVGPRequestDataListenerAidl.Stub mVGPRequestDataListenerStub;

    public void setVGPGameRequestDataProxy(IOnVGPRequestDataListenerAidl.Stub proxy) {
        try {
            // The old stub is unregistered before the new one is stored and registered. With no
            // service binder, the stub is only stored. If unregistering throws, the new stub is
            // not stored.
            if (mReceiveBinder != null && mVGPRequestDataListenerStub != null) {
                mReceiveBinder.unregistVGPRequestDataListrener(mVGPRequestDataListenerStub);
            }
            mVGPRequestDataListenerStub = proxy;
            if (mReceiveBinder != null) {
                mReceiveBinder.registVGPRequestDataListener(mVGPRequestDataListenerStub);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each step is skipped when its field is already null, so repeated calls do nothing extra.
     */
    public void stop() {
        if (mServiceConnection != null) {
            VirtualGamdPadService.unbindServiceConnect(mApplication, mServiceConnection);
            mServiceConnection = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        mWindowToken = null;
        mApplication = null;

        if (mInstrumentationHandlerThread != null) {
            if (mInstrumentationHandlerThread.handler != null) {
                // Quitting the looper ends the instrumentation thread; the field is cleared only
                // when that thread's handler exists.
                mInstrumentationHandlerThread.handler.getLooper().quit();
                mInstrumentationHandlerThread = null;
            }
        }
    }

    /**
     * The instance is created when this holder class is first loaded, and the JVM makes that
     * creation happen once.
     */
    static class SingletonHolder {
        static VirtualGamePadManger instace = new VirtualGamePadManger();
    }

    public static VirtualGamePadManger getInstacnce(Context applicationContext) {
        // Runs initServer on the first call and again after stop has cleared the context.
        if (SingletonHolder.instace.mApplication == null) {
            SingletonHolder.instace.initServer(applicationContext);
        }
        return SingletonHolder.instace;
    }

    /**
     * Only stores the callback; nothing else is notified.
     */
    public void switchWindowToken(Window.Callback callBack){
        this.mWindowToken=callBack;
    }
}
