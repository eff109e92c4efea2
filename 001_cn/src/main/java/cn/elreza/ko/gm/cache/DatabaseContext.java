/*
 * Context wrapper whose openOrCreateDatabase opens, or creates, a database file at exactly the
 * path it is given, and passes the cursor factory through to SQLiteDatabase.
 */
package cn.elreza.ko.gm.cache;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class DatabaseContext extends ContextWrapper {
    public DatabaseContext(Context base) {
        super(base);
    }

    /**
     * 按给定路径打开数据库，如果不存在，则创建
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // name 作为完整路径使用，mode 被忽略
        File file = new File(name);
        // OPEN_READWRITE is zero, so this flag alone opens the file read-write.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), factory, SQLiteDatabase.CREATE_IF_NECESSARY);


        return database;
    }
}
