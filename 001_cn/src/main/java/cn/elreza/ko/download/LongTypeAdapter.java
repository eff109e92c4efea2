/*
 * Converts between JSON and LongValue for Gson, parsing the element's text on read and writing the
 * held value as a JSON primitive.
 */
package cn.elreza.ko.download;

import android.text.TextUtils;

import cn.elreza.ko.net.param.LongValue;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LongTypeAdapter implements JsonDeserializer<LongValue>, JsonSerializer<LongValue> {

    @Override
    public LongValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        LongValue longNumber = new LongValue();
        // Empty text skips setValue; Long.parseLong rejects decimals and exponents, so 12.0 or 1e3
        // throws NumberFormatException out of deserialize.
        if (json != null && !TextUtils.isEmpty(json.getAsString()))
            longNumber.setValue(Long.parseLong(json.getAsString()));
        return longNumber;
    }

    @Override
    public JsonElement serialize(LongValue src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
