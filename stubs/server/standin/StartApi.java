/*
 * Stand-in for the app's servers: the start and the battle list. See Server for what
 * the stand-in is.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.elreza.ko.util.FileDigest;

import java.io.File;
import java.util.Map;

/** The start: the server config, the battle list with its news, and the start's reports. */
final class StartApi {

    private StartApi() {
    }

    static void register(Map<String, Server.Api> routes) {
        // Both config fetches read it unencrypted; it is the data folder's file as it stands.
        routes.put("url_config.js", call -> {
            call.plain = true;
            return Server.data("url_config.js").getAsJsonObject().get("data").toString();
        });
        // The battle channel's games, open for play, each with the stand-in's own URL of its ROM.
        routes.put("battle_getonlinegame.fcg", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement game : games()) {
                if (game.getAsJsonObject().has("battle")) {
                    JsonObject entry = game.getAsJsonObject();
                    entry.addProperty("status", "1");
                    list.add(entry);
                }
            }
            return list.toString();
        });
        // The latest matches of a game (its records or its rooms), by the game asked for.
        routes.put("battle_getcomment.fcg", call -> {
            JsonElement records = Server.data("battles.json").getAsJsonObject().get(call.params.get("gameid"));
            return records == null ? "[]" : records.toString();
        });
        // A game file found on the TV's storage, known by the digest of its contents (the app's
        // own FileDigest over the ROMs the stand-in serves); 105 for a file it doesn't know.
        routes.put("game_getgamecid.fcg", call -> {
            for (JsonElement game : games()) {
                File rom = new File(Server.WWW, "roms/" + game.getAsJsonObject().get("pkg_name").getAsString());
                if (FileDigest.hashFileHex(rom).equals(call.params.get("cid"))) {
                    return game.toString();
                }
            }
            call.status = 105;
            return null;
        });
        // An installed package that the app doesn't know, by its name (the games' source_name).
        routes.put("apk_getfromname.fcg", call -> {
            for (JsonElement game : games()) {
                if (game.getAsJsonObject().get("source_name").getAsString().equals(call.params.get("file"))) {
                    return game.toString();
                }
            }
            call.status = 105;
            return null;
        });
        // Reports of the start: taken, nothing to answer.
        routes.put("game_base.fcg", call -> null);
        routes.put("game_device.fcg", call -> null);
    }

    /** The data folder's games, each with download_url pointing at its ROM on the stand-in. */
    static JsonArray games() throws Exception {
        JsonArray games = Server.data("games.json").getAsJsonArray();
        for (JsonElement game : games) {
            JsonObject entry = game.getAsJsonObject();
            entry.addProperty("download_url", Server.fileUrl("roms/" + entry.get("pkg_name").getAsString()));
        }
        return games;
    }
}
