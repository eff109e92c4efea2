/*
 * Stand-in for the app's servers: the emulator libraries. See Server for what the
 * stand-in is.
 */
package standin;

import cn.elreza.ko.util.FileDigest;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * native_libs.json (NativeLibManager's download): where the zip of the emulator cores is and the
 * cid of each library in it, which the app checks with its own FileDigest. The zip is the one the
 * build packs into target/standin/www/libs/ from stubs/native/cores.
 */
final class LibsApi {

    private LibsApi() {
    }

    static void register(Map<String, Server.Api> routes) {
        routes.put("native_libs.json", call -> {
            File zip = new File(Server.WWW, "libs/libs.zip");
            StringBuilder libs = new StringBuilder();
            File entryFile = File.createTempFile("standin-lib", ".so");
            try (ZipFile entries = new ZipFile(zip)) {
                for (Enumeration<? extends ZipEntry> e = entries.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    try (InputStream in = entries.getInputStream(entry)) {
                        Files.copy(in, entryFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    libs.append(libs.length() == 0 ? "" : ",").append("{\"name\":").append(Server.quote(entry.getName()))
                            .append(",\"cid\":").append(Server.quote(FileDigest.hashFileHex(entryFile))).append('}');
                }
            } finally {
                entryFile.delete();
            }
            return "{\"downloadUrl\":" + Server.quote("http://" + call.host + "/libs/libs.zip")
                    + ",\"nativeLibs\":[" + libs + "]}";
        });
    }
}
