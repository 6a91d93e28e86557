package unnamed;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * One favourites DAO under the name FavoriteDbManager gives it; hands on the calls the data
 * sources make.
 */
public class DaoWrapper {
    private final AbstractDao dao;
    private final String name;

    public DaoWrapper(AbstractDao dao, String name) {
        this.dao = dao;
        this.name = name;
    }

    public QueryBuilderWrapper queryBuilder() {
        return new QueryBuilderWrapper(dao.queryBuilder());
    }

    public void insertOrReplace(Object entity) {
        dao.insertOrReplace(entity);
    }

    public void insertOrReplace(List<?> entities) {
        dao.insertOrReplaceInTx(entities);
    }

    public void deleteByKey(Object key) {
        dao.deleteByKey(key);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    @Override
    public String toString() {
        return name;
    }
}
