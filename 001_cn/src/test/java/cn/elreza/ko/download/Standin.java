package cn.elreza.ko.download;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.misc.UrlConfig;
import standin.Server;

/**
 * The server stand-in (stubs/server) for a test: running, with the app's hosts set from the config
 * that it serves, as the start sets them.
 */
public final class Standin {
    private Standin() {
    }

    public static void start() throws Exception {
        Server.start();
        UrlConfig.applyConfig(new Gson().fromJson(Server.data("url_config.js").getAsJsonObject().get("data"), ServerConfig.class));
    }

    /** The stats that the stand-in has received so far, oldest first. */
    public static List<JsonObject> stats() throws Exception {
        List<JsonObject> stats = new ArrayList<JsonObject>();
        File log = new File("target/standin/stats.log");
        if (log.isFile()) {
            for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                stats.add(new JsonParser().parse(line).getAsJsonObject());
            }
        }
        return stats;
    }
}
