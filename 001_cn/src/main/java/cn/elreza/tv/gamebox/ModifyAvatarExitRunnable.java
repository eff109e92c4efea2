/*
 * Runnable that finishes the avatar activity it holds when run.
 */
package cn.elreza.tv.gamebox;

/**
 * Finish activity runnable
 */
class ModifyAvatarExitRunnable implements Runnable {
    final ModifyAvatarActivity activity;

    ModifyAvatarExitRunnable(ModifyAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
