package cn.elreza.ko.support.update;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.elreza.ko.download.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> checks = new ArrayList<String>();
    private LocalApiServer server;

    private final UpdateListener listener = new UpdateListener() {
        public void onCheckFail(String message) {
            checks.add("fail");
        }

        public void onCheckSuccess(boolean isNewVersion, VersionResponse response) {
            checks.add(isNewVersion + (response == null ? "" : " " + response.getLatestVerCode()));
        }

        public void onDownloadFail(int errCode, String error) {
        }

        public void onDownloading2(long progress, long length) {
        }

        public void onDownloadFinish(String targetFilename) {
        }

        public void onDownloadCancel() {
        }
    };

    @After
    public void stop() {
        UpdateManager.getInstance().removeListener(listener);
        server.stop();
    }

    private String check(int pid) throws Exception {
        checks.clear();
        UpdateManager.getInstance().checkUpdate(context, pid, server.host(), "tv", "update.fcg");
        LocalApiServer.idleUntil(() -> !checks.isEmpty());
        return checks.toString();
    }

    @Test
    public void aNewerVersionIsKeptUntilItsDelayPassesAnOlderOneIsAskedForAgain() throws Exception {
        server = new LocalApiServer();
        UpdateManager.getInstance().addListener(listener);
        server.replyJson = "{\"status\":0,\"data\":{\"latest_vercode\":\"5\",\"delay_day\":\"2\",\"latest_url\":\"http://h/ko.apk\"}}";
        assertEquals("[true 5]", check(1));
        assertEquals("[true 5]", check(1));
        assertEquals(1, server.requests.size());

        server.replyJson = "{\"status\":0,\"data\":{\"latest_vercode\":\"1\"}}";
        assertEquals("[false]", check(2));
        assertEquals("[false]", check(2));
        assertEquals(3, server.requests.size());

        server.replyJson = "{\"status\":7,\"message\":\"no\"}";
        assertEquals("[fail]", check(3));
    }
}
