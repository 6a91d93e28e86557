// Stands in for the Tingyun/NetworkBench APM agent's AsyncTask wrapper, which no public registry serves.
// The call hands on to the plain AsyncTask.executeOnExecutor.
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class NBSAsyncTaskInstrumentation {
    private NBSAsyncTaskInstrumentation() {
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeOnExecutor(
            AsyncTask<Params, Progress, Result> task, Executor executor, Params... params) {
        return task.executeOnExecutor(executor, params);
    }
}
