/*
 * Converts between JSON and IntValue for Gson, reading the element as text and writing the held
 * value back as a JSON primitive.
 */
package cn.elreza.ko.download;

import android.text.TextUtils;

import cn.elreza.ko.net.param.IntValue;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class IntTypeAdapter implements JsonDeserializer<IntValue>, JsonSerializer<IntValue> {

    @Override
    public IntValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        IntValue number = new IntValue();
        // Integer.parseInt accepts only whole numbers in int range, so "3.5" or "2147483648"
        // throws NumberFormatException; empty text skips setValue.
        if (json != null && !TextUtils.isEmpty(json.getAsString()))
            number.setValue(Integer.parseInt(json.getAsString()));
        return number;
    }

    @Override
    public JsonElement serialize(IntValue src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
