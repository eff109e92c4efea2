/*
 * Writes the current time into the bar and reposts the fragment's updater each minute. Once the
 * fragment is no longer visible, it returns without reposting.
 */
package cn.elreza.ko.tv.fragments;

class DeviceStatusRefreshTask implements Runnable {
    final DeviceStatusBarFragment fragment;

    DeviceStatusRefreshTask(DeviceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isVisible()) {
            return;
        }
        fragment.timeText.setText(fragment.currentTime());
        fragment.handler.postDelayed(this.fragment.timeUpdater, 1000 * 60); // 1 min
    }
}
