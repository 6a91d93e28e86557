package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The records of unfinished downloads, one row per url in the "download_task.db" database, so a
 * download with range support can resume after the app restarts.
 */
public class DownloadRecordDao {
    private static final String TABLE = "download_task";
    private static DbHelper helper;

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new DbHelper(AppContextHolder.getAppContext());
        }
        return helper.getWritableDatabase();
    }

    public static synchronized void insert(DownloadTaskInfo info) {
        db().insertWithOnConflict(TABLE, null, toValues(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static synchronized void update(DownloadTaskInfo info) {
        db().update(TABLE, toValues(info), "url = ?", new String[]{info.getUrl()});
    }

    public static synchronized void delete(String url) {
        db().delete(TABLE, "url = ?", new String[]{url});
    }

    public static synchronized DownloadTaskInfo query(String url) {
        Cursor cursor = db().query(TABLE, null, "url = ?", new String[]{url}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownloadTaskInfo info = new DownloadTaskInfo();
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            info.setDirectory(cursor.getString(cursor.getColumnIndex("directory")));
            info.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
            info.setCurrentLength(cursor.getLong(cursor.getColumnIndex("current_length")));
            info.setTotalLength(cursor.getLong(cursor.getColumnIndex("total_length")));
            info.setLastModify(cursor.getString(cursor.getColumnIndex("last_modify")));
            info.setProgress(cursor.getFloat(cursor.getColumnIndex("progress")));
            info.setUpdateTime(cursor.getLong(cursor.getColumnIndex("update_time")));
            return info;
        } finally {
            cursor.close();
        }
    }

    private static ContentValues toValues(DownloadTaskInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("directory", info.getDirectory());
        values.put("file_name", info.getFileName());
        values.put("current_length", info.getCurrentLength());
        values.put("total_length", info.getTotalLength());
        values.put("last_modify", info.getLastModify());
        values.put("progress", info.getProgress());
        values.put("update_time", info.getUpdateTime());
        return values;
    }

    static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "download_task.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, directory TEXT, file_name TEXT, "
                    + "current_length INTEGER, total_length INTEGER, last_modify TEXT, progress REAL, "
                    + "update_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
