/*
 * Holds one DAO per favorites table for a single greenDAO session. Each DaoConfig is cloned from
 * the master's shared map and given its own identity scope of the requested type, so cached
 * entities are not shared with other sessions. The session maps each entity class to its DAO:
 * FavoriteRecord to FavoriteDao, FavoriteRecord2 to TagDao and FavoriteTagRecord to
 * FavoriteTagDao.
 */
package unnamed;

import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class FavoriteSession extends AbstractDaoSession {

    private final DaoConfig favoriteConfig;
    private final DaoConfig tagConfig;
    private final DaoConfig favoriteTagConfig;

    private final FavoriteDao favoriteDao;
    private final TagDao tagDao;
    private final FavoriteTagDao favoriteTagDao;

    public FavoriteSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Fails with NullPointerException if the master has not registered FavoriteDao, because
        // get returns null before clone.
        favoriteConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteConfig.initIdentityScope(type);

        tagConfig = daoConfigMap.get(TagDao.class).clone();
        tagConfig.initIdentityScope(type);

        favoriteTagConfig = daoConfigMap.get(FavoriteTagDao.class).clone();
        favoriteTagConfig.initIdentityScope(type);

        favoriteDao = new FavoriteDao(favoriteConfig, this);
        tagDao = new TagDao(tagConfig, this);
        favoriteTagDao = new FavoriteTagDao(favoriteTagConfig, this);

        // These mappings let entity-based session calls find the right DAO from the object's
        // class.
        registerDao(FavoriteRecord.class, favoriteDao);
        registerDao(FavoriteRecord2.class, tagDao);
        registerDao(FavoriteTagRecord.class, favoriteTagDao);
    }
    
    /**
     * Empties all three identity caches, including entities left cached by deletes that ran
     * without detaching.
     */
    public void clear() {
        favoriteConfig.clearIdentityScope();
        tagConfig.clearIdentityScope();
        favoriteTagConfig.clearIdentityScope();
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public TagDao getTagDao() {
        return tagDao;
    }

    public FavoriteTagDao getFavoriteTagDao() {
        return favoriteTagDao;
    }

}
