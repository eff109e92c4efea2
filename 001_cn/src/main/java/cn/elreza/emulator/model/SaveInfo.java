/*
 * Describes one save: the path passed to both the state save and the screenshot save, and a slot
 * number.
 */
package cn.elreza.emulator.model;

import java.io.Serializable;

public class SaveInfo implements Serializable {
    private String filePath;
    private int slot;

    public String getFilePath() {
        return filePath;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSlot() {
        return slot;
    }
}
