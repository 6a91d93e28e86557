package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * This class makes a handler safe to use from within an Android Activity without leaking memory,
 * when instances of Handler are referenced by instances of Message and they are defined within
 * an Activity as an anonymous inner classes.
 */
public class SafeMessageHandler extends Handler {

    public interface Listener {
        void onMessage(Message message);
    }

    private final WeakReference<Context> contextRef;
    /**
     * Both references are weak, so a queued Message keeps neither the context nor the listener
     * alive. The caller must hold the listener strongly, or messages are silently dropped.
     */
    WeakReference<Listener> listenerRef;

    public SafeMessageHandler(Context context, Listener listener) {
        // Binds to the calling thread's Looper, so construct it on a thread that has one.
        super();
        contextRef = new WeakReference<>(context);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // messages are dropped once the context has been collected
        if (contextRef.get() != null) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }

}
