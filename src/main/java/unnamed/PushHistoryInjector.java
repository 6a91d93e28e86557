/*
 * Single entry point that fills the injected fields of a PushNewsOwner.
 */
package unnamed;

public interface PushHistoryInjector {
    void inject(PushNewsOwner pushHistoryFragment);
}
