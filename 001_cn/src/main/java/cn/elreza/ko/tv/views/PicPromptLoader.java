/*
 * Runnable that shows one prompt picture in the flash's animation view and then starts the prompt
 * timer.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

class PicPromptLoader implements Runnable {
    final BNetPicPromptFlash flash;
    /**
     * Must be a valid index into BNetPicPromptFlash.picNames; otherwise run throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int index;


    PicPromptLoader(BNetPicPromptFlash flash, int index) {
        this.flash = flash;

        this.index = index;
    }

    @Override
    public void run() {
        String imgUrl = ResourceLoader.getUriString(BNetPicPromptFlash.picNames[index]);
        ImageLoader.getInstance().displayImage(imgUrl, flash.animationView);
        // The timer is started only after the image load has been requested, so each picture is
        // shown before the next timer cycle begins.
        flash.promptTimer.start();
    }
}
