/*
 * Named thread that calls Emulator.load with the library path given at construction, off the
 * caller's thread.
 */
package cn.elreza.emulator.mame.all.core;

class NativeLoadThread extends Thread {

    private final String path;

    NativeLoadThread(String pName, String pLibPath) {
        super(pName);
        path = pLibPath;
    }

    @Override
    public void run() {
        Emulator.load(path);
    }
}
