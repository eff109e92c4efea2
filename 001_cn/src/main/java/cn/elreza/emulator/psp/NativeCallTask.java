/*
 * Captures a name and value so they can run later as a Runnable, then delivers them to the
 * renderer's listener through onNativeMessage.
 */
package cn.elreza.emulator.psp;

class NativeCallTask implements Runnable {
    final NativeRenderer renderer;
    private final String name;
    private final String value;

    NativeCallTask(NativeRenderer nativeRenderer, String name, String value) {
        this.renderer = nativeRenderer;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        this.renderer.listener.onNativeMessage(this.name, this.value);
    }
}
