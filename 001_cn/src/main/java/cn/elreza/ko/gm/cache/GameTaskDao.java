/*
 * Stores games and their download tasks in SQLite through one shared DatabaseHelper, using three
 * tables: game, game_recycler and task. openDatabase must run before anything else; until then
 * every method returns early with null, an empty list, false or a fixed default id. Game rows are
 * read back into GameInfo objects, and each one gets its task attached through queryTaskByGameId.
 * recycleGame and restoreGame move rows between game and game_recycler, and getNextGameId and
 * getNextTaskId hand out ids above fixed floors. SQL errors are logged and swallowed, so callers
 * learn of a failure only through a null or default result, or not at all for writes.
 */
package cn.elreza.ko.gm.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameTaskDao {

    private static final Logger LOG = Logger.getLogger(GameTaskDao.class);
    /**
     * Single shared DAO, created lazily by getInstance; every caller works through the same
     * dbHelper.
     */
    private static GameTaskDao instance;

    /**
     * Null until openDatabase runs. Each data method checks it first, so calls made before opening
     * do nothing and return their empty or default result.
     */
    private DatabaseHelper dbHelper;

    private Context context;

    /**
     * Guards only the lazy creation of instance. Data methods that serialise their work lock on
     * the DAO instance itself: openDatabase, insertGame, getNextGameId, insertTask,
     * updateTaskStatus, updateTaskTimeCost and getNextTaskId. The remaining methods take no lock.
     */
    private static final Object LOCK = new Object();

    /**
     * Creates the instance on the first call while holding LOCK, so two threads racing here still
     * get the same object.
     */
    public static GameTaskDao getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new GameTaskDao();
            }
        }
        // Read outside the lock; this is safe to rely on because no shown code sets the field
        // again after it is created.
        return instance;
    }

    private GameTaskDao() {
    }

    /**
     * Builds a new helper and passes it a boolean flag. The flag is true only when Path names a
     * directory that already exists or can be created, and that directory is writable; any other
     * case gives false. Calling this again replaces the helper, so later calls use the newest
     * database.
     */
    public void openDatabase(Context context, String Path, String accountName) {
        synchronized (this) {
            this.context = context;
            // A null or empty path skips all file-system checks and goes straight to the false
            // flag.
            if (TextUtils.isEmpty(Path)) {
                dbHelper = new DatabaseHelper(context, null, Path, false);
                return;
            }
            File f = new File(Path);
            // mkdirs also creates missing parent directories. If it fails, the code falls through
            // to the false flag below instead of throwing.
            if (f.exists() || (!f.exists() && f.mkdirs())) {
                if (f.canWrite()) {
                    dbHelper = new DatabaseHelper(context, null, Path, true);
                    return;
                }
            }
            // Reached when the directory exists or was created but is not writable, or when mkdirs
            // failed.
            dbHelper = new DatabaseHelper(context, null, Path, false);
        }
    }

    /**
     * Writes or overwrites one game row, keyed by its id, while holding the instance lock. A null
     * game, or a game id of zero or below, is ignored without a log.
     */
    public void insertGame(GameInfo g) {
        synchronized (this) {
            if (dbHelper == null || g == null || g.getGameId() <= 0) {
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("insert or replace into  game  ");
                builder.append("( id, name, packagename, type, nameen, ");
                builder.append("  filename, filepath, filesize, iconurl, ");
                builder.append("  guideurl, buttonnum, bxcombo, fileurl, ");
                builder.append("  rate, language, screenshots, tags, ");
                builder.append("  description, releasetime, subtitle, hdiconurl, ");
                // The column list has 26 names, matched by 26 placeholders and 26 arguments in the
                // same order. Adding a column means changing all three together, or the values
                // shift into the wrong columns.
                builder.append("  status, md5, createtime, lastplay, isapp ) ");
                builder.append("values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ");
                // Some fields are stored under different names: status takes the play type,
                // hdiconurl takes the preferred image URL, screenshots takes the joined snapshot
                // URLs, and isapp takes the version code. createtime and lastplay both get the
                // current time, so re-inserting an existing id resets both timestamps.
                db.execSQL(builder.toString(), new Object[]{g.getGameId(), g.getLocalName(), g.getPackageName(), g.getSourceType(), g.getEnglishName(), g.getFileName(), g.getFilePath(), g.getDownloadSize(), g.getIconUrl(), g.getGuideUrl(), g.getButtonCount(), g.getBPlusX(), g.getFileUrl(), g.getRating(), g.getLanguage(), g.joinSnapshotUrls(), g.getCategories(), g.getGameIntro(), g.getReleaseTime(), g.getSubtitle(), g.getPreferredImageUrl(), g.getPlayType(), g.getMd5(), System.currentTimeMillis(), System.currentTimeMillis(), g.getVersionCode()});
            } catch (Exception e) {
                // Only logged. The caller gets no sign that the row was not written.
                LOG.error("insertGame.error : " + e.getMessage());
            }
        }
    }

    /**
     * Looks up one game by file name in either the game table or game_recycler. Returns null when
     * there is no helper, when status is null, when its ticket or file path is empty, when no row
     * matches, or when the query throws.
     */
    public GameInfo queryGameByFileName(DownloadStatus status, boolean isStorePlaza) {
        GameInfo gameInfo = null;
        // The file path must be non-empty to pass this check, but the query binds only the ticket.
        if (dbHelper != null && status != null
                && !TextUtils.isEmpty(status.getTicket())
                && !TextUtils.isEmpty(status.getFilePath())) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("select id, name, type, nameen,  ");
                builder.append("filename, filepath, filesize, iconurl,  ");
                builder.append("guideurl, buttonnum, fileurl, status, ");
                builder.append("md5, createtime, lastplay, bxcombo, ");
                builder.append("rate, language, screenshots, tags, ");
                builder.append("description, releasetime, subtitle, hdiconurl ");
                // isStorePlaza picks the table: true reads game and false reads game_recycler. The
                // trailing spaces keep the next fragment from running into the table name.
                builder.append("from ").append(isStorePlaza ? "game " : "game_recycler ");
                builder.append("where filename = ? ");
                // The ticket is compared with the filename column. Only the first matching row is
                // used, and with no ORDER BY, SQLite decides which row comes first when several
                // share a name.
                cur = db.rawQuery(builder.toString(), new String[]{status.getTicket()});
                if (cur.moveToNext()) {
                    gameInfo = new GameInfo();
                    // These cursor indexes follow the order of the select list above. This query
                    // does not select packagename and isapp, so those fields keep their GameInfo
                    // defaults. GameInfo keeps the file size as its download size and sorts by
                    // timestamp, which ends up holding lastplay (never older than createtime).
                    gameInfo.setGameId(cur.getInt(0));
                    gameInfo.setLocalName(cur.getString(1));
                    gameInfo.setSourceType(cur.getInt(2));
                    gameInfo.setEnglishName(cur.getString(3));
                    gameInfo.setFileName(cur.getString(4));
                    gameInfo.setFilePath(cur.getString(5));
                    gameInfo.setDownloadSize(cur.getLong(6));
                    gameInfo.setIconUrl(cur.getString(7));
                    gameInfo.setGuideUrl(cur.getString(8));
                    gameInfo.setButtonCount(cur.getInt(9));
                    gameInfo.setFileUrl(cur.getString(10));
                    gameInfo.setPlayType(cur.getInt(11));
                    gameInfo.setMd5(cur.getString(12));
                    gameInfo.setTimestamp(cur.getLong(13));
                    gameInfo.setTimestamp(cur.getLong(14));
                    gameInfo.setBPlusX(cur.getInt(15));
                    gameInfo.setRating(cur.getFloat(16));
                    gameInfo.setLanguage(cur.getString(17));
                    gameInfo.setSnapshotUrlsFromString(cur.getString(18));
                    gameInfo.setCategories(cur.getString(19));
                    gameInfo.setGameIntro(cur.getString(20));
                    gameInfo.setReleaseTime(cur.getString(21));
                    gameInfo.setSubtitle(cur.getString(22));
                    gameInfo.setHdImageUrl(cur.getString(23));
                    // 查找相关联的任务
                    gameInfo.setTask(queryTaskByGameId(gameInfo.getGameId()));
                }
            } catch (Exception e) {
                // An exception returns null, which looks the same to the caller as "no match".
                LOG.error("queryGame.error : " + e.getMessage());
                return null;
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return gameInfo;
    }

    /**
     * Same mapping as the file-name lookup, but the select list also returns packagename and isapp
     * as columns 24 and 25, so those GameInfo fields are filled here.
     */
    public GameInfo queryGameByPackageName(String pkgName, boolean isStorePlaza) {
        GameInfo gameInfo = null;
        if (dbHelper != null && !TextUtils.isEmpty(pkgName)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("select id, name, type, nameen,  ");
                builder.append("filename, filepath, filesize, iconurl,  ");
                builder.append("guideurl, buttonnum, fileurl, status, ");
                builder.append("md5, createtime, lastplay, bxcombo, ");
                builder.append("rate, language, screenshots, tags, ");
                builder.append("description, releasetime, subtitle, hdiconurl, packagename, isapp ");
                builder.append("from ").append(isStorePlaza ? "game " : "game_recycler ");
                builder.append("where packagename = ?");
                // An empty or null package name never reaches this point. If several rows share a
                // package name, only the first row SQLite returns is used.
                cur = db.rawQuery(builder.toString(), new String[]{pkgName});
                if (cur.moveToNext()) {
                    gameInfo = new GameInfo();
                    gameInfo.setGameId(cur.getInt(0));
                    gameInfo.setLocalName(cur.getString(1));
                    gameInfo.setSourceType(cur.getInt(2));
                    gameInfo.setEnglishName(cur.getString(3));
                    gameInfo.setFileName(cur.getString(4));
                    gameInfo.setFilePath(cur.getString(5));
                    gameInfo.setDownloadSize(cur.getLong(6));
                    gameInfo.setIconUrl(cur.getString(7));
                    gameInfo.setGuideUrl(cur.getString(8));
                    gameInfo.setButtonCount(cur.getInt(9));
                    gameInfo.setFileUrl(cur.getString(10));
                    gameInfo.setPlayType(cur.getInt(11));
                    gameInfo.setMd5(cur.getString(12));
                    gameInfo.setTimestamp(cur.getLong(13));
                    gameInfo.setTimestamp(cur.getLong(14));
                    gameInfo.setBPlusX(cur.getInt(15));
                    gameInfo.setRating(cur.getFloat(16));
                    gameInfo.setLanguage(cur.getString(17));
                    gameInfo.setSnapshotUrlsFromString(cur.getString(18));
                    gameInfo.setCategories(cur.getString(19));
                    gameInfo.setGameIntro(cur.getString(20));
                    gameInfo.setReleaseTime(cur.getString(21));
                    gameInfo.setSubtitle(cur.getString(22));
                    gameInfo.setHdImageUrl(cur.getString(23));
                    gameInfo.setPackageName(cur.getString(24));
                    // isapp is read into the version code, which mirrors insertGame and
                    // updateGameInfo writing the version code into isapp.
                    gameInfo.setVersionCode(cur.getInt(25));
                    // 查找相关联的任务
                    gameInfo.setTask(queryTaskByGameId(gameInfo.getGameId()));
                }
            } catch (Exception e) {
                LOG.error("queryGameByPackageName.error : " + e.getMessage());
                return null;
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return gameInfo;
    }

    /**
     * 查询指定ID游戏
     */
    public GameInfo queryGameById(int id, boolean isStorePlaza) {
        // Ids of zero or below return null without querying.
        GameInfo gameInfo = null;
        if (dbHelper != null && id > 0) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("select id, name, type, nameen,  ");
                builder.append("filename, filepath, filesize, iconurl,  ");
                builder.append("guideurl, buttonnum, fileurl, status, ");
                builder.append("md5, createtime, lastplay, bxcombo, ");
                builder.append("rate, language, screenshots, tags, ");
                builder.append("description, releasetime, subtitle, hdiconurl, packagename, isapp ");
                builder.append("from ").append(isStorePlaza ? "game " : "game_recycler ");
                builder.append("where id = ? ");
                // In game_recycler, games recycled with status 1 are stored under id + 600000 (see
                // recycleGame), so looking them up with isStorePlaza false needs that shifted id.
                cur = db.rawQuery(builder.toString(), new String[]{String.valueOf(id)});
                if (cur.moveToNext()) {
                    gameInfo = new GameInfo();
                    gameInfo.setGameId(cur.getInt(0));
                    gameInfo.setLocalName(cur.getString(1));
                    gameInfo.setSourceType(cur.getInt(2));
                    gameInfo.setEnglishName(cur.getString(3));
                    gameInfo.setFileName(cur.getString(4));
                    gameInfo.setFilePath(cur.getString(5));
                    gameInfo.setDownloadSize(cur.getLong(6));
                    gameInfo.setIconUrl(cur.getString(7));
                    gameInfo.setGuideUrl(cur.getString(8));
                    gameInfo.setButtonCount(cur.getInt(9));
                    gameInfo.setFileUrl(cur.getString(10));
                    gameInfo.setPlayType(cur.getInt(11));
                    gameInfo.setMd5(cur.getString(12));
                    gameInfo.setTimestamp(cur.getLong(13));
                    gameInfo.setTimestamp(cur.getLong(14));
                    gameInfo.setBPlusX(cur.getInt(15));
                    gameInfo.setRating(cur.getFloat(16));
                    gameInfo.setLanguage(cur.getString(17));
                    gameInfo.setSnapshotUrlsFromString(cur.getString(18));
                    gameInfo.setCategories(cur.getString(19));
                    gameInfo.setGameIntro(cur.getString(20));
                    gameInfo.setReleaseTime(cur.getString(21));
                    gameInfo.setSubtitle(cur.getString(22));
                    gameInfo.setHdImageUrl(cur.getString(23));
                    gameInfo.setPackageName(cur.getString(24));
                    gameInfo.setVersionCode(cur.getInt(25));
                    // 查找相关联的任务
                    gameInfo.setTask(queryTaskByGameId(id));
                }
            } catch (Exception e) {
                LOG.error("queryGame.error : " + e.getMessage());
                return null;
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return gameInfo;
    }

    /**
     * A limit of 0 means no limit clause, so every matching row is returned.
     */
    public List<GameInfo> queryGamesByStatus(boolean isStorePlaza, Integer[] status) {
        return queryGamesByStatusWithLimit(isStorePlaza, status, 0);
    }

    /**
     * 根据后续得状态查询符合条件得游戏
     *
     * @param isStorePlaza true 查询 game 表，false 查询 game_recycler 表
     * @param status       需要查询得数据得状态
     * @return 返回符合后续状态得所有游戏
     */
    public List<GameInfo> queryGamesByStatusWithLimit(boolean isStorePlaza, Integer[] status, int limit) {
        // Never returns null. The list stays empty when there is no helper or no row matches.
        List<GameInfo> gameList = new ArrayList<GameInfo>();
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("select id, name, type, nameen,  ");
                builder.append("filename, filepath, filesize, iconurl,  ");
                builder.append("guideurl, buttonnum, fileurl, status, ");
                builder.append("md5, createtime, lastplay, bxcombo, ");
                builder.append("rate, language, screenshots, tags, ");
                builder.append("description, releasetime, subtitle, hdiconurl, packagename, isapp ");
                builder.append("from ").append(isStorePlaza ? "game " : "game_recycler ");
                // The status values are written into the SQL text instead of being bound. For
                // example, {2, 5} produces "where (status = 2 or status = 5) ". A null or empty
                // array adds no where clause, so every row in the table is returned.
                if (status != null && status.length > 0) {
                    builder.append("where (status = ").append(TextUtils.join(" or status = ", status)).append(") ");
                }
                // Most recently played games come first, and createtime breaks ties between games
                // with equal lastplay.
                builder.append("order by lastplay desc, createtime desc");
                // 是否限制条数
                if (limit > 0) {
                    // Only a positive limit adds a clause. For example, 3 appends " limit 3".
                    builder.append(" limit ").append(limit);
                }
                // There are no selection arguments because the status values are already in the
                // SQL text.
                cur = db.rawQuery(builder.toString(), null);
                while (cur.moveToNext()) {
                    GameInfo gameInfo = new GameInfo();
                    gameInfo.setGameId(cur.getInt(0));
                    gameInfo.setLocalName(cur.getString(1));
                    gameInfo.setSourceType(cur.getInt(2));
                    gameInfo.setEnglishName(cur.getString(3));
                    gameInfo.setFileName(cur.getString(4));
                    gameInfo.setFilePath(cur.getString(5));
                    gameInfo.setDownloadSize(cur.getLong(6));
                    gameInfo.setIconUrl(cur.getString(7));
                    gameInfo.setGuideUrl(cur.getString(8));
                    gameInfo.setButtonCount(cur.getInt(9));
                    gameInfo.setFileUrl(cur.getString(10));
                    gameInfo.setPlayType(cur.getInt(11));
                    gameInfo.setMd5(cur.getString(12));
                    gameInfo.setTimestamp(cur.getLong(13));
                    gameInfo.setTimestamp(cur.getLong(14));
                    gameInfo.setBPlusX(cur.getInt(15));
                    gameInfo.setRating(cur.getFloat(16));
                    gameInfo.setLanguage(cur.getString(17));
                    gameInfo.setSnapshotUrlsFromString(cur.getString(18));
                    gameInfo.setCategories(cur.getString(19));
                    gameInfo.setGameIntro(cur.getString(20));
                    gameInfo.setReleaseTime(cur.getString(21));
                    gameInfo.setSubtitle(cur.getString(22));
                    gameInfo.setHdImageUrl(cur.getString(23));
                    gameInfo.setPackageName(cur.getString(24));
                    gameInfo.setVersionCode(cur.getInt(25));
                    // 查找相关联的任务
                    gameInfo.setTask(queryTaskByGameId(gameInfo.getGameId()));
                    // Each row triggers its own task query through queryTaskByGameId while this
                    // cursor is still open, so N games cost N + 1 queries.
                    gameList.add(gameInfo);
                }
            } catch (Exception e) {
                // Unlike the single-row lookups, a failure here keeps and returns the games
                // collected before the exception.
                LOG.error("queryGame.error : " + e.getMessage());
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return gameList;
    }

    /**
     * Returns true only when the game table (never game_recycler) holds a row whose filename
     * matches the rewritten ticket and whose type is 6 and status is 3. These literals are fixed
     * in the SQL.
     */
    public boolean isGameUnzipping(DownloadStatus status) {
        int gameid = 0;
        // The error message is used as the text to replace. If it is null, replace throws inside
        // the try, and the catch turns that into false.
        if (dbHelper != null && status != null && !TextUtils.isEmpty(status.getTicket())) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("select id ");
                builder.append("from game ");
                builder.append("where filename = ? and type = ").append(6);
                builder.append(" and status = ").append(3);
                // 按扩展名替换为 zip 后的文件名查找
                cur = db.rawQuery(builder.toString(), new String[]{status.getTicket().replace(status.getErrorMessage(), "zip")});
                if (cur.moveToNext()) {
                    gameid = cur.getInt(0);
                }
            } catch (Exception e) {
                LOG.error("getUnzippingFileGameID.error : " + e.getMessage());
                return false;
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        // A found id of 0 is treated the same as no row.
        return gameid > 0;
    }

    /**
     * Removes the id from both game and game_recycler. Task rows are left alone;
     * deleteTaskByGameId removes those separately. A status-1 row held in the recycler under id +
     * 600000 is not matched by the plain id.
     */
    public void deleteGame(int id) {
        if (dbHelper == null || id <= 0) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("delete from game where id = ?");
            db.execSQL(builder.toString(), new Object[]{id});
            builder = new StringBuilder();
            builder.append("delete from game_recycler where id = ?");
            db.execSQL(builder.toString(), new Object[]{id});
        } catch (Exception e) {
            LOG.error("deleteGame.error : " + e.getMessage());
        }
    }

    /**
     * Moves a game row into game_recycler in three separate statements with no transaction. If one
     * statement throws, the statements after it are skipped and the error is only logged.
     */
    public void recycleGame(int id) {
        if (dbHelper == null || id <= 0) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            StringBuilder builder = new StringBuilder();
            // select * copies columns by position, so game and game_recycler must keep the same
            // column layout. An existing recycler row with the same id is replaced.
            builder.append("insert or replace into game_recycler select * from game where id = ?");
            db.execSQL(builder.toString(), new Object[]{id});
            // status 为 1 的记录在回收站中的 id 加上 600000
            builder = new StringBuilder();
            builder.append("update game_recycler set ");
            builder.append("id = ? ");
            builder.append("where id = ? and status = ").append(1);
            // Only rows whose status is 1 are renumbered. For example, id 900005 with status 1
            // becomes 1500005 in the recycler, while a row with any other status keeps 900005.
            db.execSQL(builder.toString(), new Object[]{600000 + id, id});
            builder = new StringBuilder();
            builder.append("delete from game where id = ?");
            // The delete runs last, so the row is already copied before it leaves game. If the
            // copy throws, the game row stays where it was.
            db.execSQL(builder.toString(), new Object[]{id});
        } catch (Exception e) {
            LOG.error("recycleGame.error : " + e.getMessage());
        }
    }

    /**
     * Copies the recycler row back into game, replacing any game row with the same id, and then
     * removes it from the recycler. A renumbered row, such as 1500005, returns to game under that
     * shifted id.
     */
    public void restoreGame(int id) {
        if (dbHelper == null || id <= 0) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            StringBuilder builder = new StringBuilder();
            // Like recycleGame, this relies on both tables keeping the same column order, because
            // it uses select *.
            builder.append("insert or replace into game select * from game_recycler where id = ?");
            db.execSQL(builder.toString(), new Object[]{id});
            builder = new StringBuilder();
            builder.append("delete from game_recycler where id = ?");
            db.execSQL(builder.toString(), new Object[]{id});
        } catch (Exception e) {
            LOG.error("restoreGame.error : " + e.getMessage());
        }
    }

    /**
     * Allocates the next game id as the larger of 900000 and the table's highest id plus one.
     * Holding the instance lock keeps two calls from overlapping, but the id is not reserved until
     * a row with it is inserted.
     */
    public int getNextGameId() {
        int nextId = 900000;
        synchronized (this) {
            if (dbHelper != null) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                try {
                    StringBuilder builder = new StringBuilder();
                    builder.append("select max(").append(900000);
                    // For an empty table, max(id) is null, ifnull gives 0, and the result is
                    // 900000. If the highest id is 900010, the result is 900011. If the highest id
                    // is 42, the result is still 900000. Only the game table is checked, not
                    // game_recycler.
                    builder.append(", ifnull(max(id) + 1, 0)) from game");
                    Cursor cursor = db.rawQuery(builder.toString(), new String[]{});
                    try {
                        if (cursor.moveToNext()) {
                            nextId = cursor.getInt(0);
                        }
                    } finally {
                        cursor.close();
                    }
                } catch (Exception e) {
                    // On failure, nextId keeps the floor value of 900000.
                    LOG.error("updateTaskTimeCost.error : " + e.getMessage());
                }
            }
        }
        return nextId;
    }

    /**
     * Only statuses from 0 to 7 inclusive are written, and only to the game table. Out-of-range
     * values and ids of zero or below are ignored without a log.
     */
    public void updateGameStatus(int id, int status) {
        if (dbHelper != null && id > 0
                && status >= 0
                && status <= 7) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("update game set ");
                builder.append("status = ? ");
                builder.append("where id = ?");
                db.execSQL(builder.toString(), new Object[]{status, id});
            } catch (Exception e) {
                LOG.error("updateGameStatus.error : " + e.getMessage());
            }
        }
    }

    /**
     * Updates every game row with that package name, using the same 0 to 7 status range as the
     * id-based version.
     */
    public void updateGameStatusByPackageName(String pkgName, int status) {
        if (dbHelper != null && !TextUtils.isEmpty(pkgName)
                && status >= 0
                && status <= 7) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("update game set ");
                builder.append("status = ? ");
                builder.append("where packagename = ?");
                db.execSQL(builder.toString(), new Object[]{status, pkgName});
            } catch (Exception e) {
                LOG.error("updateGameStatus.error : " + e.getMessage());
            }
        }
    }

    /**
     * max keeps lastplay from moving backwards. For example, a stored 2000 with time 1500 stays
     * 2000, while time 2500 stores 2500. Zero or negative times are ignored.
     */
    public void updateGameLastPlayTime(int id, long time) {
        if (dbHelper != null && id > 0 && time > 0) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("update game set ");
                builder.append("lastplay = max(?, lastplay) ");
                builder.append("where id = ?");
                db.execSQL(builder.toString(), new Object[]{time, id});
            } catch (Exception e) {
                LOG.error("updateGameLastPlayTime.error : " + e.getMessage());
            }
        }
    }

    /**
     * info must be non-null, because the id check reads it before the try. The update rewrites
     * descriptive fields only; filename, filepath, filesize, status, md5, rating, release time,
     * subtitle and the timestamps keep their stored values.
     */
    public void updateGameInfo(GameInfo info) {
        if (dbHelper != null && info.getGameId() > 0) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("update game set ");
                builder.append("type = ?, ");
                builder.append("name = ?, ");
                builder.append("packagename = ?, ");
                builder.append("nameen = ?, ");
                builder.append("iconurl = ?, ");
                builder.append("hdiconurl = ?, ");
                builder.append("guideurl = ?, ");
                builder.append("language = ?, ");
                builder.append("screenshots = ?, ");
                builder.append("tags = ?, ");
                builder.append("description = ?, ");
                // As in insertGame, isapp takes the version code and hdiconurl takes the preferred
                // image URL.
                builder.append("isapp = ? ");
                builder.append("where id = ?");
                db.execSQL(builder.toString(), new Object[]{
                        info.getSourceType(),
                        info.getLocalName(),
                        info.getPackageName(),
                        info.getEnglishName(),
                        info.getIconUrl(),
                        info.getPreferredImageUrl(),
                        info.getGuideUrl(),
                        info.getLanguage(),
                        info.joinSnapshotUrls(),
                        info.getCategories(),
                        info.getGameIntro(),
                        info.getVersionCode(),
                        info.getGameId()
                });
            } catch (Exception e) {
                LOG.error("updateGameInfo.error : " + e.getMessage());
            }
        }
    }

    /**
     * The row is updated only when the named file exists and is readable at the time of the call.
     * fileSize is stored as the caller gives it; it is not read from the file.
     */
    public void updateGameFileInfo(int id, String filePath, String fileName, long fileSize) {
        if (dbHelper != null && id > 0) {
            File file = new File(filePath, fileName);
            if (!file.exists() || !file.canRead()) {
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("update game set ");
                builder.append("filepath = ?, ");
                builder.append("filename = ?, ");
                builder.append("filesize = ? ");
                builder.append("where id = ?");
                db.execSQL(builder.toString(), new Object[]{
                        filePath,
                        fileName,
                        fileSize,
                        id
                });
            } catch (Exception e) {
                LOG.error("updateGameFileInfo.error : " + e.getMessage());
            }
        }
    }

    /**
     * Deletes only when both the task id and the game id match. A task id of 0 is accepted here,
     * unlike the other task methods.
     */
    public void deleteTask(int id, int gameid) {
        if (dbHelper == null || id < 0 || gameid <= 0) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("delete from task where id = ? and gameid = ?");
            db.execSQL(builder.toString(), new Object[]{id, gameid});
        } catch (Exception e) {
            LOG.error("deleteTask.error : " + e.getMessage());
        }
    }

    /**
     * Removes every task row linked to the game. deleteGame does not do this itself.
     */
    public void deleteTaskByGameId(int gameid) {
        if (dbHelper == null || gameid <= 0) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("delete from task where gameid = ?");
            db.execSQL(builder.toString(), new Object[]{gameid});
        } catch (Exception e) {
            LOG.error("deleteTaskByGameID.error : " + e.getMessage());
        }
    }

    /**
     * Writes or overwrites one task row, keyed by its id, while holding the instance lock. Tasks
     * whose game id is zero or below are ignored.
     */
    public void insertTask(Task task) {
        synchronized (this) {
            if (dbHelper == null || task == null || task.getGameId() <= 0) {
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                long currentTime = System.currentTimeMillis();
                StringBuilder builder = new StringBuilder();
                builder.append("insert or replace into  task ");
                builder.append("( id, gameid, status, filename, filepath,  ");
                builder.append("  filesize, downloadedsize, downloadspeed, url, type, ");
                builder.append("  createtime, resumetime, finishtime, timecost, errorcode) ");
                builder.append("values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)  ");
                // createtime and resumetime both get the current time, while finishtime and
                // timecost start at 0. updateTaskTimeCost later raises these values.
                db.execSQL(builder.toString(), new Object[]{task.getTaskId(),
                        task.getGameId(),
                        task.getStatus(),
                        task.getFileName(),
                        task.getFilePath(),
                        task.getFileSize(),
                        task.getDownloadedSize(),
                        task.getSpeed(),
                        task.getUrl(),
                        task.getType(),
                        currentTime,
                        currentTime, 0, 0,
                        task.getErrorCode()
                });
            } catch (Exception e) {
                LOG.error("insertTask.error : " + e.getMessage());
            }
        }
    }

    /**
     * Refreshes progress fields for an existing task id. A task id of zero or below is ignored.
     */
    public void updateTaskStatus(Task task) {
        synchronized (this) {
            if (dbHelper == null || task == null || task.getTaskId() <= 0) {
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("update task set ");
                builder.append("status = ?, ");
                builder.append("filesize = ?, ");
                builder.append("downloadedsize = ?, ");
                builder.append("downloadspeed = ?, ");
                // The status is bound twice because the CASE compares the placeholder. The error
                // code is kept only when the status equals 4; otherwise it is reset to 0. For
                // example, status 4 with code 12 stores 12, and status 2 with code 12 stores 0.
                builder.append("errorcode = case when ? = ").append(4);
                builder.append(" then ? else 0 end ");
                builder.append("where id = ?");
                db.execSQL(builder.toString(), new Object[]{
                        task.getStatus(),
                        task.getFileSize(),
                        task.getDownloadedSize(),
                        task.getSpeed(),
                        task.getStatus(),
                        task.getErrorCode(),
                        task.getTaskId()});
            } catch (Exception e) {
                LOG.error("updateTaskStatus.error : " + e.getMessage());
            }
        }
    }

    /**
     * Updates the timing fields of an existing task.
     */
    public void updateTaskTimeCost(Task task) {
        synchronized (this) {
            if (dbHelper == null || task == null || task.getTaskId() <= 0) {
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("update task set ");
                // max lets resumetime and finishtime only move forward. For example, a stored 5000
                // with a new 3000 stays 5000. timecost, by contrast, is overwritten with whatever
                // the task holds.
                builder.append("resumetime = max(?, resumetime), ");
                builder.append("finishtime = max(?, finishtime), ");
                builder.append("timecost = ? ");
                builder.append("where id = ?");
                db.execSQL(builder.toString(), new Object[]{task.getResumeTime(),
                        task.getFinishTime(),
                        task.getTimeCost(),
                        task.getTaskId()});
            } catch (Exception e) {
                LOG.error("updateTaskTimeCost.error : " + e.getMessage());
            }
        }
    }

    /**
     * Works like getNextGameId, but on the task table with a floor of 800000. An empty table gives
     * 800000, and a highest id of 800007 gives 800008.
     */
    public int getNextTaskId() {
        int nextId = 800000;
        synchronized (this) {
            if (dbHelper != null) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                try {
                    StringBuilder builder = new StringBuilder();
                    builder.append("select max(").append(800000);
                    builder.append(", ifnull(max(id) + 1, 0)) from task");
                    Cursor cursor = db.rawQuery(builder.toString(), new String[]{});
                    try {
                        if (cursor.moveToNext()) {
                            nextId = cursor.getInt(0);
                        }
                    } finally {
                        cursor.close();
                    }
                } catch (Exception e) {
                    LOG.error("updateTaskTimeCost.error : " + e.getMessage());
                }
            }
        }
        return nextId;
    }

    /**
     * Returns null for ids of zero or below, for no match, or on error. The cursor indexes follow
     * the select list order.
     */
    public Task queryTaskById(int taskId) {
        Task task = null;
        if (dbHelper != null && taskId > 0) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("select id, gameid, status, filename, filepath, ");
                builder.append("filesize, downloadedsize, downloadspeed, url, type, ");
                builder.append("createtime, resumetime, finishtime, timecost, errorcode ");
                builder.append("from task ");
                builder.append("where id = ? ");
                cur = db.rawQuery(builder.toString(), new String[]{String.valueOf(taskId)});
                if (cur.moveToNext()) {
                    task = new Task();
                    task.setTaskId(cur.getInt(0));
                    task.setGameId(cur.getInt(1));
                    task.setStatus(cur.getInt(2));
                    task.setFileName(cur.getString(3));
                    task.setFilePath(cur.getString(4));
                    task.setFileSize(cur.getLong(5));
                    task.setDownloadedSize(cur.getLong(6));
                    task.setSpeed(cur.getInt(7));
                    task.setUrl(cur.getString(8));
                    task.setType(cur.getInt(9));
                    task.setCreateTime(cur.getLong(10));
                    task.setResumeTime(cur.getLong(11));
                    task.setFinishTime(cur.getLong(12));
                    task.setTimeCost(cur.getLong(13));
                    task.setErrorCode(cur.getInt(14));
                }
            } catch (Exception e) {
                LOG.error("queryGame.error : " + e.getMessage());
                return null;
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return task;
    }

    /**
     * Returns the first task row SQLite finds for the game, or null. With no ORDER BY, a game with
     * several tasks gets whichever row comes first. The game lookups above call this to attach
     * each game's task.
     */
    public Task queryTaskByGameId(int gameId) {
        Task task = null;
        if (dbHelper != null && gameId > 0) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cur = null;
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("select id, gameid, status, filename, filepath, ");
                builder.append("filesize, downloadedsize, downloadspeed, url, type, ");
                builder.append("createtime, resumetime, finishtime, timecost, errorcode ");
                builder.append("from task ");
                builder.append("where gameid = ? ");
                cur = db.rawQuery(builder.toString(), new String[]{String.valueOf(gameId)});
                if (cur.moveToNext()) {
                    task = new Task();
                    task.setTaskId(cur.getInt(0));
                    task.setGameId(cur.getInt(1));
                    task.setStatus(cur.getInt(2));
                    task.setFileName(cur.getString(3));
                    task.setFilePath(cur.getString(4));
                    task.setFileSize(cur.getLong(5));
                    task.setDownloadedSize(cur.getLong(6));
                    task.setSpeed(cur.getInt(7));
                    task.setUrl(cur.getString(8));
                    task.setType(cur.getInt(9));
                    task.setCreateTime(cur.getLong(10));
                    task.setResumeTime(cur.getLong(11));
                    task.setFinishTime(cur.getLong(12));
                    task.setTimeCost(cur.getLong(13));
                    task.setErrorCode(cur.getInt(14));
                }
            } catch (Exception e) {
                LOG.error("queryGame.error : " + e.getMessage());
                return null;
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return task;
    }
}
