/*
 * Converts between JSON and FloatValue for Gson; reading takes the element as text, so a JSON
 * number or a numeric string such as "1.5" both work.
 */
package cn.elreza.ko.download;

import android.text.TextUtils;

import cn.elreza.ko.net.param.FloatValue;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FloatTypeAdapter implements JsonDeserializer<FloatValue>, JsonSerializer<FloatValue> {

    @Override
    public FloatValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        FloatValue floatNumber = new FloatValue();
        // Empty text leaves the FloatValue untouched by setValue; Float.parseFloat throws
        // NumberFormatException for non-numeric text, and values beyond float range become
        // infinity.
        if (json != null && !TextUtils.isEmpty(json.getAsString()))
            floatNumber.setValue(Float.parseFloat(json.getAsString()));
        return floatNumber;
    }

    @Override
    public JsonElement serialize(FloatValue src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
