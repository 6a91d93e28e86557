/*
 * Runnable that ends a UnifiedRequestTask's request with status -202 if the request was not
 * already cancelled. It then reports that outcome to the request's listener and commits two
 * monitoring statistics carrying the same code.
 */
package unnamed;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

class VineRequestTimeoutTask implements Runnable {

    final UnifiedRequestTask task;

    VineRequestTimeoutTask(UnifiedRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // finish task because timeout
        if (task.requestContext.cancelled.compareAndSet(false, true)) {
            ALog.e("anet.UnifiedRequestTask", "task time out", task.requestContext.cacheKey);
            task.requestContext.cancelCall();
            task.requestContext.cancelFuture();
            // The code is written into the shared state before onFinish, so the listener sees -202
            // both in the ResponseResult and in the state it carries.
            task.requestContext.state.statusCode = -202;
            task.requestContext.listener.onFinish(
                    new ResponseResult(-202, null, task.requestContext.state));

            // The callback's statistic is updated in place with the same code and its message,
            // committed, and then wrapped in an ExceptionStatistic that is committed as well.
            RequestStatistic statistic = task.requestContext.callback.getStatistic();
            statistic.statusCode = -202;
            statistic.msg = ErrorConstant.getErrMsg(-202);
            AppMonitor.getInstance().commitStat(statistic);
            AppMonitor.getInstance().commitStat(
                    new ExceptionStatistic(-202, null, statistic, null));
        }
    }
}
