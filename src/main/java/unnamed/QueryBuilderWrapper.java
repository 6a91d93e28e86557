package unnamed;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * A query on one favourites table, built up by where/orderDesc/join and run by list or buildDelete.
 */
public class QueryBuilderWrapper {
    private final QueryBuilder builder;

    public QueryBuilderWrapper(QueryBuilder builder) {
        this.builder = builder;
    }

    public QueryBuilderWrapper where(WhereCondition cond, WhereCondition... more) {
        builder.where(cond, more);
        return this;
    }

    public QueryBuilderWrapper orderDesc(Property... properties) {
        builder.orderDesc(properties);
        return this;
    }

    public Join join(Class<?> destinationEntityClass, Property destinationProperty) {
        return builder.join(destinationEntityClass, destinationProperty);
    }

    public List list() {
        return builder.list();
    }

    public DeleteQuery buildDelete() {
        return builder.buildDelete();
    }
}
