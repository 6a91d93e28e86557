/*
 * Delivers one chunk of response bytes for a request to a ParcelableNetworkListener, in one of two
 * modes chosen by the owner's useInputStream flag. Without a stream, each chunk goes out as its
 * own ShareResponse carrying length, request id and flags. With a stream, the first task creates a
 * ParcelableInputStreamImpl on the owner and hands it to the listener. Later tasks only feed their
 * data into that shared stream.
 */
package unnamed;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.adapter.ParcelableInputStreamImpl;

class ResponseDispatchTask implements Runnable {
    final ByteArray data;
    final int requestId;
    final int dataFlags;
    final NetworkResponseHandler owner;
    final ParcelableNetworkListener listener;

    ResponseDispatchTask(NetworkResponseHandler advancedStreamDispatcher, ByteArray streamData, int streamId, int dataFlags, ParcelableNetworkListener advancedInputStreamListener) {
        this.owner = advancedStreamDispatcher;
        this.data = streamData;
        this.requestId = streamId;
        this.dataFlags = dataFlags;
        this.listener = advancedInputStreamListener;
    }

    @Override
    public void run() {
        if (!this.owner.useInputStream) {
            ShareResponse networkResponse = new ShareResponse();
            networkResponse.setDataLength(this.data.getDataLength());
            networkResponse.setRequestId(this.requestId);
            networkResponse.setMessage("");
            networkResponse.setDataFlags(this.dataFlags);
            networkResponse.setData(this.data.getBuffer());
            // A RemoteException from the listener is printed and the task ends; nothing is
            // retried.
            try {
                this.listener.a(networkResponse);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // The new stream is stored on the owner, so the next task for this owner skips this
            // branch and neither creates nor hands over another stream.
            if (this.owner.inputStream == null) {
                this.owner.inputStream = new ParcelableInputStreamImpl();
                this.owner.inputStream.a(this.owner.config, this.requestId);
                this.owner.inputStream.a(this.data);
                this.listener.a(this.owner.inputStream);
                return;
            }
            this.owner.inputStream.a(this.data);
        } catch (Exception e) {
            if (this.owner.inputStream != null) {
                try {
                    this.owner.inputStream.b();
                } catch (RemoteException ignored) {
                }
            }
        }
    }
}
