// Stand-in for the cross-process response listener of the Alibaba network SDK (anet), which this
// build can't have: it gets the response body chunk by chunk or as one stream, then the end.
package anetwork.channel.aidl;

import android.os.RemoteException;

import anetwork.channel.aidl.adapter.ParcelableInputStreamImpl;

public interface ParcelableNetworkListener {
    /** One chunk of the body. */
    void a(DefaultProgressEvent event) throws RemoteException;

    /** The stream the body's chunks go to. */
    void a(ParcelableInputStreamImpl stream) throws RemoteException;

    /** The end of the response, with its status code and description. */
    void a(int code, String desc) throws RemoteException;
}
