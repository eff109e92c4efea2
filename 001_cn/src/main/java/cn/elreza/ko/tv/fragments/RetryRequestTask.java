/*
 * Posted one second after a resume that follows a launch; it sends the stats request and then
 * clears fragment.isLaunching so rapid start accepts clicks again.
 */
package cn.elreza.ko.tv.fragments;

class RetryRequestTask implements Runnable {
    final BattleHallFragment2 fragment;

    RetryRequestTask(BattleHallFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestPersonalDetail();
        fragment.isLaunching = false;
    }
}
