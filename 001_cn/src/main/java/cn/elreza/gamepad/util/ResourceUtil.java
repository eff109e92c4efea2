/*
 * Loads a class-path resource through the current thread's context class loader and returns its
 * whole content as one string.
 */
package cn.elreza.gamepad.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ResourceUtil {
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    public static String readResourceAsString(String xmlFileFullName) throws IOException {
        Thread thread = Thread.currentThread();
        ClassLoader classLoader = thread.getContextClassLoader();

        // A missing resource gives a null stream, and building the reader on the next line then
        // throws NullPointerException.
        InputStream inputStream = classLoader.getResourceAsStream(xmlFileFullName);
        // Decoded with the platform default charset.
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder responseStrBuilder = new StringBuilder();

        String line;
        while ((line = streamReader.readLine()) != null) {
            // Line terminators are dropped, so "a" and "b" on two lines read back as "ab".
            responseStrBuilder.append(line);
        }

        streamReader.close();
        return responseStrBuilder.toString();
    }
}
