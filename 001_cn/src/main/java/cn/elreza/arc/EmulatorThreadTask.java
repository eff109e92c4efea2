/*
 * Runnable that startEmulatorThread runs on the "logic" thread. It blocks in Emulator.init with
 * romArgs until the engine returns, and shutdownEmulator waits for that with join after emustop.
 */
package cn.elreza.arc;

/**
 * 在独立线程中启动模拟器引擎。
 */
class EmulatorThreadTask implements Runnable
{

    final FBAEmulatorActivity activity;

    EmulatorThreadTask(FBAEmulatorActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void run()
    {
        FBAEmulatorActivity.log.info("Starting emulator thread");
        Emulator.init(FBAEmulatorActivity.romArgs);
        FBAEmulatorActivity.log.info("emualator thread returned");
    }
}
