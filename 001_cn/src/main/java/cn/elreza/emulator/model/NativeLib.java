/*
 * Gson-mapped entry that names one native library together with its cid value.
 */
package cn.elreza.emulator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NativeLib implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("cid")
    public String cid;
}
