/*
 * Runnable that stops the owner's scroller if there is one and it is running; stopping drops its
 * pending tick from the handler.
 */
package cn.elreza.ko.tv.views;

class ScrollStopTask implements Runnable {

    final PartOfPictureImageView owner;

    ScrollStopTask(PartOfPictureImageView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        AutoScrollTask scroller = owner.scroller;

        if (scroller != null && scroller.running) {
            scroller.stop();
        }
    }

}
