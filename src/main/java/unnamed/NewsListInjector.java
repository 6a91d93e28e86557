/*
 * Contract for filling a TestNewsListFragment's injected fields in one inject call.
 */
package unnamed;

public interface NewsListInjector {
    void inject(TestNewsListFragment fragment);
}
