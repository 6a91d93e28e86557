package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Log message: one logged action with its context, the entities it concerns, extra key/value
 * pairs, the user's widget action, the impression id, and the mode, source and channel it came
 * from.
 */
public final class OnlineLog extends MessageNano {

    /**
     * One extra key/value pair of a log.
     */
    public static final class TransInfoEntry extends MessageNano {
        public String key;
        public String value;

        public TransInfoEntry() {
            key = "";
            value = "";
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.equals("")) {
                output.writeString(1, key);
            }
            if (!value.equals("")) {
                output.writeString(2, value);
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        @Override
        public TransInfoEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        key = input.readString();
                        break;
                    case 18:
                        value = input.readString();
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

    public int action;
    public OnlineContext context;
    public OnlineEntity[] entities;
    public TransInfoEntry[] transInfo;
    public OnlineUserActionReport userActionReport;
    public String impid;
    public int mode;
    public String source;
    public String channelId;

    public OnlineLog() {
        entities = new OnlineEntity[0];
        transInfo = new TransInfoEntry[0];
        impid = "";
        source = "";
        channelId = "";
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (action != 0) {
            output.writeInt32(1, action);
        }
        if (context != null) {
            output.writeMessage(2, context);
        }
        for (OnlineEntity element : entities) {
            if (element != null) {
                output.writeMessage(3, element);
            }
        }
        for (TransInfoEntry element : transInfo) {
            if (element != null) {
                output.writeMessage(4, element);
            }
        }
        if (userActionReport != null) {
            output.writeMessage(5, userActionReport);
        }
        if (!impid.equals("")) {
            output.writeString(6, impid);
        }
        if (mode != 0) {
            output.writeInt32(7, mode);
        }
        if (!source.equals("")) {
            output.writeString(8, source);
        }
        if (!channelId.equals("")) {
            output.writeString(9, channelId);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, action);
        }
        if (context != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, context);
        }
        for (OnlineEntity element : entities) {
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, element);
            }
        }
        for (TransInfoEntry element : transInfo) {
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, element);
            }
        }
        if (userActionReport != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, userActionReport);
        }
        if (!impid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, impid);
        }
        if (mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, mode);
        }
        if (!source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, source);
        }
        if (!channelId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, channelId);
        }
        return size;
    }

    @Override
    public OnlineLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    action = input.readInt32();
                    break;
                case 18:
                    if (context == null) {
                        context = new OnlineContext();
                    }
                    input.readMessage(context);
                    break;
                case 26: {
                    OnlineEntity element = new OnlineEntity();
                    input.readMessage(element);
                    OnlineEntity[] newArray = new OnlineEntity[entities.length + 1];
                    System.arraycopy(entities, 0, newArray, 0, entities.length);
                    newArray[entities.length] = element;
                    entities = newArray;
                    break;
                }
                case 34: {
                    TransInfoEntry element = new TransInfoEntry();
                    input.readMessage(element);
                    TransInfoEntry[] newArray = new TransInfoEntry[transInfo.length + 1];
                    System.arraycopy(transInfo, 0, newArray, 0, transInfo.length);
                    newArray[transInfo.length] = element;
                    transInfo = newArray;
                    break;
                }
                case 42:
                    if (userActionReport == null) {
                        userActionReport = new OnlineUserActionReport();
                    }
                    input.readMessage(userActionReport);
                    break;
                case 50:
                    impid = input.readString();
                    break;
                case 56:
                    mode = input.readInt32();
                    break;
                case 66:
                    source = input.readString();
                    break;
                case 74:
                    channelId = input.readString();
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
