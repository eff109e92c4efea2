/*
 * Drives a WavesView: each run grows the current radius by one step, wraps it back near the inner
 * radius when it reaches the outer one, redraws, and posts itself again after 100 ms while the
 * view is running.
 */
package cn.elreza.ko.tv.views;

class WavesAnimator implements Runnable {
    final WavesView view;

    WavesAnimator(WavesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // When running is false the runnable does not re-post itself, so the loop stops until
        // something posts it again.
        if (view.running) {
            view.currentRadius += view.radiusStep;
            // With inner 10, stroke 2, outer 30 and step 5, starting at 12 the radius goes 17, 22,
            // 27, then 32, which is at least 30, so it resets to 12 and expanding flips.
            if (view.currentRadius >= view.outerRadius) {
                view.currentRadius = view.innerRadius + view.strokeWidth;
                view.expanding = !view.expanding;
            }
            view.invalidate();
            view.handler.postDelayed(this, 100);
        }
    }
}
