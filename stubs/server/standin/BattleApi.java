/*
 * Stand-in for the app's servers: the battle net. See Server for what the stand-in is.
 * client_process.php's seed, login and account acts, the hall's .fcg requests, the battle server
 * list, the rankings and the level mode's results, computed from data/battle.json (made-up players)
 * and the accounts that log in here, which it keeps for the run.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.elreza.ko.util.CipherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

/** The battle net: login, my account, the hall, its rankings and the battle server list. */
final class BattleApi {

    /** The data file, read once. */
    private static JsonObject data;
    /** Seeds handed out, by the session id they came with. */
    private static final Map<String, String> SEEDS = new ConcurrentHashMap<>();
    /** Logged-in players, by session id. */
    private static final Map<String, JsonObject> SESSIONS = new ConcurrentHashMap<>();

    private BattleApi() {
    }

    static void register(Map<String, Server.Api> routes) {
        routes.put("client_seed", call -> {
            String session = newSession();
            String seed = Long.toHexString(ThreadLocalRandom.current().nextLong());
            SEEDS.put(session, seed);
            return "{\"client_seed\":\"" + seed + "\",\"user_sessid\":\"" + session + "\",\"lang_id\":1}";
        });
        routes.put("client_login", BattleApi::login);
        routes.put("client_get_refresh_info", call -> brief(self(call)));
        routes.put("client_fix_nick_name", call -> {
            JsonObject user = self(call);
            if (user != null) {
                user.addProperty("nick_name", call.params.get("nick_name"));
            }
            return brief(user);
        });
        routes.put("client_get_preset_user_figure_list", call -> self(call) == null ? null
                : "{\"list\":" + data().get("figures") + "}");
        routes.put("client_change_figure_url", call -> {
            JsonObject user = self(call);
            String url = figureUrl(call.params.get("user_image"));
            if (user == null || url == null) {
                call.status = 1;
                return null;
            }
            user.addProperty("figure", call.params.get("user_image"));
            return "{\"figure_url\":" + Server.quote(url) + "}";
        });
        routes.put("client_get_user_game_result_list", call -> {
            JsonObject user = self(call);
            if (user == null) {
                return null;
            }
            JsonArray list = new JsonArray();
            for (String game : new String[]{"100011", "101923"}) {
                JsonObject stats = stats(user, Integer.parseInt(game));
                stats.addProperty("game_id", game);
                list.add(stats);
            }
            return "{\"user_id\":" + user.get("user_id") + ",\"list\":" + list + "}";
        });
        routes.put("client_get_today_self_detail", call -> {
            JsonObject user = self(call);
            if (user == null) {
                return null;
            }
            int game = call.number("game_id", 0);
            JsonObject stats = stats(user, game);
            stats.addProperty("ranking", ranked(game, true).indexOf(user) + 1);
            return stats.toString();
        });
        routes.put("client_get_date_top_list", call -> top(call, true));
        routes.put("client_get_weekend_top_list", call -> top(call, false));
        routes.put("client_get_today_self_list", call -> page(call, true));
        routes.put("client_get_weekend_self_list", call -> page(call, false));
        routes.put("client_get_users_result", call -> {
            List<JsonObject> ranked = ranked(call.number("game_id", 0), false);
            JsonArray list = new JsonArray();
            for (String id : String.valueOf(call.params.get("user_id_merge")).split(",")) {
                for (JsonObject user : ranked) {
                    if (user.get("user_id").getAsString().equals(id)) {
                        list.add(entry(user, call.number("game_id", 0), ranked.indexOf(user) + 1, false, id));
                    }
                }
            }
            return "{\"list\":" + list + "}";
        });
        routes.put("battle_getserverlist.fcg", call -> {
            // Today's battle hours, in the stand-in's time (timestatus 1 holds the hall to them).
            JsonObject server = data().getAsJsonObject("server");
            long now = Server.now();
            String today = new SimpleDateFormat("yyyy-MM-dd ", Locale.US).format(new Date(now));
            return "[{\"ip\":\"" + Server.IP + "\",\"port\":" + server.get("port") + ",\"timestatus\":"
                    + server.get("timestatus") + ",\"start\":\"" + today + server.get("start").getAsString() + "\",\"end\":\""
                    + today + server.get("end").getAsString() + "\",\"time\":" + now + "}]";
        });
        routes.put("battle_getnotice.fcg", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement notice : listOf("notices", call.params.get("gameid"))) {
                JsonObject item = new JsonObject();
                item.add("comment", notice);
                list.add(item);
            }
            return list.toString();
        });
        routes.put("battle_getonlinelist.fcg", call -> {
            int game = call.number("gameid", 0);
            JsonArray list = new JsonArray();
            for (JsonElement id : listOf("online", String.valueOf(game))) {
                JsonObject user = user(id.getAsInt()), stats = stats(user, game), item = new JsonObject();
                item.add("nickname", user.get("nick_name"));
                item.addProperty("url", figureUrl(user.get("figure").getAsString()));
                item.add(game == 100011 ? "win" : "maxscore", stats.get(game == 100011 ? "win_total" : "max_score"));
                if (game == 100011) {
                    item.add("lose", stats.get("losed_total"));
                }
                list.add(item);
            }
            return list.toString();
        });
    }

    private static synchronized JsonObject data() throws Exception {
        if (data == null) {
            data = Server.data("battle.json").getAsJsonObject();
        }
        return data;
    }

    /** The seed's session signs the device id with the seed it was given; a new device gets an account. */
    private static String login(Server.Call call) throws Exception {
        String name = call.params.get("user_name"), seed = SEEDS.remove(String.valueOf(call.params.get("skey")));
        if (name == null || name.isEmpty() || seed == null
                || !CipherUtils.encryptToBase64(name + seed).equals(call.params.get("seed_key"))) {
            call.status = 1;
            return null;
        }
        JsonObject user = null;
        JsonArray users = data().getAsJsonArray("users");
        for (JsonElement each : users) {
            if (name.equals(each.getAsJsonObject().has("user_name") ? each.getAsJsonObject().get("user_name").getAsString() : null)) {
                user = each.getAsJsonObject();
            }
        }
        if (user == null) {
            int id = 0;
            for (JsonElement each : users) {
                id = Math.max(id, each.getAsJsonObject().get("user_id").getAsInt());
            }
            user = new JsonObject();
            user.addProperty("user_id", id + 1);
            user.addProperty("user_name", name);
            user.addProperty("nick_name", "玩家" + (id + 1));
            user.addProperty("figure", data().getAsJsonArray("figures").get(0).getAsJsonObject().get("figure_name").getAsString());
            users.add(user);
        }
        String session = newSession();
        SESSIONS.put(session, user);
        return "{\"user_id\":" + user.get("user_id") + ",\"user_sessid\":\"" + session + "\",\"user_name\":"
                + Server.quote(name) + ",\"nick_name\":" + user.get("nick_name") + ",\"figure_url\":"
                + Server.quote(figureUrl(user.get("figure").getAsString())) + ",\"is_user_activation\":\"1\"}";
    }

    private static String newSession() {
        return Long.toString(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE, 36);
    }

    /** The player of the request's session and user id, or null (status 1) when it is not logged in. */
    private static JsonObject self(Server.Call call) {
        JsonObject user = SESSIONS.get(String.valueOf(call.params.get("skey")));
        if (user == null || !user.get("user_id").getAsString().equals(call.params.get("user_id"))) {
            call.status = 1;
            return null;
        }
        return user;
    }

    private static String brief(JsonObject user) {
        return user == null ? null : "{\"user_id\":" + user.get("user_id") + ",\"nick_name\":" + user.get("nick_name") + "}";
    }

    private static JsonObject user(int id) throws Exception {
        for (JsonElement each : data().getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("user_id").getAsInt() == id) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private static String figureUrl(String name) throws Exception {
        for (JsonElement each : data().getAsJsonArray("figures")) {
            if (each.getAsJsonObject().get("figure_name").getAsString().equals(name)) {
                return each.getAsJsonObject().get("figure_url").getAsString();
            }
        }
        return null;
    }

    private static JsonArray listOf(String section, String game) throws Exception {
        JsonElement list = data().getAsJsonObject(section).get(String.valueOf(game));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** A player's record in one game, in the server's field names (zero for a new player). */
    private static JsonObject stats(JsonObject user, int game) {
        JsonObject record = user.has(String.valueOf(game)) ? user.getAsJsonObject(String.valueOf(game)) : new JsonObject();
        JsonObject stats = new JsonObject();
        if (game == 100011) {
            int win = number(record, "win"), lose = number(record, "lose");
            stats.addProperty("win_total", win);
            stats.addProperty("losed_total", lose);
            stats.addProperty("total_win", number(record, "today_win"));
            stats.addProperty("total_losed", number(record, "today_lose"));
            stats.addProperty("today_win_total", number(record, "today_win"));
            stats.addProperty("today_losed_total", number(record, "today_lose"));
            stats.addProperty("total_count", win + lose);
            stats.addProperty("victories", (win + lose == 0 ? 0 : win * 100 / (win + lose)) + "%");
            stats.addProperty("is_flag", win > lose ? 1 : 0);
        } else {
            stats.addProperty("total", number(record, "total"));
            stats.addProperty("total_count", number(record, "total"));
            stats.addProperty("total_checkpoint", number(record, "checkpoint"));
            stats.addProperty("max_score", number(record, "max_score"));
            stats.addProperty("history_max_score", number(record, "max_score"));
            stats.addProperty("today_max_score", number(record, "today_max_score"));
            stats.addProperty("ko_time_total", number(record, "checkpoint"));
            // Today's best is the player's best.
            stats.addProperty("is_flag", number(record, "max_score") > 0 && number(record, "today_max_score") >= number(record, "max_score") ? 1 : 0);
        }
        return stats;
    }

    private static int number(JsonObject record, String name) {
        return record.has(name) ? record.get(name).getAsInt() : 0;
    }

    /** The game's players, best first: by wins (100011) or score (101923), today's or all. */
    private static List<JsonObject> ranked(int game, boolean today) throws Exception {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement each : data().getAsJsonArray("users")) {
            users.add(each.getAsJsonObject());
        }
        String key = game == 100011 ? (today ? "today_win" : "win") : (today ? "today_max_score" : "max_score");
        String id = String.valueOf(game);
        users.sort(Comparator.comparingInt((JsonObject user) -> user.has(id) ? -number(user.getAsJsonObject(id), key) : 0));
        return users;
    }

    private static JsonObject entry(JsonObject user, int game, int ranking, boolean today, String selfId) throws Exception {
        JsonObject stats = stats(user, game), entry = new JsonObject();
        entry.add("user_id", user.get("user_id"));
        entry.add("nick_name", user.get("nick_name"));
        entry.addProperty("figure_url", figureUrl(user.get("figure").getAsString()));
        entry.addProperty("ranking", ranking);
        entry.addProperty("is_self", user.get("user_id").getAsString().equals(selfId) ? 1 : 0);
        // Both games' fields, as the server gives them to every ranking.
        JsonObject kof = stats(user, 100011), levels = stats(user, 101923);
        entry.add("win_total", kof.get(today ? "today_win_total" : "win_total"));
        entry.add("losed_total", kof.get(today ? "today_losed_total" : "losed_total"));
        entry.add("victories", kof.get("victories"));
        entry.add("today_max_score", levels.get(today ? "today_max_score" : "max_score"));
        entry.add("is_flag", stats.get("is_flag"));
        return entry;
    }

    /** The first twenty of today or of the week. */
    private static String top(Server.Call call, boolean today) throws Exception {
        int game = call.number("game_id", 0);
        List<JsonObject> ranked = ranked(game, today);
        JsonArray list = new JsonArray();
        for (int i = 0; i < ranked.size() && i < 20; i++) {
            list.add(entry(ranked.get(i), game, i + 1, today, call.params.get("user_id")));
        }
        return "{\"list\":" + list + "}";
    }

    /** A page of len entries from start, with the starts of the pages before and after it. */
    private static String page(Server.Call call, boolean today) throws Exception {
        int game = call.number("game_id", 0), start = Math.max(0, call.number("start", 0)), len = Math.max(1, call.number("len", 20));
        List<JsonObject> ranked = ranked(game, today);
        JsonArray list = new JsonArray();
        for (int i = start; i < ranked.size() && i < start + len; i++) {
            list.add(entry(ranked.get(i), game, i + 1, today, call.params.get("user_id")));
        }
        return "{\"pstart\":" + Math.max(0, start - len) + ",\"nstart\":" + (start + len < ranked.size() ? start + len : start)
                + ",\"list\":" + list + "}";
    }
}
