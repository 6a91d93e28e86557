package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Log message: the card a logged entity was shown in.
 */
public final class OnlineCardMeta extends MessageNano {
    public String cardId;
    public String cardType;
    public String cardSubType;

    public OnlineCardMeta() {
        cardId = "";
        cardType = "";
        cardSubType = "";
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!cardId.equals("")) {
            output.writeString(1, cardId);
        }
        if (!cardType.equals("")) {
            output.writeString(2, cardType);
        }
        if (!cardSubType.equals("")) {
            output.writeString(3, cardSubType);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (!cardId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, cardId);
        }
        if (!cardType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, cardType);
        }
        if (!cardSubType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, cardSubType);
        }
        return size;
    }

    @Override
    public OnlineCardMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    cardId = input.readString();
                    break;
                case 18:
                    cardType = input.readString();
                    break;
                case 26:
                    cardSubType = input.readString();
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
