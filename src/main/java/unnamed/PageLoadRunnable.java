package unnamed;

class PageLoadRunnable implements Runnable {

    final UnifiedRequestTask owner;

    PageLoadRunnable(UnifiedRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Starts a new Attempt of the owner, passing 0 and the target and timeout from its request
        // context.
        this.owner.new Attempt(0, this.owner.requestContext.target.getTarget(),
                this.owner.requestContext.timeout).start(this.owner.requestContext.target.getTarget(),
                this.owner.requestContext.timeout);
    }
}
