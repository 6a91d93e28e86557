package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Log message: where a logged action happened, as the source of the action and the page id.
 */
public final class OnlineContext extends MessageNano {
    public int actionSrc;
    public String pageId;

    public OnlineContext() {
        pageId = "";
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (actionSrc != 0) {
            output.writeInt32(1, actionSrc);
        }
        if (!pageId.equals("")) {
            output.writeString(2, pageId);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (actionSrc != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, actionSrc);
        }
        if (!pageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, pageId);
        }
        return size;
    }

    @Override
    public OnlineContext mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    actionSrc = input.readInt32();
                    break;
                case 18:
                    pageId = input.readString();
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
