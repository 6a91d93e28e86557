package unnamed;

class PageLoadRunnable implements Runnable {

    final UnifiedRequestTask owner;

    PageLoadRunnable(UnifiedRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Starts the owner's interceptor chain at its first link, with the request and the result
        // listener of its request context.
        this.owner.new RequestInterceptorCallback(0, this.owner.requestContext.callback.getAwcnRequest(),
                this.owner.requestContext.listener).proceed(this.owner.requestContext.callback.getAwcnRequest(),
                this.owner.requestContext.listener);
    }
}
