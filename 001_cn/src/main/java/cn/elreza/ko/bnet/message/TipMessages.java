/*
 * Maps tip types 1 to 6 to fixed display strings and all other types to a default string. Unlike
 * ErrorMessages, it adds no code to the text.
 */
package cn.elreza.ko.bnet.message;

public class TipMessages {

    public static final String getTip( int type ) {
        switch (type) {

            case 1:
                return "与玩家开房不成功";
            case 2:
                return "网络状况似乎不好哦～";
            case 3:
                return "模拟器出错";
            case 4:
                return "网络对战卡住3s";
            case 5:
                return "网络有10s卡住,匹配失败";
            case 6:
                return "对应4-5的消息恢复正常";

            default:
                return "未知错误";

        }
    }

}
