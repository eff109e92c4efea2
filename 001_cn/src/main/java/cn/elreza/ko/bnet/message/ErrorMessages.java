/*
 * Turns a numeric error code into display text with the code in brackets after it. Known codes are
 * 0 to 8, 999, 1000 to 1014, 5000 and 5001. Any other code gets the default text.
 */
package cn.elreza.ko.bnet.message;

public class ErrorMessages {

    public static final String getMessage( int errorCode ) {
        StringBuffer buffer = new StringBuffer();
        // Case order does not matter; case 1 sits after 8 but matches the same way.
        switch (errorCode) {

            case 0:
                buffer.append("成功");
                break;

            case 2:
                buffer.append("请求超时");
                break;

            case 3:
                buffer.append("人数已满");
                break;

            case 4:
                buffer.append("游戏币不足");
                break;

            case 5:
                buffer.append("金币不足");
                break;

            case 6:
                buffer.append("状态错误");
                break;

            case 7:
                buffer.append("密码错误");
                break;

            case 8:
                buffer.append("房间桌不足");
                break;

            case 1:
                buffer.append("失败，未知错误");
                break;

            case 999:
                buffer.append("重复登陆");
                break;

            case 1000:
                buffer.append("连接断开");
                break;

            case 1001:
                buffer.append("发送失败");
                break;

            case 1002:
                buffer.append("连接服务器失败");
                break;

            case 1003:
                buffer.append("登陆失败");
                break;

            case 1004:
                buffer.append("拉取场列表失败");
                break;

            case 1005:
                buffer.append("拉取桌列表失败");
                break;

            case 1006:
                buffer.append("进入游戏场失败");
                break;

            case 1007:
                buffer.append("加入游戏桌失败");
                break;

            case 1008:
                buffer.append("创建游戏桌失败");
                break;

            case 1009:
                buffer.append("准备失败");
                break;

            case 1010:
                buffer.append("取消游戏桌失败");
                break;

            case 1011:
                buffer.append("更新玩家金币游戏币失败");
                break;

            case 1012:
                buffer.append("搜索桌号得到桌信息失败");
                break;

            case 1013:
                buffer.append("更新头像秀失败");
                break;

            case 1014:
                buffer.append("重新登录失败");
                break;

            case 5000:
                buffer.append("对战准备超时");
                break;

            case 5001:
                buffer.append("尝试重连大厅失败");
                break;

            // For example, code 42 falls here and yields the default text followed by "(42)".
            default:
                buffer.append("未知错误");
        }
        // Every result, including the default, ends with the code. Code 1000 gives its message
        // followed by "(1000)".
        buffer.append("(").append(errorCode).append(")");
        return buffer.toString();
    }

}
