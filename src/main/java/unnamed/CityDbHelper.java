/*
 * Supplies the city database by copying prebuilt files from the app assets instead of creating
 * tables. The helper calls onCreate when it first opens city.db, and onUpgrade or onDowngrade when
 * the stored version is not 4. Each of these paths ends in the same copy of city.db and
 * city.db-journal over the files at the database path. Copy errors are printed and not rethrown.
 */
package unnamed;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CityDbHelper extends SQLiteOpenHelper {
    private static final String TAG;
    private Application application;

    static {
        TAG = CityDbHelper.class.getSimpleName();
    }

    public CityDbHelper(Application app) {
        // Raising this version makes existing installs recopy the assets through onUpgrade.
        super(app.getApplicationContext(), "city.db", null, 4);
        application = app;
    }

    // Overwrites the database file and its journal with the copies bundled in the assets.
    @Override
    public void onCreate(SQLiteDatabase db) {
        InputStream cityStream = null;
        InputStream cityJournalStream = null;
        FileOutputStream cityOutputStream = null;
        FileOutputStream cityJournalOutputStream = null;
        try {
            cityStream = application.getAssets().open("city.db");
            cityJournalStream = application.getAssets().open("city.db-journal");
            // This is the same path the helper opens for "city.db", so the copy replaces the file
            // the open connection was created on.
            File cityFile = application.getDatabasePath("city.db");
            Logger2.log(TAG, "******* goning to copy city db");
            if (cityFile.exists()) {
                cityFile.delete();
            }
            cityOutputStream = new FileOutputStream(cityFile);
            // Copies in 4096-byte chunks, writing only bytesRead bytes each pass; the same buffer
            // is reused for the journal.
            byte[] buffer = new byte[4096];
            while (true) {
                int bytesRead = cityStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                cityOutputStream.write(buffer, 0, bytesRead);
            }

            cityOutputStream.flush();
            // The journal name is the database path plus "-journal", matching the asset name
            // opened above.
            String journalPath = cityFile.getAbsolutePath() + "-journal";
            File cityJournalFile = new File(journalPath);
            if (cityJournalFile.exists()) {
                cityJournalFile.delete();
            }
            cityJournalOutputStream = new FileOutputStream(cityJournalFile);

            while (true) {
                int bytesRead = cityJournalStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                cityJournalOutputStream.write(buffer, 0, bytesRead);
            }
            cityJournalOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cityStream != null) {
                    cityStream.close();
                }
                if (cityJournalStream != null) {
                    cityJournalStream.close();
                }
                if (cityOutputStream != null) {
                    cityOutputStream.close();
                }
                if (cityJournalOutputStream != null) {
                    cityJournalOutputStream.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change recopies the whole bundled database, so rows written locally into
        // city.db are replaced.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades take the same recopy path as upgrades.
        onUpgrade(db, oldVersion, newVersion);
    }
}
