package unnamed;

import com.wellatro.yddownload.data.DownloadEntityDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The download records kept in the "download.db" database, so a started download can be found
 * again after the app restarts.
 */
public class DownloadInfoStore {
    private static DownloadEntityDao dao;

    private static synchronized DownloadEntityDao dao() {
        if (dao == null) {
            DownloadDaoMaster.DevOpenHelper helper =
                    new DownloadDaoMaster.DevOpenHelper(AppContextHolder.getAppContext(), "download.db", null);
            dao = new DownloadDaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None)
                    .getDownloadEntityDao();
        }
        return dao;
    }

    public static void save(DownloadInfo info) {
        dao().insertOrReplace(info);
    }

    public static DownloadInfo query(String url) {
        return dao().load(url);
    }

    public static void delete(String url) {
        dao().deleteByKey(url);
    }
}
