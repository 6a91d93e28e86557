/*
 * Contract for filling a TestOppoListFragment's injected fields in one inject call.
 */
package unnamed;

public interface TestOppoListInjector {
    void inject(TestOppoListFragment fragment);
}
