/*
 * Extends DataSource into two contracts: ListSource adds cache, refresh and reset checks, and
 * PagedSource fetches ranges and reports a total count.
 */
package unnamed;

@Deprecated
public interface DataSourceContracts {

    public static interface ListSource extends DataSource {
        /**
         * 判断是否需要刷新
         */
        public boolean shouldRefresh();

        public boolean loadCache(String messages);

        public boolean canLoadMore();

        public void reset();
    }

    interface PagedSource extends DataSource {
        int getResultCount();

        /**
         * ServerDataSource treats end as exclusive and requests end - start items.
         */
        public void fetchPage(int start, int end);
    }
}
