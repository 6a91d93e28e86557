/*
 * Holds one greenDAO session, with its own copy of the download DAO configuration and the
 * DownloadEntityDao built from it.
 */
package unnamed;

import com.wellatro.yddownload.data.DownloadEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DownloadDaoSession extends AbstractDaoSession {

    private final DownloadEntityDao downloadEntityDao;
    private final DaoConfig daoConfig;

	public DownloadDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so cached entities are not shared
        // with other sessions. The map must contain DownloadEntityDao.class, or get returns null.
        daoConfig = daoConfigMap.get(DownloadEntityDao.class).clone();
        daoConfig.initIdentityScope(type);

        downloadEntityDao = new DownloadEntityDao(daoConfig, this);

        registerDao(DownloadInfo.class, downloadEntityDao);
    }
    
    public void clear() {
        // Discards only the entities cached in this session's scope.
        daoConfig.clearIdentityScope();
    }

    public DownloadEntityDao getDownloadEntityDao() {
        return downloadEntityDao;
    }

}
