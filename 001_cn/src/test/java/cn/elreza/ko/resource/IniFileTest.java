package cn.elreza.ko.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class IniFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsSectionsAndKeepsEditsAcrossSave() throws Exception {
        File file = tmp.newFile("ppsspp.ini");
        Files.write(file.toPath(), ("\uFEFForphan = 1\n[Graphics]\nFrameSkip = 2\nAutoFrameSkip =\n"
                + "[Sound]\nEnable = True\nDevice = USB Audio\nUrl = http://h/a?b=1\n").getBytes(StandardCharsets.UTF_8));
        IniFile ini = new IniFile(file.getPath());
        assertEquals("2", ini.getValue("Graphics", "FrameSkip"));
        assertEquals("False", ini.getValue("Graphics", "AutoFrameSkip", "False"));
        assertEquals("True", ini.getValue("Sound", "Enable"));
        assertNull(ini.getValue("Graphics", "orphan"));
        assertNull(ini.getValue("Control", "Enable"));
        // A missing section gives the default; a value keeps its inner spaces and equals signs.
        assertEquals("0", ini.getValue("Control", "Enable", "0"));
        assertEquals("USB Audio", ini.getValue("Sound", "Device"));
        assertEquals("http://h/a?b=1", ini.getValue("Sound", "Url"));

        ini.setValue("Graphics", "FrameSkip", 3);
        ini.setValue("Control", "Pad", "on");
        ini.save();
        IniFile again = new IniFile(file.getPath());
        assertEquals("3", again.getValue("Graphics", "FrameSkip"));
        assertEquals("on", again.getValue("Control", "Pad"));
        assertEquals("True", again.getValue("Sound", "Enable"));
    }
}
