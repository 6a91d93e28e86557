/*
 * Forwards load start and end to a shared LoadingCounter, and uses that counter's baseline as a
 * count of permits.
 */
package unnamed;

public class BasePresenter3 implements LoadingCallback {
    protected LoadingCounter presenter;

    @Override
    public void onLoadStart() {
        // presenter must be set before the load callbacks run, because they call it without a null
        // check.
        this.presenter.onLoadStart();
    }

    @Override
    public void onLoadEnd() {
        this.presenter.onLoadEnd();
    }

    protected boolean tryAcquire() {
        boolean acquired = false;
        if (null != presenter) {
            // The old value decides: a baseline of 1 grants the permit and leaves 0. The next call
            // reads 0, fails, and resets the -1 back to 0, so the count does not drift below zero.
            // A null presenter always fails.
            if (presenter.baseline.getAndDecrement() > 0) {
                acquired = true;
            } else {
                presenter.baseline.set(0);
            }
        }
        return acquired;
    }

    protected void release() {
        if (null != presenter) {
            presenter.snapshot();
        }
    }
}
