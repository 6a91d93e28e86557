package unnamed;

public interface TestAdListInjector {
    /**
     * Single injection entry point for TestAdListFragment.
     */
    void inject(TestAdListFragment fragment);
}
