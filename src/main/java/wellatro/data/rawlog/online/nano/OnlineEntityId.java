package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Log message: the id of one logged entity and its type.
 */
public final class OnlineEntityId extends MessageNano {
    public int type;
    public String id;

    public OnlineEntityId() {
        type = 0;
        id = "";
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (type != 0) {
            output.writeInt32(1, type);
        }
        if (!id.equals("")) {
            output.writeString(2, id);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (!id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, id);
        }
        return size;
    }

    @Override
    public OnlineEntityId mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    type = input.readInt32();
                    break;
                case 18:
                    id = input.readString();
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
