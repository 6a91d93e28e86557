/*
 * Keeps one process-wide FavoriteSession over "favorites.db", opened lazily through UpgradeHelper
 * on first use. helper, daoSession and session are static and shared by every caller. Each getter
 * wraps one DAO in a DaoWrapper together with its name. A getter returns null when the session
 * could not be built.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class FavoriteDbManager {
    private static FavoriteDaoMaster.UpgradeHelper helper = null;
    private static FavoriteDaoMaster daoSession = null;
    private static FavoriteSession session = null;

    public static void init() {
        try {
            helper = new FavoriteDaoMaster.UpgradeHelper(HipuApplication.getInstanceApplication().getApplicationContext(), "favorites.db", null);
            // getWritableDatabase opens or creates the file, which runs onCreate or the drop-all
            // onUpgrade before the master is built.
            daoSession = new FavoriteDaoMaster(helper.getWritableDatabase());
            session = daoSession.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FavoriteSession getSession() {
        // Lazy start: the first caller pays for opening the database.
        if (session == null) {
            init();
        }
        return session;
    }

    public static DaoWrapper getFavoriteDao() {
        // getSession is called twice. After a successful init the second call returns the same
        // cached session without reopening.
        if (getSession() != null) {
            FavoriteDao favoriteDao = getSession().getFavoriteDao();
            if (favoriteDao != null) {
                return new DaoWrapper(favoriteDao, "FavoriteDao");
            }
        }
        return null;
    }

    public static DaoWrapper getFavoriteTagDao() {
        if (getSession() != null) {
            FavoriteTagDao favoriteTagDao = getSession().getFavoriteTagDao();
            if (favoriteTagDao != null) {
                return new DaoWrapper(favoriteTagDao, "FavoriteTagDao");
            }
        }
        return null;
    }

    public static DaoWrapper getTagDao() {
        if (getSession() != null) {
            TagDao tagDao = getSession().getTagDao();
            if (tagDao != null) {
                return new DaoWrapper(tagDao, "TagDao");
            }
        }
        return null;
    }

    /**
     * Closes only the database opened by the helper. The static session fields keep their values.
     */
    public static void close() {
        if (helper != null)
            helper.close();
    }
}
