/*
 * Abstract AsyncTask base that stores a trace unit handed in through _nbs_setTrace. It can also be
 * cancelled through lottie's Cancellable interface. Subclasses still supply doInBackground.
 */
package unnamed;

import android.os.AsyncTask;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
abstract class TracedAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements TraceFieldInterface, com.airbnb.lottie.Cancellable {
    /**
     * Holds the last trace unit passed to _nbs_setTrace; it is null until then.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit metric){
        try{
            this._nbs_trace = metric;
        }catch (Exception e){

        }

    }

    @Override
    public void cancel() {
        // cancel(true) lets AsyncTask interrupt the worker thread if the task is running.
        cancel(true);
    }
}
