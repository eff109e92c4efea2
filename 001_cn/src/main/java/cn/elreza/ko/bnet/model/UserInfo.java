/*
 * Gson-mapped user record holding the user id, session id, nickname, user name, figure URL and
 * activation flag. It is Serializable, so it can be stored or passed as a whole object.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

public class UserInfo implements Serializable {
    private static final Logger logger = Logger.getLogger(UserInfo.class);

    @SerializedName("user_id")
    public IntValue userId = new IntValue();

    @SerializedName("user_sessid")
    public String sessionId;

    /**
     * 昵称
     */
    @SerializedName("nick_name")
    public String nickName;

    /**
     * 用户名
     */
    @SerializedName("user_name")
    public String userName;

    /**
     * 用户icon
     */
    @SerializedName("figure_url")
    public String figureUrl;

    /**
     * Activation arrives as a String from is_user_activation, so it is checked as text, not as a
     * number.
     */
    @SerializedName("is_user_activation")
    public String activated;

}
