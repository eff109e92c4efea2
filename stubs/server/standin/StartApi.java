/*
 * Stand-in for the app's servers: the start (issue 19). See Server for what the stand-in is.
 */
package standin;

import java.util.Map;

/** The start: the server config that LoadingFragment and StartupLoader fetch. */
final class StartApi {

    private StartApi() {
    }

    static void register(Map<String, Server.Api> routes) {
        // Both config fetches read it unencrypted; it is the data folder's file as it stands.
        routes.put("url_config.js", call -> {
            call.plain = true;
            return Server.data("url_config.js").getAsJsonObject().get("data").toString();
        });
    }
}
