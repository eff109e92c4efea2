/*
 * Runnable that finishes the avatar activity it holds when run.
 */
package cn.elreza.tv.gamebox;

/**
 * Finish Activity runnable
 */
class ModifyAvatarFinishRunnable implements Runnable {
    final ModifyAvatarActivity activity;

    ModifyAvatarFinishRunnable(ModifyAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
