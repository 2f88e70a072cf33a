/*
 * Keeps a capped SQLite history of played video files in one table, shared through a lazily
 * created singleton. addVideoId inserts a row stamped with the current time and trims the table to
 * the fifty newest plays in the same transaction. updateTime restamps a row, which moves it to the
 * front of the newest-first queries, and updatePlayedPosition stores a position in the duration
 * column. checkvideo and getVideoId look rows up by exact path string, and a version change in
 * either direction drops the table with all its history.
 */
package galdetec.video.hdplayer.VideoPlayer.Sqlight;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoHistoryDataStore extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    public static final String DATABASE_NAME = "videohistory.db";
    /**
     * Compared with the stored version when the database opens; a mismatch runs onUpgrade or
     * onDowngrade.
     */
    private static final int VERSION = 1;
    /**
     * addVideoId trims rows beyond this many, oldest play time first.
     */
    private static final int MAX_ITEMS_IN_DB = 50;
    /**
     * Created once by getInstance and kept for the life of the process.
     */
    private static VideoHistoryDataStore sInstance;

    /**
     * Public, so instances can also be built apart from the shared one returned by getInstance.
     */
    public VideoHistoryDataStore(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The DURATION column is also overwritten by updatePlayedPosition with a playback
        // position.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + RecentStoreColumns.NAME
                + " ("
                + RecentStoreColumns.ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + RecentStoreColumns.TIME_PLAYED + " LONG NOT NULL,"
                + RecentStoreColumns.FILE_PATH + " TEXT NOT NULL,"
                + RecentStoreColumns.DURATION + " INTEGER NOT NULL);");
    }

    /**
     * Returns how many rows changed, which is 0 when no row has this id.
     */
    public int updatePlayedPosition(int pos, int id) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(RecentStoreColumns.DURATION, pos);
        // updating row
        return db.update(RecentStoreColumns.NAME, values, RecentStoreColumns.ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Stamps the row with the current time; since getAllVideos and queryRecentIds sort on this
     * column descending, the row then comes first.
     */
    public int updateTime(int id) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long finalTime = System.currentTimeMillis();
        values.put(RecentStoreColumns.TIME_PLAYED, finalTime);
        // updating row
        return db.update(RecentStoreColumns.NAME, values, RecentStoreColumns.ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + RecentStoreColumns.NAME);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + RecentStoreColumns.NAME);
        onCreate(db);
    }

    /**
     * Only ids and paths, newest play first; the caller must close the cursor.
     */
    public Cursor queryRecentIds() {
        SQLiteDatabase db = getReadableDatabase();
        return db.query(RecentStoreColumns.NAME, new String[]{
                        RecentStoreColumns.ID,
                        RecentStoreColumns.FILE_PATH},
                null, null, null, null, RecentStoreColumns.TIME_PLAYED + " DESC");
    }

    /**
     * Synchronized so two first calls cannot create two helpers; the application context is kept
     * instead of the caller's, so the static field holds no activity.
     */
    public static synchronized VideoHistoryDataStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VideoHistoryDataStore(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The path must match as an exact, case-sensitive string.
     */
    public boolean checkvideo(String filePath) {

        boolean isPresent;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // true when a record with this path exists
            Cursor cursor = db.rawQuery("SELECT "+RecentStoreColumns.FILE_PATH+" FROM " + RecentStoreColumns.NAME + " WHERE "+RecentStoreColumns.FILE_PATH+"=?", new String[]{filePath});
            // moveToFirst returns false when no row matched, which makes the answer false.
            isPresent = cursor.moveToFirst();
            cursor.close();
        } finally {
            // The transaction only wraps a read, so marking it successful commits no change.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return isPresent;

    }

    // Gets the video id stored for a file path
    public String getVideoId(String filePath) {
        // Returns an empty string when no row matches; since addVideoId accepts repeated paths,
        // several rows can match and the first one the query yields wins.
        Cursor cursor = null;
        String videoId = "";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Concatenating with an empty string turns a null path into the text null instead of
            // passing null as an argument.
            cursor = db.rawQuery("SELECT "+RecentStoreColumns.ID+" FROM " + RecentStoreColumns.NAME + " WHERE "+RecentStoreColumns.FILE_PATH+"=?", new String[]{"" + filePath});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(RecentStoreColumns.ID);
                videoId = cursor.getString(index);
            }
        } finally {
            cursor.close();
        }
        return videoId;
    }

    public void addVideoId(String filePath, int duration) {
        // An empty path is ignored; a null one throws here.
        if (filePath.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put(RecentStoreColumns.TIME_PLAYED, System.currentTimeMillis());
            cv.put(RecentStoreColumns.FILE_PATH, filePath);
            cv.put(RecentStoreColumns.DURATION, duration);

            // No check is made for an existing row with this path, so checkvideo is the way to
            // learn whether one is stored.
            db.insert(RecentStoreColumns.NAME, null, cv);

            Cursor oldest = null;
            try {
                // Sorted oldest first so a position counted from the start marks where the kept
                // rows begin.
                oldest = db.query(RecentStoreColumns.NAME,
                        new String[]{RecentStoreColumns.TIME_PLAYED },
                        null, null, null, null, RecentStoreColumns.TIME_PLAYED + " ASC");
                if (oldest != null && oldest.getCount() > MAX_ITEMS_IN_DB) {
                    // With 53 rows this moves to position 3, the oldest row to keep, and every row
                    // stamped earlier, the three oldest, is deleted. Rows sharing that exact time
                    // are kept, so the count can stay above the cap.
                    oldest.moveToPosition(oldest.getCount() - MAX_ITEMS_IN_DB);
                    db.delete(RecentStoreColumns.NAME,
                            RecentStoreColumns.TIME_PLAYED + " < ?",
                            new String[]{String.valueOf(oldest.getLong(0))});
                }
            } finally {
                if (oldest != null) {
                    oldest.close();
                }
            }

        } finally {
            // Commits the insert and the trim together.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Deletes every row with this exact path, however many there are.
     */
    public void removeVideoId(String filePath) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(RecentStoreColumns.NAME,
                RecentStoreColumns.FILE_PATH+" = ?",
                new String[] { filePath });
    }

    /**
     * Empties the table but keeps it, unlike the version-change handlers.
     */
    public void clear() {
        getWritableDatabase().delete(RecentStoreColumns.NAME, null, null);
    }

    /**
     * Column order is id, time played, path, duration; VideoPlayerFragment reads them by position,
     * so reordering here breaks it. The caller must close the cursor.
     */
    public Cursor getAllVideos() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(
                RecentStoreColumns.NAME,
                new String[]{RecentStoreColumns.ID,
                        RecentStoreColumns.TIME_PLAYED,
                        RecentStoreColumns.FILE_PATH,
                        RecentStoreColumns.DURATION},
                null, null, null, null,
                RecentStoreColumns.TIME_PLAYED + " DESC");

        return cursor;
    }

    /**
     * Table and column names shared by the schema and every query.
     */
    public interface RecentStoreColumns {
        String NAME = "recent_video_history";
        String ID = "video_id";
        String TIME_PLAYED = "time_played";
        String FILE_PATH = "file_path";
        String DURATION = "duration";
    }
}
