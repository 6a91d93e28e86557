/*
 * Contract for filling a VerticalFragment's injected fields; VerticalComponent implements it, and
 * its builder returns it.
 */
package unnamed;

public interface FragmentInjector {
    void injectVerticalFragment(VerticalFragment fragment);
}
