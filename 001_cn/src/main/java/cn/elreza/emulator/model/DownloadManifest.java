/*
 * Gson-mapped manifest holding a download URL and the native libraries it lists, each a NativeLib.
 */
package cn.elreza.emulator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadManifest implements Serializable {
    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("nativeLibs")
    public NativeLib[] nativeLibs;
}
