package cn.elreza.ko.gm.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens the game database: in the given directory when it is usable, else under the app's own
 * database directory. game and game_recycler keep one column order, as recycleGame copies rows
 * with select *.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "ko_game.db";

    private static final String GAME_COLUMNS = "(id integer primary key, name text, packagename text, type integer,"
            + " nameen text, filename text, filepath text, filesize integer, iconurl text, guideurl text,"
            + " buttonnum integer, bxcombo integer, fileurl text, rate real, language text, screenshots text,"
            + " tags text, description text, releasetime text, subtitle text, hdiconurl text, status integer,"
            + " md5 text, createtime integer, lastplay integer, isapp integer)";

    /**
     * @param dir      directory of the database file
     * @param external whether dir exists and is writable
     */
    DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory, String dir, boolean external) {
        super(external ? new DatabaseContext(context) : context,
                external ? new File(dir, NAME).getPath() : NAME, factory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table game " + GAME_COLUMNS);
        db.execSQL("create table game_recycler " + GAME_COLUMNS);
        // One task per game: a new row for a game replaces the old one.
        db.execSQL("create table task (id integer, gameid integer primary key, status integer,"
                + " filename text, filepath text, filesize integer, downloadedsize integer,"
                + " downloadspeed integer, url text, type integer, createtime integer,"
                + " resumetime integer, finishtime integer, timecost integer, errorcode integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
