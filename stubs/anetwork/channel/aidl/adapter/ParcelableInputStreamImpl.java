// Stand-in for the response stream of the Alibaba network SDK (anet), which this build can't have:
// the chunks of a response body are appended as they arrive and read in order; b() ends it.
package anetwork.channel.aidl.adapter;

import android.os.RemoteException;

import java.util.LinkedList;

import anet.channel.bytes.ByteArray;
import anetwork.channel.entity.RequestConfig;

public class ParcelableInputStreamImpl {
    private final LinkedList<ByteArray> chunks = new LinkedList<>();
    private RequestConfig config;
    private int requestId;
    private boolean closed;

    /** Sets the stream up for one request. */
    public synchronized void a(RequestConfig config, int requestId) {
        this.config = config;
        this.requestId = requestId;
    }

    /** Appends a chunk; a closed stream drops it. */
    public synchronized void a(ByteArray chunk) {
        if (!closed) {
            chunks.add(chunk);
            notifyAll();
        }
    }

    /** Ends the stream: readers get the chunks still queued, then null. */
    public synchronized void b() throws RemoteException {
        closed = true;
        notifyAll();
    }

    /** The next chunk, waiting for one while the stream is open; null once it has ended. */
    public synchronized ByteArray read() throws InterruptedException {
        while (chunks.isEmpty() && !closed) {
            wait();
        }
        return chunks.poll();
    }

    public synchronized int getRequestId() {
        return requestId;
    }
}
