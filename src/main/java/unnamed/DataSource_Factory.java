package unnamed;

import dagger.internal.Factory;

/**
 * Builds a new UserRelationRepository, the profile pages' relation data source, on every get();
 * one instance serves every call of create().
 */
public final class DataSource_Factory implements Factory<RelationDataSource> {
    private static final DataSource_Factory INSTANCE = new DataSource_Factory();

    @Override
    public RelationDataSource get() {
        return new UserRelationRepository();
    }

    public static DataSource_Factory create() {
        return INSTANCE;
    }
}
