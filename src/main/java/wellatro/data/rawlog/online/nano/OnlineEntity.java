package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Log message: one entity (a document, card or item) that a real-time log is about.
 */
public final class OnlineEntity extends MessageNano {
    public OnlineEntityId id;
    public OnlineEntityId[] ancestor;
    public OnlinePosition position;
    public String ctype;
    public String dtype;
    public String title;
    public OnlineCardMeta cardMeta;
    public OnlineVideoInfo videoInfo;
    public OnlineCompleteRate completeRate;
    public String impid;
    public OnlineEntityId[] extraIds;
    public String parentDocId;
    public String parentCardType;
    public String parentImpid;

    public OnlineEntity() {
        ancestor = new OnlineEntityId[0];
        ctype = "";
        dtype = "";
        title = "";
        impid = "";
        extraIds = new OnlineEntityId[0];
        parentDocId = "";
        parentCardType = "";
        parentImpid = "";
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (id != null) {
            output.writeMessage(1, id);
        }
        for (OnlineEntityId element : ancestor) {
            if (element != null) {
                output.writeMessage(2, element);
            }
        }
        if (position != null) {
            output.writeMessage(3, position);
        }
        if (!ctype.equals("")) {
            output.writeString(4, ctype);
        }
        if (!dtype.equals("")) {
            output.writeString(5, dtype);
        }
        if (!title.equals("")) {
            output.writeString(6, title);
        }
        if (cardMeta != null) {
            output.writeMessage(7, cardMeta);
        }
        if (videoInfo != null) {
            output.writeMessage(8, videoInfo);
        }
        if (completeRate != null) {
            output.writeMessage(9, completeRate);
        }
        if (!impid.equals("")) {
            output.writeString(10, impid);
        }
        for (OnlineEntityId element : extraIds) {
            if (element != null) {
                output.writeMessage(11, element);
            }
        }
        if (!parentDocId.equals("")) {
            output.writeString(12, parentDocId);
        }
        if (!parentCardType.equals("")) {
            output.writeString(13, parentCardType);
        }
        if (!parentImpid.equals("")) {
            output.writeString(14, parentImpid);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (id != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, id);
        }
        for (OnlineEntityId element : ancestor) {
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
        }
        if (position != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, position);
        }
        if (!ctype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, ctype);
        }
        if (!dtype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, dtype);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, title);
        }
        if (cardMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, cardMeta);
        }
        if (videoInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, videoInfo);
        }
        if (completeRate != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, completeRate);
        }
        if (!impid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, impid);
        }
        for (OnlineEntityId element : extraIds) {
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, element);
            }
        }
        if (!parentDocId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, parentDocId);
        }
        if (!parentCardType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, parentCardType);
        }
        if (!parentImpid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, parentImpid);
        }
        return size;
    }

    @Override
    public OnlineEntity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (id == null) {
                        id = new OnlineEntityId();
                    }
                    input.readMessage(id);
                    break;
                case 18: {
                    OnlineEntityId element = new OnlineEntityId();
                    input.readMessage(element);
                    OnlineEntityId[] newArray = new OnlineEntityId[ancestor.length + 1];
                    System.arraycopy(ancestor, 0, newArray, 0, ancestor.length);
                    newArray[ancestor.length] = element;
                    ancestor = newArray;
                    break;
                }
                case 26:
                    if (position == null) {
                        position = new OnlinePosition();
                    }
                    input.readMessage(position);
                    break;
                case 34:
                    ctype = input.readString();
                    break;
                case 42:
                    dtype = input.readString();
                    break;
                case 50:
                    title = input.readString();
                    break;
                case 58:
                    if (cardMeta == null) {
                        cardMeta = new OnlineCardMeta();
                    }
                    input.readMessage(cardMeta);
                    break;
                case 66:
                    if (videoInfo == null) {
                        videoInfo = new OnlineVideoInfo();
                    }
                    input.readMessage(videoInfo);
                    break;
                case 74:
                    if (completeRate == null) {
                        completeRate = new OnlineCompleteRate();
                    }
                    input.readMessage(completeRate);
                    break;
                case 82:
                    impid = input.readString();
                    break;
                case 90: {
                    OnlineEntityId element = new OnlineEntityId();
                    input.readMessage(element);
                    OnlineEntityId[] newArray = new OnlineEntityId[extraIds.length + 1];
                    System.arraycopy(extraIds, 0, newArray, 0, extraIds.length);
                    newArray[extraIds.length] = element;
                    extraIds = newArray;
                    break;
                }
                case 98:
                    parentDocId = input.readString();
                    break;
                case 106:
                    parentCardType = input.readString();
                    break;
                case 114:
                    parentImpid = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
