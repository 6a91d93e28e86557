package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * A request that TaskDispatcher runs on its pool: performRequest does the work, the outcome is
 * kept in a ResponseState, and the listener hears of it on the main thread.
 */
public abstract class RequestResult {
    protected Context context;
    protected RequestListener listener;
    protected long requestEndTime = 0;
    private final ResponseState state = new ResponseState();
    private volatile boolean cancelled = false;
    private boolean dispatched = false;

    public RequestResult(Context context, RequestListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void performRequest() throws TaskRejectedException, RequestTimeoutException;

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    /** The context that the request was made with. */
    public Context getTag() {
        return context;
    }

    public ResponseState getHttpResult() {
        return state;
    }

    public ResponseState getResponseState() {
        return state;
    }

    public ResponseState getRequestStatus() {
        return state;
    }

    public ResponseState getTaskResult() {
        return state;
    }

    public ResponseState getRequestResult() {
        return state;
    }

    /**
     * The request stands for its own status, so subclasses may narrow the type.
     */
    public RequestResult getStatus() {
        return this;
    }

    public boolean isSuccess() {
        return state.isSuccess();
    }

    public boolean isOk() {
        return state.isSuccess();
    }

    public boolean isValid() {
        return state.isSuccess();
    }

    public int getCode() {
        return state.getCode();
    }

    /**
     * The outcome in the codes that the feed checks read (ResponseErrorChecker), where a request
     * that ApiRequestTask dropped for want of a network (its code 3) has the code 6.
     */
    public ResponseState getNetResult() {
        if (state.getCode() != 3) {
            return state;
        }
        ResponseState noNetwork = new ResponseState();
        noNetwork.setException(new TaskRejectedException(6));
        return noNetwork;
    }

    public ResponseState getHeader() {
        return state;
    }

    public int getError() {
        return state.getCode();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Keeps the listener from hearing the result and tells it of the cancel instead.
     */
    public void cancel() {
        cancelled = true;
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void fail(TaskException e) {
        state.setException(e);
    }

    /**
     * Hands onFinish to the main thread.
     */
    public void finish() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });
    }

    public void onFinish() {
        if (!cancelled && listener != null) {
            listener.onResult(this);
        }
    }

    /**
     * Gives TaskList one Task for this request the first time a slot is free.
     */
    void fillBatch(List<Task> pendingTasks, int availableSlots) {
        if (!dispatched && availableSlots > 0) {
            dispatched = true;
            pendingTasks.add(new Task(this));
        }
    }

    /**
     * Runs on a pool thread through Task; frees the slot when done.
     */
    void run() {
        TaskDispatcher dispatcher = TaskDispatcher.getInstance(context);
        try {
            if (!cancelled) {
                performRequest();
            }
        } catch (TaskException e) {
            fail(e);
        } finally {
            requestEndTime = System.currentTimeMillis();
            dispatcher.removeTask(this);
            finish();
            dispatcher.dispatch(true);
        }
    }

    /**
     * Hands the request to TaskDispatcher; the listener hears of it later on the main thread, and
     * hears of a failure at once when the dispatcher's queue is full.
     */
    public void execute() {
        if (!TaskDispatcher.getInstance(context).addTask(this)) {
            fail(new TaskRejectedException(ErrorCodes.EXECUTE_REJECTED));
            finish();
        }
    }

    public void send() {
        execute();
    }

    public void dispatch() {
        execute();
    }
}
