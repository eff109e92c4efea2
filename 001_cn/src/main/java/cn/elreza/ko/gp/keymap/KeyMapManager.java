package cn.elreza.ko.gp.keymap;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.elreza.gamepad.bean.GamePadMappings;
import cn.elreza.gamepad.bean.MappingList;
import cn.elreza.gamepad.bean.TVHandKeyValue;
import cn.elreza.gamepad.util.CryptoUtil;
import cn.elreza.gamepad.util.ResourceUtil;
import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.gp.tv.TvLink;
import cn.elreza.ko.gp.vo.DeviceInfo;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOKeyMapEntry;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.PrefUtil;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The pads' key maps: kept in preferences by pad identifier, fetched from the gamepad API, and the
 * built-in table shipped with the app.
 */
public class KeyMapManager {
    private static final Logger LOG = Logger.getLogger(KeyMapManager.class);

    /**
     * The standard keys a pad must map, in order; a pad may need only the first few.
     */
    public static final int[] KEY_CODES = {
            KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_X,
            KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_START,
            KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_L2,
            KeyEvent.KEYCODE_BUTTON_R2
    };
    public static final int KEY_COUNT = KEY_CODES.length;

    private static final String PREFIX = "gamepad_key_map_";

    /**
     * @return the key map kept for this pad identifier, or null
     */
    public static KOKeyMap findKeyMapLocal(Context context, String identifier) {
        String json = PrefUtil.getString(context, PREFIX + identifier, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, KOKeyMap.class);
    }

    /**
     * Keeps the key map under its pad's identifier (the descriptor, else the name).
     */
    public static void saveKeyMapLocal(Context context, KOKeyMap keyMap) {
        if (keyMap.gamePad != null && !TextUtils.isEmpty(keyMap.gamePad.getDisplayName())) {
            PrefUtil.putString(context, PREFIX + keyMap.gamePad.getDisplayName(), new Gson().toJson(keyMap));
        }
    }

    /**
     * The key map kept for the identifier, else the one kept under the pad's name.
     */
    public static KOKeyMap getKeyMap(Context context, String identifier, String name) {
        KOKeyMap keyMap = findKeyMapLocal(context, identifier);
        return keyMap != null || TextUtils.isEmpty(name) ? keyMap : findKeyMapLocal(context, name);
    }

    /**
     * Asks the gamepad API for the key map of this pad.
     */
    public static void downloadKeyMapAsync(Context context, String identifier, String name, KeyMapCallback callback) {
        TvLink link = new TvLink("game_control.fcg");
        link.put("deviceid", identifier);
        link.put("device_name", name);
        new ApiRequest2<KOKeyMap>().request(context, link, KOKeyMap.class, callback);
    }

    /**
     * Keeps the key maps of the built-in table (config.dat), once per channel: the channel is
     * stored as the load flag.
     */
    public static void loadBuiltInKeyMaps(Context context) {
        try {
            GamePadMappings mappings = new Gson().fromJson(CryptoUtil.decryptFromBase64(
                    ResourceUtil.readResourceAsString("config.dat")), GamePadMappings.class);
            for (TVHandKeyValue value : mappings.getTVHandKeyValue()) {
                KOKeyMap keyMap = new KOKeyMap();
                keyMap.gamePad = new DeviceInfo();
                keyMap.gamePad.name = value.getName();
                keyMap.gamePad.label = value.getLabel();
                keyMap.gamePad.brandName = value.getBrandName();
                keyMap.gamePad.setDescriptor(value.getDescriptor());
                keyMap.entries = new ArrayList<KOKeyMapEntry>();
                for (MappingList mapping : value.getMappingList()) {
                    keyMap.entries.add(new KOKeyMapEntry(mapping.getKoCode(), mapping.getRawCode()));
                }
                saveKeyMapLocal(context, keyMap);
            }
            PrefUtil.putString(context, "built_in_key_map_load_flag", ChannelUtil.getChannel(context));
        } catch (Exception e) {
            LOG.warn("built-in key maps not loaded: " + e);
        }
    }
}
