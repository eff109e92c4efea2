/*
 * Uses the looper of the thread that creates it (the one running onServiceConnected) and routes
 * messages posted by PlayerListener. Codes 1 and 4 deliver a queued key or motion event, 2 re-adds
 * a player and 3 removes its device. Its constructor starts the instrumentation thread, which
 * receives events when the dispatch mode is not 0. Nothing runs until the manager has a window
 * token. The event deques and the player cache are shared with PlayerListener and
 * InstrumentationHandler through the manager.
 */
package cn.elreza.gamepad.virtual;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.elreza.gamepad.GamePadManager;

@SuppressLint("HandlerLeak")
class MainHandler extends Handler {

    final VirtualGamePadManger manager;

    public MainHandler(VirtualGamePadManger manager) {
        super();
        this.manager = manager;
        // The thread is started here, so its handler can still be null when the first messages
        // arrive; those are then not forwarded.
        this.manager.mInstrumentationHandlerThread = new InstrumentationThread(manager);
        this.manager.mInstrumentationHandlerThread.start();
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive with no window token are dropped, but their events stay queued in
        // the deques.
        if (manager.mWindowToken != null) {
            try {
                switch (msg.what) {
                    case 1:
                        // dispatch mode 0 delivers straight to the window, others go through instrumentation
                        if (GamePadManager.requireInstance().getDispatchMode() == 0) {
                            manager.mWindowToken.dispatchKeyEvent(manager.mKeyEventDeque.pollLast());
                        } else {
                            // Only the message code is forwarded, and the instrumentation handler
                            // polls the same deque itself, so each forwarded message uses up one
                            // queued event.
                            if (manager.mInstrumentationHandlerThread.handler != null)
                                manager.mInstrumentationHandlerThread.handler.sendMessage(Message.obtain(manager.mInstrumentationHandlerThread.handler,msg.what));
                        }
                        break;
                    case 4:
                        if (GamePadManager.requireInstance().getDispatchMode() == 0) {
                            manager.mWindowToken.dispatchGenericMotionEvent(manager.mMotionEventDeque.pollLast());
                        } else {
                            if (manager.mInstrumentationHandlerThread.handler != null)
                                manager.mInstrumentationHandlerThread.handler.sendMessage(Message.obtain(manager.mInstrumentationHandlerThread.handler,msg.what));
                        }
                        int indexs=0;
                        // When msg.obj holds a device id, runs mPlayers.size() times, each time
                        // adding the player cached under msg.obj.
                        while (msg.obj instanceof Integer && indexs<manager.mPlayers.size()){
                            GamePadManager.requireInstance().addVirtualPlayer(manager.mPlayers.get((Integer) msg.obj));
                            indexs++;
                        }
                        break;
                    // msg.obj holds the device id of the leaving player, and the same device is
                    // removed mPlayers.size() times. For example, three cached players mean three
                    // removeDevice calls for one id.
                    case 3:
                        int position=0;
                        while (position<manager.mPlayers.size()){
                            GamePadManager.requireInstance().removeDevice(manager.mPlayers.get((Integer) msg.obj).getGamePad().deviceId);
                            position++;
                        }
                        break;
                    // Uses the same repeat pattern as case 3, adding the entering player once per
                    // cached player.
                    case 2:
                        int positions=0;
                        while (positions<manager.mPlayers.size()){
                            GamePadManager.requireInstance().addVirtualPlayer(manager.mPlayers.get((Integer) msg.obj));
                            positions++;
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A NullPointerException anywhere above leads to re-adding every cached player to
                // GamePadManager.
                if (e instanceof NullPointerException){
                    int index=0;
                    while (index<manager.mPlayers.size()){
                        GamePadManager.requireInstance().addVirtualPlayer(manager.mPlayers.valueAt(index));
                        index++;
                    }
                }
            }
        }
    }

}
