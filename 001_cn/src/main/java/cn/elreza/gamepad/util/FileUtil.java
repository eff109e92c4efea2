/*
 * Reads a whole text file into one string. It returns an empty string rather than throwing when
 * the file is null, missing or unreadable, or when reading fails partway. Streams are always
 * closed, and close errors are only logged.
 */
package cn.elreza.gamepad.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
    public static final String readFile(File f) {
        String ret = "";
        if (f != null && f.exists() && f.canRead()) {
            FileInputStream fis = null;
            InputStreamReader inr = null;
            BufferedReader buf = null;
            try {
                fis = new FileInputStream(f);
                // No charset is given, so bytes are decoded with the platform default.
                inr = new InputStreamReader(fis);
                buf = new BufferedReader(inr);
                StringBuilder buffer = new StringBuilder();
                String line = null;
                while ((line = buf.readLine()) != null) {
                    // Lines are rejoined with the platform line separator and no trailing one, so
                    // "a\r\nb\n" reads back as "a", the separator, then "b".
                    if (buffer.length() > 0) {
                        buffer.append(String.format("%n"));
                    }
                    buffer.append(line);
                }
                // Assigned only after the whole file is read, so an error partway returns ""
                // instead of partial content.
                ret = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed outermost first; closing the reader also closes the streams it wraps, and
                // closing them again does nothing.
                closeQuietly(buf);
                closeQuietly(inr);
                closeQuietly(fis);
            }
        }
        return ret;
    }

    public static final String readFile(String fileName) {
        return readFile(new File(fileName));
    }

    public static void closeQuietly(Closeable c) {
        try {
            if(c!=null) {
                c.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
