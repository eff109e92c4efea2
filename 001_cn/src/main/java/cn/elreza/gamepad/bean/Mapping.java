/*
 * Pairs one raw key code from a device with its standard koCode, and Gson reads and writes both
 * fields under these names.
 */
package cn.elreza.gamepad.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 手柄映射表项的映射类
 */
public class Mapping{

    @SerializedName("koCode")
    private int koCode;

    public int getKoCode() {
        return koCode;
    }

    public void setKoCode(int koCode) {
        this.koCode = koCode;
    }

    public int getRawCode() {
        return rawCode;
    }

    public void setRawCode(int rawCode) {
        this.rawCode = rawCode;
    }

    @SerializedName("rawCode")
    private int rawCode;

    public Mapping(int raw, int ko) {
        rawCode = raw;
        koCode = ko;
    }

    @Override
    public String toString() {
        // The parts have no separators, so koCode 5 and rawCode 3 give koCode:5rawCode:3.
        StringBuilder sb = new StringBuilder();

        sb.append("koCode").append(":").append(koCode);
        sb.append("rawCode").append(":").append(rawCode);
        return sb.toString();
    }
}
