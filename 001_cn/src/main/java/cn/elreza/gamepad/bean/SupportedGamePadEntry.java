/*
 * Serializable record of one supported game pad, filled by Gson through the SerializedName keys;
 * validate is true only when all four strings are non-null.
 */
package cn.elreza.gamepad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entry describing a supported game pad.
 */
public class SupportedGamePadEntry implements Serializable {

    private static final long serialVersionUID = -170961748423540803L;
    @SerializedName("brand")
    public String brand;
    @SerializedName("img")
    public String imgUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("info")
    public String tips;

    public boolean validate() {
        return brand != null && imgUrl != null && name != null && tips != null;
    }
}
