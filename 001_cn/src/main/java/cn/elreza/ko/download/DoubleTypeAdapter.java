/*
 * Converts between JSON and DoubleValue for Gson: reading parses the element's text, so both 2.5
 * and "2.5" give 2.5, and writing emits the held value as a JSON primitive.
 */
package cn.elreza.ko.download;

import android.text.TextUtils;

import cn.elreza.ko.net.param.DoubleValue;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DoubleTypeAdapter implements JsonDeserializer<DoubleValue>, JsonSerializer<DoubleValue> {

    @Override
    public DoubleValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        DoubleValue number = new DoubleValue();
        // Empty text skips setValue, leaving the DoubleValue as its constructor made it;
        // non-numeric text makes Double.parseDouble throw NumberFormatException out of
        // deserialize.
        if (json != null && !TextUtils.isEmpty(json.getAsString()))
            number.setValue(Double.parseDouble(json.getAsString()));
        return number;
    }

    @Override
    public JsonElement serialize(DoubleValue src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
