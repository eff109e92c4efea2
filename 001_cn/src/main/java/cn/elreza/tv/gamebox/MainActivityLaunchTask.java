package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.misc.StartupLoader;

/**
 * launch task.
 */
class MainActivityLaunchTask implements Runnable {
    final MainActivityGlRenderer renderer;

    MainActivityLaunchTask(MainActivityGlRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Loads with the activity, which a game given by the intent needs. Progress goes to a
        // callback that holds the activity weakly.
        StartupLoader.start(renderer.activity, renderer.activity.getIntent(), new MainActivityLoadingCallback(renderer.activity), true, true);
    }
}
