package cn.elreza.tv.gamebox;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the file browser's listing by file name, ignoring case.
 */
class FileNameComparator implements Comparator<File> {

    FileNameComparator(FileBrowserActivity activity) {
    }

    @Override
    public int compare(File lhs, File rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
