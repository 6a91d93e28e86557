/*
 * Builds the greenDAO master for the favorites database at schema version 2, covering three
 * tables: favorites, tags, and the links between them. createAllTables and dropAllTables handle
 * the three tables together. BaseOpenHelper creates them when the database is first made.
 * UpgradeHelper handles any version upgrade by dropping every table and creating it again, so
 * stored rows are lost. The constructor registers the three DAO classes, which fills the config
 * map that newSession hands to each FavoriteSession.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class FavoriteDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master. Raising it makes an existing database go
     * through onUpgrade, which under UpgradeHelper wipes all favorites.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FavoriteDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
        FavoriteTagDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FavoriteDao.dropTable(db, ifExists);
        TagDao.dropTable(db, ifExists);
        FavoriteTagDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade to subclasses and only defines what happens on first creation.
     */
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false issues a plain CREATE TABLE. This is correct only because onCreate runs on a
            // database with no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class UpgradeHelper extends BaseOpenHelper {
        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a missing table does not make the upgrade fail before onCreate
            // rebuilds the schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the Android database in greenDAO's Database type and delegates to the other
     * constructor.
     */
    public FavoriteDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public FavoriteDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. FavoriteSession looks up all three
        // classes there and clones them, so none can be left out.
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(TagDao.class);
        registerDaoClass(FavoriteTagDao.class);
    }
    
    public FavoriteSession newSession() {
        // Session scope caches loaded entities per session, so repeated loads of one key within
        // the session return the same object.
        return new FavoriteSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public FavoriteSession newSession(IdentityScopeType type) {
        return new FavoriteSession(db, type, daoConfigMap);
    }
    
}
