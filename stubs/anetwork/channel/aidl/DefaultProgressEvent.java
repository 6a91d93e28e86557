// Stand-in for the data event of the Alibaba network SDK (anet), which this build can't have: one
// chunk of a response body with its length, request id, flags and message.
package anetwork.channel.aidl;

public class DefaultProgressEvent {
    private int dataLength;
    private int requestId;
    private String message;
    private int dataFlags;
    private byte[] data;

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDataFlags() {
        return dataFlags;
    }

    public void setDataFlags(int dataFlags) {
        this.dataFlags = dataFlags;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
