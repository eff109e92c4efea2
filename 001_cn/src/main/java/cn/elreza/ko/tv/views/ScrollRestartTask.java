/*
 * Runnable that rewinds the owner's scroller to offset zero and starts it, or does nothing without
 * a scroller.
 */
package cn.elreza.ko.tv.views;

class ScrollRestartTask implements Runnable {

    final PartOfPictureImageView owner;

    ScrollRestartTask(PartOfPictureImageView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.scroller != null) {
            owner.scroller.reset();
            owner.scroller.start();
        }
    }

}
