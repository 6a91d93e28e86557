/*
 * Lazily opens one shared, read-only city database and runs name-prefix queries on it. init() must
 * run first to capture the Application, and until it has, getDatabase() throws
 * IllegalStateException. getDatabase() builds the connection once under a class lock, and
 * queryCities() reads through it. close() drops the connection so the next getDatabase() reopens
 * it, and parseCity() turns the cursor's current row into a ChoiceOption.
 */
package unnamed;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class CityDatabase {
    /**
     * Order matters: parseCity reads by index, so c_name goes to value, c_id to label and seq to
     * expected.
     */
    private static String[] CITY_COLUMNS = {"c_name", "c_id", "seq", "_id"};
    private static Application sApplication;
    /**
     * Set only inside the constructor and cleared by close(); volatile lets the unlocked null
     * check in getDatabase() see a fully assigned reference.
     */
    private static volatile SQLiteDatabase sDatabase;

    public static void init() {
        sApplication = ClientInfoManager.getInstance().getApplication();
    }

    private static void checkInitialized() {
        if (sApplication == null) {
            throw new IllegalStateException("Application is null, Have to call start first");
        }
    }

    /**
     * The instance itself is thrown away; its only effect is assigning sDatabase. On
     * SQLiteException the field stays null, so getDatabase() returns null and the next call tries
     * to open again.
     */
    private CityDatabase() {
        SQLiteOpenHelper helper = new CityDbHelper(sApplication);
        try {
            // A first open copies the bundled file over the one the helper has just opened, which
            // that connection never reads; opening it again reads the copy.
            helper.getReadableDatabase();
            helper.close();
            sDatabase = helper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public static SQLiteDatabase getDatabase() {
        checkInitialized();
        if (sDatabase == null) {
            synchronized (CityDatabase.class) {
                if (sDatabase == null) {
                    new CityDatabase();
                }
            }
        }
        return sDatabase;
    }

    /**
     * A null or blank name matches every row; otherwise the trimmed name becomes a prefix pattern,
     * e.g. " Bei " gives "Bei%". Rows come sorted by seq. Returns null when the database could not
     * be opened or the query threw.
     */
    public static Cursor queryCities(String name) {
        Cursor cursor = null;
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            String selection = null;
            String[] selectionArgs = null;
            if (name != null) {
                name = name.trim();
            }
            if (name != null && !name.equals("")) {
                selection = "c_name LIKE ? ";
                selectionArgs = new String[]{name + "%"};
            }
            try {
                if (db instanceof SQLiteDatabase) {
                    cursor = NBSSQLiteInstrumentation.query(db, "city", CITY_COLUMNS, selection, selectionArgs, null,
                            null, "seq");
                } else {
                    cursor = db.query("city", CITY_COLUMNS, selection, selectionArgs, null, null, "seq");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Dropping the shared connection after a failed query makes the next getDatabase()
                // reopen it.
                close();
            }
        }
        return cursor;
    }

    public static void close() {
        synchronized (CityDatabase.class) {
            if (sDatabase != null) {
                sDatabase.close();
                sDatabase = null;
            }
        }
    }

    public static ChoiceOption parseCity(Cursor cursor) {
        ChoiceOption co = null;
        // Only a cursor already moved onto a row yields an option; a null, before-first or
        // after-last cursor gives null.
        if (!(cursor == null || cursor.isAfterLast() || cursor.isBeforeFirst())) {
            co = new ChoiceOption();
            co.value = cursor.getString(0);
            co.label = cursor.getString(1);
            co.expected = cursor.getString(2);
        }
        return co;
    }
}
