/*
 * Gson-mapped list of a user's figures: the user id and a List of FigureInfo from the list key,
 * which stays null if that key is absent.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import cn.elreza.ko.net.param.IntValue;

/**
 * 用户人物列表
 */
public class UserList implements Serializable {

    @SerializedName("user_id")
    public IntValue userId = new IntValue();

    @SerializedName("list")
    public List<FigureInfo> users;
}
