/*
 * Sets up the greenDAO schema at version 2, whose only DAO is DownloadEntityDao, and creates
 * sessions over one database. DownloadOpenHelper creates the table when the database is new and
 * leaves upgrades to its subclasses. DevOpenHelper upgrades by dropping the table and recreating
 * it, so every stored row is lost when the version changes. Each session created here receives the
 * DAO configuration registered in the constructor.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.yddownload.data.DownloadEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownloadDaoMaster extends AbstractDaoMaster {
	public static abstract class DownloadOpenHelper extends DatabaseOpenHelper {
		public DownloadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			// The version passed here must stay equal to the one given to super in the
			// DownloadDaoMaster constructor.
			super(context, name, factory, 2);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version 2");
			DownloadDaoMaster.createAllTables(db, false);
		}
	}

	public static class DevOpenHelper extends DownloadOpenHelper {
		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// With ifExists set to true, the drop does not fail when the table is absent.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		DownloadEntityDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(Database db, boolean ifExists) {
		DownloadEntityDao.dropTable(db, ifExists);
	}

	public DownloadDaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	public DownloadDaoMaster(Database db) {
		super(db, 2);
		registerDaoClass(DownloadEntityDao.class);
	}

	public DownloadDaoSession newSession() {
		return new DownloadDaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DownloadDaoSession newSession(IdentityScopeType type) {
		return new DownloadDaoSession(db, type, daoConfigMap);
	}

}
