package cn.elreza.ko.storage;

import android.os.StatFs;

/**
 * A mounted storage volume that games can be stored on (see FileUtil.getStorageDevices).
 */
public class StorageDevice implements Comparable<StorageDevice> {
    private final String path;
    private final String id;
    private final String name;
    private final int type;
    private final boolean isDefault;

    /**
     * @param type 1 for internal storage, 2 for removable
     */
    public StorageDevice(String path, String id, String name, int type, boolean isDefault) {
        this.path = path;
        this.id = id;
        this.name = name;
        this.type = type;
        this.isDefault = isDefault;
    }

    /** The volume's root directory. */
    public String getPath() {
        return path;
    }

    /** The volume id; "primary" for the internal storage. */
    public String getId() {
        return id;
    }

    /** The name the system shows for the volume. */
    public String getName() {
        return name;
    }

    /** 1 for internal storage, 2 for removable. */
    public int getType() {
        return type;
    }

    /** Whether this is the primary volume. */
    public boolean isDefault() {
        return isDefault;
    }

    /** The volume's size in bytes. */
    public long getTotalBytes() {
        return new StatFs(path).getTotalBytes();
    }

    /** The bytes free for the app. */
    public long getAvailableBytes() {
        return new StatFs(path).getAvailableBytes();
    }

    /** The default volume first, then internal before removable, then by path. */
    @Override
    public int compareTo(StorageDevice other) {
        if (isDefault != other.isDefault) {
            return isDefault ? -1 : 1;
        }
        return type != other.type ? type - other.type : path.compareTo(other.path);
    }
}
