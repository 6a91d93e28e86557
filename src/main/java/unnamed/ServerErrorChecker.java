/*
 * Consumer that fails a feed request with LoginRequiredException when result code 258 comes back.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public class ServerErrorChecker implements Consumer<ActivityFeedRequest> {
    @Override
    public void accept(ActivityFeedRequest task) throws Exception {
        checkResponse(task);
    }

    public void checkResponse(ActivityFeedRequest task) throws Exception {
        ApiRequestTask apiRequestTask = task;
        // All three must hold: status OK, result not OK, and result code 258. A failed status or
        // any other code passes through unchanged.
        if (apiRequestTask.getStatus().isOk()
                && !apiRequestTask.getResult().isOk()
                && apiRequestTask.getResult().getCode() == 258) {
            throw new LoginRequiredException();
        }
    }
}
