/*
 * Gson-mapped character figure holding its name and image URL, read from the figure_name and
 * figure_url keys.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 人物形象
 */
public class FigureInfo implements Serializable {

    @SerializedName("figure_name")
    public String name;

    @SerializedName("figure_url")
    public String url;
}
