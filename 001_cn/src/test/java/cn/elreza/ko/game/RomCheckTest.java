package cn.elreza.ko.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GameManager's ROM checks through the native commonutil (stubs/native/commonutil.c): an arcade
 * set is typed by the native checks, a console zip by its first entry, and a text file named .zip
 * is no game.
 */
@RunWith(RobolectricTestRunner.class)
public class RomCheckTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File zip(String name, String... entries) throws Exception {
        File file = new File(tmp.getRoot(), name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (String entry : entries) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(entry.getBytes("UTF-8"));
            out.closeEntry();
        }
        out.close();
        return file;
    }

    @Test
    public void zipsAreTypedByTheirContentAndTextIsNoRom() throws Exception {
        GameManager manager = GameManager.getInstance();
        manager.init2(RuntimeEnvironment.getApplication(), tmp.newFolder("dl").getPath(),
                tmp.newFolder("db").getPath(), false);

        assertEquals(0, manager.createLocalFileInfo(zip("kof97.ZIP", "232-p1.p1", "232-s1.s1", "232-m1.m1"))
                .getErrorCode());
        assertEquals(6, manager.createLocalFileInfo(zip("tekken.zip", "tekken.iso")).getErrorCode());

        File text = new File(tmp.getRoot(), "notes.zip");
        FileOutputStream out = new FileOutputStream(text);
        out.write("232-p1.p1\n232-s1.s1\n".getBytes("UTF-8"));
        out.close();
        assertNull(manager.createLocalFileInfo(text));
    }
}
