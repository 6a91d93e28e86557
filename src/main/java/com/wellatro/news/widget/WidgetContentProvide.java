/*
 * Content provider over a single SQLite table that stores news rows for the home-screen widget.
 * The update service inserts rows, queries them by docId and then calls delete to trim the table.
 * While the application's force-close flag is set, query, insert and delete return null or zero
 * without touching the database. update changes nothing, and getType gives no MIME type. The
 * nested helper creates the table on first open and drops and recreates it on a version change.
 */
package com.wellatro.news.widget;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.wellatro.news.HipuApplication;

import unnamed.Logger2;

@NBSInstrumented
public class WidgetContentProvide extends ContentProvider {

  /**
   * insert appends the new row id to this URI, so row 12 becomes this URI followed by /12, and the
   * change notification goes to that row URI.
   */
  public static final Uri CONTENT_URI = Uri.parse("content://com.wellatro.zxpad/widgetcontent");
  private ContentDbHelper dbHelper;

  @Override
  public boolean onCreate() {
    // Returning false here leaves dbHelper unset; query, insert and delete test the same flag
    // before they use it.
    if (HipuApplication.getInstance().mForceCloseApp) {
      return false;
    }
    Context context = getContext();
    dbHelper = new ContentDbHelper(context, "widgetcontent.db", null, 1);
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

    Cursor c = null;
    if (!HipuApplication.getInstance().mForceCloseApp) {
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
      qb.setTables("content");
      // The uri argument plays no part: every query reads the content table with the caller's
      // projection, selection and sort order, with no grouping. The caller owns the returned
      // cursor and must close it.
      c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }
    return c;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {

    Uri newUrl = null;
    if (!HipuApplication.getInstance().mForceCloseApp) {
      SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
      long _id = 0;
      if (!(sqlDB instanceof SQLiteDatabase)) {
        _id = sqlDB.insert("content", "content", values);
      } else {
        _id = NBSSQLiteInstrumentation.insert(sqlDB, "content", "content", values);
      }

      // SQLite's insert returns -1 on failure, which ends up as the SQLException below. A positive
      // id is announced on the row URI so that observers of the row refresh.
      if (_id > 0) {
        Uri newuri = ContentUris.withAppendedId(CONTENT_URI, _id);
        getContext().getContentResolver().notifyChange(newuri, null);
        return newuri;
      }

      throw new SQLException("Failed to insert row into " + uri);
    }
    return newUrl;
  }

  /**
   * Ignores the given selection and keeps only the 30 newest rows.
   */
  @Override
  public int delete(Uri uri, String where, String[] whereArgs) {
    int count = 0;
    if (!HipuApplication.getInstance().mForceCloseApp) {

      SQLiteDatabase sqlDB;
      sqlDB = dbHelper.getWritableDatabase();

      // The subquery picks the docIds of the 30 rows with the largest dateLong; with 45 rows of
      // distinct docIds, the 15 oldest are removed and 15 is returned. A row that shares a docId
      // with a kept row survives as well.
      if (!(sqlDB instanceof SQLiteDatabase)) {
        count = sqlDB
            .delete("content", "docId not in ( select docId from content order by dateLong desc limit 30) ", null);
      } else {
        count =
            NBSSQLiteInstrumentation
                .delete(sqlDB, "content", "docId not in ( select docId from content order by dateLong desc limit 30) ",
                    null);
      }
    }

    return count;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  @NBSInstrumented
  static class ContentDbHelper extends SQLiteOpenHelper {

    public ContentDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

      // Schema: an autoincrement _id, the display date as text, dateLong as epoch milliseconds for
      // the newest-30 trim, docId, imageUrl, title, and the full item JSON in more.
      if (!(db instanceof SQLiteDatabase)) {
        db
            .execSQL("create table content (_id integer primary key autoincrement, "

                + "date TEXT, dateLong INTEGER, docId TEXT, imageUrl TEXT, title TEXT, more TEXT" + ");");
      } else {
        NBSSQLiteInstrumentation
            .execSQL(db, "create table content (_id integer primary key autoincrement, "

                + "date TEXT, dateLong INTEGER, docId TEXT, imageUrl TEXT, title TEXT, more TEXT" + ");");
      }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

      Logger2.debug("ContentDBHelper", "Upgrading database from version " + oldVersion + " to " + newVersion
          + ", which will destroy all old data");

      // Upgrades discard every row rather than migrating it; the table is refilled only by later
      // inserts.
      if (!(db instanceof SQLiteDatabase)) {
        db.execSQL("DROP TABLE IF EXISTS content");
      } else {
        NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS content");
      }

      onCreate(db);
    }

  }

}
