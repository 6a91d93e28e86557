package unnamed;

/**
 * One slot of TaskDispatcher's pool: runs its RequestResult.
 */
public class Task implements Runnable {
    private final RequestResult request;

    public Task(RequestResult request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
