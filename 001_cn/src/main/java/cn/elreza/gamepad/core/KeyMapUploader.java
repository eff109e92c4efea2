/*
 * Posts gamepad data to two endpoints. uploadKeyMap serializes a key mapping with Gson and signs
 * it with an MD5 digest. registerDevice encrypts a small JSON record to Base64. Both go through
 * post, which starts an HttpPostThread and delivers the result to the callback via a
 * ResultHandler.
 */
package cn.elreza.gamepad.core;

import android.text.TextUtils;

import cn.elreza.gamepad.bean.KoKeyMap;
import cn.elreza.gamepad.bean.TVHandKeyValue;
import cn.elreza.gamepad.util.CryptoUtil;
import cn.elreza.gamepad.util.SystemPropertyUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class KeyMapUploader {

    public static void uploadKeyMap(TVHandKeyValue koMappings, ResultCallback resultCallback) {
        // 注册手柄数据和按键映射上传
        KoKeyMap koMapper = new KoKeyMap(koMappings);

        Gson gs = new Gson();
        String s = gs.toJson(koMapper);
        String key = CryptoUtil.md5(s + "SIGNING_SALT_PLACEHOLDER");
        String data = "{\"key\":\"%1$s\", \"content\":%2$s}";
        // The content is inserted as raw JSON, not quoted, giving a body like {"key":"k",
        // "content":{...}}.
        String result = String.format(data, key, s);

        post(resultCallback, "http://cms.padmaker.example/padmaker/servlet/tvHandKeyValue", "data=" + result);
    }

    public static void post(ResultCallback callback, String url, String... params) {
        // ResultHandler is built on the calling thread and binds to that thread's Looper. The
        // caller therefore needs a Looper, such as the main thread, or the Handler constructor
        // throws.
        new HttpPostThread(url, params, new ResultHandler(callback)).start();
    }

    public static void registerDevice(String descriptor, String deviceName,
        ResultCallback resultCallback) {

        // 注册手柄设备
        JsonObject jobj = new JsonObject();
        jobj.addProperty("deviceid", descriptor);
        jobj.addProperty("device_name", deviceName);
        // os is 1 when the sensor SDK version is null or empty, and 2 otherwise.
        jobj.addProperty("os", TextUtils.isEmpty(SystemPropertyUtil.getSensorSdkVersion()) ? 1 : 2 );

        String data = jobj.toString();

        try {
            String dataStr = CryptoUtil.encryptToBase64(data);
            post(resultCallback, "http://api.padmaker.example/tv/game_control.fcg?id=3", "data="
                + dataStr);
        } catch (Exception ex) {
            // If encryption fails, the error is only printed and resultCallback is never called.
            ex.printStackTrace();
        }

    }

}
