package unnamed;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.adapter.ParcelableInputStreamImpl;
import anetwork.channel.entity.RequestConfig;

/**
 * Hands the end of a load to a ParcelableNetworkListener: a body (bytes in the Result's data) goes
 * out through ResponseDispatchTask, as one chunk or through a shared stream, then the listener
 * hears the status code and description.
 */
public class NetworkResponseHandler implements LoadListener {
    final ParcelableNetworkListener listener;
    final boolean useInputStream;
    final int requestId;
    RequestConfig config;
    ParcelableInputStreamImpl inputStream;

    public NetworkResponseHandler(ParcelableNetworkListener listener, boolean useInputStream, int requestId) {
        this.listener = listener;
        this.useInputStream = useInputStream;
        this.requestId = requestId;
    }

    public void setRequestConfig(RequestConfig config) {
        this.config = config;
    }

    @Override
    public void onFinish(ResponseResult result) {
        Object data = result.result == null ? null : result.result.data;
        if (data instanceof byte[] && ((byte[]) data).length > 0) {
            byte[] body = (byte[]) data;
            new ResponseDispatchTask(this, ByteArray.wrap(body, body.length), requestId, 0, listener).run();
        }
        try {
            if (inputStream != null) {
                inputStream.b();
            }
            listener.a(result.code, result.desc);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
