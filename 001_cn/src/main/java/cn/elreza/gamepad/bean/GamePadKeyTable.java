/*
 * Holds a descriptor string, a name and a list of KeyMapPair entries, reached through plain
 * getters and setters that do no checks.
 */
package cn.elreza.gamepad.bean;

import java.util.ArrayList;

public class GamePadKeyTable {

    private String              mDescriptor;



    private String              mName;
    /**
     * Starts as an empty list. setmKeyMapList replaces the reference, so passing null makes
     * getmKeyMapList return null. The getter returns this same list object.
     */
    private ArrayList<KeyMapPair> mKeyMapList = new ArrayList<KeyMapPair>();

    public String getmDescriptor() {
        return mDescriptor;
    }

    public ArrayList<KeyMapPair> getmKeyMapList() {
        return mKeyMapList;
    }

    public String getmName() {
        return mName;
    }

    public void setmDescriptor(String mDescriptor) {
        this.mDescriptor = mDescriptor;
    }

    public void setmKeyMapList(ArrayList<KeyMapPair> mKeyMapList) {
        this.mKeyMapList = mKeyMapList;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

}
