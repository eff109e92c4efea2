/*
 * Handles the reply to a key map request for one GamePad. The text is URL-decoded, decrypted from
 * Base64 and parsed as JSON. On status 0, the data.mappingList entries become a
 * KeyEventValueConverter. That converter is written onto the pad together with the fitGamePad
 * name, label, descriptor and standardOnPlatform value. The converter's JSON form is then saved in
 * preferences under its descriptor, and a failed request is only logged.
 */
package cn.elreza.gamepad;

import android.text.TextUtils;
import android.util.Log;

import cn.elreza.gamepad.bean.KeyMapPair;
import cn.elreza.gamepad.bean.MappingList;
import cn.elreza.gamepad.core.ResultCallback;
import cn.elreza.gamepad.util.CryptoUtil;
import cn.elreza.gamepad.util.PreferencesUtil;
import cn.elreza.gamepad.vo.GamePad;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

class KeyMapFetchCallback implements ResultCallback{
    final GamePadManager manager;
    private final GamePad pad;
    /**
     * pad is the device whose key map and names are replaced when a reply succeeds.
     */
    KeyMapFetchCallback(GamePadManager manager, GamePad pad) {
        this.manager = manager;
        this.pad = pad;
    }

    @Override
    public void onSuccess(String result) {
        try {
            result = URLDecoder.decode(result, "UTF-8");
            String keymappingDecode = CryptoUtil.decryptFromBase64(result);
            if (GamePadManager.logEnabled) Log.d("GamePadManager", "getKeyEventValueConverter from Net Success:" + keymappingDecode);
            JSONObject object = new JSONObject(keymappingDecode);
            // optInt yields 0 when status is missing, so such a reply is handled as a success.
            int statusCode = object.optInt("status");
            switch (statusCode) {
                case 0://status correct
                    ArrayList<KeyMapPair> keymappings = new ArrayList<>();
                    JSONObject jsonObjectRecord = object.optJSONObject("data");
                    Gson gson = new Gson();
                    ArrayList<MappingList> mappingLists = gson.fromJson(jsonObjectRecord.optJSONArray("mappingList").toString(), new MappingListTypeToken(this).getType());
                    for (int i = 0; i < mappingLists.size(); i++) {
                        // The standard (ko) code goes first and the raw code second, the order in
                        // which loadKeyMap reads getStandardKey and getRealKey to map raw codes to
                        // standard codes.
                        keymappings.add(new KeyMapPair(mappingLists.get(i).getKoCode(), mappingLists.get(i).getRawCode()));
                    }
                    KeyEventValueConverter keyEventConverter = new KeyEventValueConverter(keymappings);
                    keyEventConverter.setDescriptor(jsonObjectRecord.optJSONObject("fitGamePad").optString("descriptor"));
                    keyEventConverter.setName(jsonObjectRecord.optJSONObject("fitGamePad").optString("name"));
                    // parseInt throws on an empty or non-numeric standardOnPlatform; the pad is
                    // only changed after this line, so such a reply leaves the pad as it was.
                    keyEventConverter.setInputMode(Integer.parseInt(jsonObjectRecord.optJSONObject("fitGamePad").optString("standardOnPlatform")));
                    pad.keyMapInfo = keyEventConverter;
                    pad.brandName = jsonObjectRecord.optJSONObject("fitGamePad").optString("name");
                    pad.name = jsonObjectRecord.optJSONObject("fitGamePad").optString("name");
                    pad.label = jsonObjectRecord.optJSONObject("fitGamePad").optString("label");
                    if (GamePadManager.logEnabled)
                        Log.d("GamePadManager", "getKeyEventValueConverter from KeyEventValueConverter :" + keyEventConverter.toString());
                    // The saved text holds inputMode in its name field, not the fitGamePad name
                    // set on the converter above.
                    String putJson = keyEventConverter.toString();
                    if (!TextUtils.isEmpty(putJson)) {
                        PreferencesUtil.putString(manager.context, keyEventConverter.getDescriptor(), putJson);
                        if (GamePadManager.logEnabled)
                            Log.i("GamePadManager", "saveMapping :" + putJson);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Decoding, decryption and JSON errors, and a missing data, mappingList or fitGamePad
            // object, all end here and are only printed.
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(String reason) {
        if(GamePadManager.logEnabled) Log.w("GamePadManager", "getKeyEventValueConverter from Net onFail:" + reason);
    }
}
