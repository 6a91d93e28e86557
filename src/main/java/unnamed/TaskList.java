/*
 * Ordered list of pending requests, each able to contribute several Task units. add evicts and
 * fails all queued requests once more than 20 are waiting. collectTasks fills a batch from
 * requests in order until the free slots are used. Every method locks the TaskList object on top
 * of the synchronized list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskList {
    private static final String TAG = TaskList.class.getSimpleName();
    List<RequestResult> tasks = Collections.synchronizedList(new ArrayList<RequestResult>());

    synchronized void add(RequestResult task) {
        Logger2.debug(TAG, "addTask  " + task.toString() + " before size:" + tasks.size());
        //队列过长时取消并清空已有的任务
        int overQTaskSize = tasks.size();
        // Example: with 21 queued, adding one more cancels, fails with DispatchException(1) and
        // finishes all 21 in order, leaving only the new request. An exception partway through is
        // swallowed and leaves the rest queued.
        if (overQTaskSize > 20) {
            try {
                for (int i = 0; i < overQTaskSize; i++) {
                    RequestResult task1 = tasks.get(0);
                    tasks.remove(0);
                    task1.cancel();
                    task1.fail(new DispatchException(1));
                    task1.finish();
                }
            } catch (Exception e) {
            }
        }

        tasks.add(task);
    }

    synchronized void remove(RequestResult task) throws TaskNotFoundException {
        // A missing task only raises when 20 or more remain. Otherwise it is ignored.
        boolean success = tasks.remove(task);
        if (!success) {
            if (tasks.size() >= 20) {
                throw new TaskNotFoundException(ErrorCodes.TASK_NOT_FOUND);
            }
        }
    }

    public synchronized void collectTasks(List<Task> pendingTasks, int availableSlots) {
        int remainingSlots = availableSlots;
        for (int i = 0; i < tasks.size(); i++) {
            RequestResult requestResult = tasks.get(i);
            requestResult.fillBatch(pendingTasks, remainingSlots);
            // Recomputed from the batch's total size, so pendingTasks must start empty, as
            // dispatch ensures. Example: with 3 slots, a request adding 2 leaves 1, and one more
            // unit stops the loop.
            remainingSlots = availableSlots - pendingTasks.size();
            if (remainingSlots == 0) {
                break;
            }
        }
    }

    /**
     * Tasks stay in the list after being cancelled.
     */
    synchronized void cancelAll() {
        Logger2.info(TAG, "Cancel tasks count:" + tasks.size() + " threadID:" + Thread.currentThread().getId());
        for (RequestResult task : tasks) {
            task.cancel();
        }
    }
}
