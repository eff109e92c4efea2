/*
 * Stand-in for the app's servers: games, search, self-update, the gamebox lists and the stats,
 * the gamebox start's device profile, start images and lists, the supported
 * pads, the device names that are not pads. See Server for what the stand-in
 * is. Answers come from stubs/server/data (games.json, themes.json, releases.json, feedback.json,
 * pads.json, forbidden_devices.json) and the files the build made in
 * target/standin/www (stubs/server/make_files.py, www.py): a game's ROM there has an http URL on the
 * stand-in's address, and its size is the file's; the games', themes' and pads' images are on the
 * image host (tv.example/images/).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import cn.elreza.ko.util.FileDigest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Game details, search and hot searches, the update check, the gamebox lists, the supported pads,
 * the device names that are not pads and the stats.
 */
final class GamesApi {

    /** Names of the platforms (source types) as the search shows them, by number. */
    private static final String[] PLATFORMS = {"MAME", "MAME4droid", "FC", "SFC", "GBA", "FBA", "PSP", "安卓", "OPK"};

    /** The stats that StatReporter sends (game_base and game_device are the start's, StartApi). */
    private static final String[] STATS = {"game_keywordup.fcg", "battle_status.fcg", "battle_resultstatus.fcg",
            "game_back.fcg", "game_starttime.fcg", "game_localstart.fcg", "game_controlbool.fcg", "game_controlup.fcg",
            "game_downclick.fcg", "game_vircontrolup.fcg", "game_cateclick.fcg", "game_controlmapstatusup.fcg", "click_stat"};

    /** Where the stats it receives are kept, one JSON line each: the endpoint and its parameters. */
    static final File STATS_LOG = new File("target/standin/stats.log").getAbsoluteFile();

    private GamesApi() {
    }

    static void register(Map<String, Server.Api> routes) {
        routes.put("game_single_game.fcg", call -> {
            JsonObject game = game(call.number("id", 0));
            if (game == null) {
                call.status = 1;
                return null;
            }
            return game.toString();
        });
        routes.put("client_index", GamesApi::hotSearches);
        routes.put("client_search", GamesApi::search);
        routes.put("game_upgrade.fcg", GamesApi::upgrade);
        routes.put("game_getcategame.fcg", GamesApi::category);
        routes.put("game_gettheme.fcg", call -> Server.data("themes.json").toString());
        routes.put("game_getback.fcg", call -> Server.data("feedback.json").toString());
        routes.put("game_adaptercontrol.fcg", call -> Server.data("pads.json").toString());
        routes.put("game_forbiddendevice.fcg", call -> Server.data("forbidden_devices.json").toString());
        routes.put("game_gethardware.fcg", GamesApi::hardware);
        routes.put("game_getbackground.fcg", GamesApi::background);
        routes.put("game_getrecommend.fcg", GamesApi::recommend);
        routes.put("game_getcate.fcg", GamesApi::categories);
        routes.put("game_newrecommend.fcg", GamesApi::newGames);
        for (String stat : STATS) {
            routes.put(stat, GamesApi::stat);
        }
    }

    /** The game of games.json with that id, its ROM's URL and size as the stand-in serves it; null if none. */
    static JsonObject game(int id) throws Exception {
        for (JsonElement element : StartApi.games()) {
            JsonObject game = element.getAsJsonObject();
            if (game.get("id").getAsInt() == id) {
                game.addProperty("size", new File(Server.WWW, "roms/" + game.get("pkg_name").getAsString()).length());
                return game;
            }
        }
        return null;
    }

    /** Hot searches: the games' names in the asked language, at most len from start. */
    private static String hotSearches(Server.Call call) throws IOException {
        boolean chinese = "zh_cn".equals(call.params.get("lang_iso"));
        JsonArray all = Server.data("games.json").getAsJsonArray();
        JsonArray keywords = new JsonArray();
        int start = call.number("start", 0);
        for (int i = start; i < all.size() && keywords.size() < call.number("len", 100); i++) {
            JsonObject game = all.get(i).getAsJsonObject();
            JsonObject keyword = new JsonObject();
            keyword.add("id", game.get("id"));
            keyword.add("name", game.get(chinese ? "name" : "en_name"));
            keywords.add(keyword);
        }
        JsonObject list = new JsonObject();
        list.addProperty("lang_id", chinese ? 1 : 2);
        list.addProperty("total", keywords.size());
        list.add("keywords_list", keywords);
        return list.toString();
    }

    /** The games whose Chinese or English name holds the keyword (any case), len of them from start. */
    private static String search(Server.Call call) throws IOException {
        String keyword = String.valueOf(call.params.get("skeyword")).trim().toLowerCase(Locale.ROOT);
        int start = call.number("start", 0);
        int len = call.number("len", 15);
        JsonArray found = new JsonArray();
        int total = 0;
        for (JsonElement element : Server.data("games.json").getAsJsonArray()) {
            JsonObject game = element.getAsJsonObject();
            String name = game.get("name").getAsString();
            String enName = game.get("en_name").getAsString();
            if (keyword.isEmpty() || !(name + "\n" + enName).toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            if (total++ >= start && found.size() < len) {
                JsonObject simple = new JsonObject();
                simple.add("id", game.get("id"));
                simple.addProperty("zh_name", name);
                simple.addProperty("en_name", enName);
                simple.add("img_url", game.get("gameicon"));
                simple.addProperty("run_flat", PLATFORMS[game.get("platform").getAsInt()]);
                found.add(simple);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", total);
        result.addProperty("start", start);
        result.add("skeyword", new JsonPrimitive(call.params.get("skeyword")));
        result.add("games_list", found);
        return result.toString();
    }

    /** The latest release of the product (pid), its APK's URL and digest; the app compares the version. */
    private static String upgrade(Server.Call call) throws Exception {
        for (JsonElement element : Server.data("releases.json").getAsJsonArray()) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("pid").getAsInt() == call.number("pid", 0)) {
                String path = release.remove("file").getAsString();
                release.remove("pid");
                release.addProperty("latest_url", Server.fileUrl(path));
                release.addProperty("cid", FileDigest.hashFileHex(new File(Server.WWW, path)));
                return release.toString();
            }
        }
        call.status = 1;
        return null;
    }

    /** The games of a category or special (cate), in the list's shape: categories as one text. */
    private static String category(Server.Call call) throws Exception {
        int cate = call.number("cate", 0);
        JsonArray games = new JsonArray();
        for (JsonElement element : Server.data("games.json").getAsJsonArray()) {
            int id = element.getAsJsonObject().get("id").getAsInt();
            for (JsonElement in : element.getAsJsonObject().getAsJsonArray("cates")) {
                if (in.getAsInt() == cate) {
                    JsonObject game = game(id);
                    StringBuilder cates = new StringBuilder();
                    for (JsonElement name : game.getAsJsonArray("game_cate")) {
                        cates.append(cates.length() == 0 ? "" : " ").append(name.getAsString());
                    }
                    game.addProperty("game_cate", cates.toString());
                    game.addProperty("position", games.size() + 1);
                    games.add(game);
                }
            }
        }
        return games.toString();
    }

    /**
     * The device profile: a level of 1 to 4 from the device's cores (4 or more) and memory (1 GB,
     * 2 GB); below level 3 the handheld core skips frames and draws at its own resolution (1), else at twice it.
     */
    private static String hardware(Server.Call call) {
        long ram = 0;
        try {
            ram = Long.parseLong(String.valueOf(call.params.get("ram")).trim());
        } catch (NumberFormatException e) {
            // an unknown memory counts as little
        }
        int level = 1 + (call.number("cpucount", 1) >= 4 ? 1 : 0) + (ram >= 1 << 20 ? 1 : 0) + (ram >= 2 << 20 ? 1 : 0);
        JsonObject profile = new JsonObject();
        profile.addProperty("level", level);
        profile.addProperty("skipframe", level < 3 ? 1 : 0);
        profile.addProperty("dimens", level < 3 ? 1 : 2);
        return profile.toString();
    }

    /** An image of the data folder's, as the image host serves it. */
    private static String image(JsonElement name) {
        return "http://tv.example/images/" + name.getAsString();
    }

    /** The start images: the battle games' backgrounds, the first from an hour before the request to an hour after, the next for the hour after that. */
    private static String background(Server.Call call) throws IOException {
        long start = System.currentTimeMillis() / 1000 - 3600;
        long end = start + 7200;
        JsonArray ranges = new JsonArray();
        for (JsonElement element : Server.data("games.json").getAsJsonArray()) {
            JsonObject game = element.getAsJsonObject();
            if (game.has("battle") && game.has("gamebg_img")) {
                JsonObject range = new JsonObject();
                range.addProperty("start", start);
                range.addProperty("end", end);
                start = end;
                end += 3600;
                range.addProperty("icon_url", image(game.get("gamebg_img")));
                ranges.add(range);
            }
        }
        return ranges.toString();
    }

    /** The home page's recommended games, all of them in order: each its picture, the first also its background. */
    private static String recommend(Server.Call call) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : Server.data("games.json").getAsJsonArray()) {
            JsonObject game = element.getAsJsonObject();
            JsonObject meta = new JsonObject();
            for (String field : new String[]{"id", "rate", "size", "source_size", "numofbutton", "playtype"}) {
                meta.add(field, game.get(field));
            }
            meta.addProperty("type", 1);
            meta.addProperty("position", list.size() + 1);
            meta.addProperty("top_img", image(game.get("hd_img")));
            meta.addProperty("bg_img", image(game.get(game.has("gamebg_img") ? "gamebg_img" : "hd_img")));
            list.add(meta);
        }
        return list.toString();
    }

    /** The categories (the games' cates that are no theme): each named and pictured by its first game. */
    private static String categories(Server.Call call) throws IOException {
        JsonArray themes = new JsonArray();
        for (JsonElement theme : Server.data("themes.json").getAsJsonArray()) {
            themes.add(theme.getAsJsonObject().get("id"));
        }
        Map<Integer, JsonObject> categories = new TreeMap<>();
        for (JsonElement element : Server.data("games.json").getAsJsonArray()) {
            JsonObject game = element.getAsJsonObject();
            for (JsonElement cate : game.getAsJsonArray("cates")) {
                if (!themes.contains(cate) && !categories.containsKey(cate.getAsInt())) {
                    JsonObject category = new JsonObject();
                    category.add("id", cate);
                    category.addProperty("type", 1);
                    category.add("name", game.getAsJsonArray("game_cate").get(0));
                    category.addProperty("icon_url", image(game.get("gameicon")));
                    categories.put(cate.getAsInt(), category);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject category : categories.values()) {
            category.addProperty("position", list.size() + 1);
            list.add(category);
        }
        return list.toString();
    }

    /** The new games: those of the theme 新游推荐, each with its icon. */
    private static String newGames(Server.Call call) throws IOException {
        int theme = 0;
        for (JsonElement element : Server.data("themes.json").getAsJsonArray()) {
            if ("新游推荐".equals(element.getAsJsonObject().get("name").getAsString())) {
                theme = element.getAsJsonObject().get("id").getAsInt();
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : Server.data("games.json").getAsJsonArray()) {
            JsonObject game = element.getAsJsonObject();
            if (game.getAsJsonArray("cates").contains(new JsonPrimitive(theme))) {
                JsonObject summary = new JsonObject();
                for (String field : new String[]{"id", "name", "en_name", "size", "playtype"}) {
                    summary.add(field, game.get(field));
                }
                summary.addProperty("type", 1);
                summary.addProperty("icon_url", image(game.get("gameicon")));
                list.add(summary);
            }
        }
        return list.toString();
    }

    /** Keeps the stat in the stats log; the answer has no data. */
    private static synchronized String stat(Server.Call call) throws IOException {
        JsonObject line = new JsonObject();
        line.addProperty("endpoint", call.act != null ? call.act : call.endpoint);
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            // The encrypted data is opened into the other parameters; click_stat's is plain JSON.
            if (!param.getKey().equals("data") || param.getValue().startsWith("[")) {
                line.addProperty(param.getKey(), param.getValue());
            }
        }
        STATS_LOG.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(STATS_LOG, true)) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }
}
