/*
 * Prepares a Looper on its own thread, creates an InstrumentationHandler bound to that looper and
 * then blocks in Looper.loop. The handler's messages therefore run on this thread until the looper
 * quits.
 */
package cn.elreza.ko.gp.input;

import android.os.Looper;

import cn.elreza.ko.log.Logger;

/**
 * Looper实现的Thread
 */
public class InputLooperThread extends Thread {
    
    static final Logger LOG = Logger.getLogger(InputLooperThread.class);

    private Looper looper;
    private InstrumentationHandler inputHandler;
    
    @Override
    public void run() {
        super.run();

        Looper.prepare();
        looper = Looper.myLooper();

        inputHandler = new InstrumentationHandler();

        LOG.debug("Looper is prepared...");
        
        Looper.loop();
    }


}
