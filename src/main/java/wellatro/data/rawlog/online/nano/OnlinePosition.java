package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Log message: where a logged entity stood, as list position and x/y place.
 */
public final class OnlinePosition extends MessageNano {
    public int pos;
    public int posX;
    public int posY;

    public OnlinePosition() {
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (pos != 0) {
            output.writeInt32(1, pos);
        }
        if (posX != 0) {
            output.writeInt32(2, posX);
        }
        if (posY != 0) {
            output.writeInt32(3, posY);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (pos != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, pos);
        }
        if (posX != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, posX);
        }
        if (posY != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, posY);
        }
        return size;
    }

    @Override
    public OnlinePosition mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    pos = input.readInt32();
                    break;
                case 16:
                    posX = input.readInt32();
                    break;
                case 24:
                    posY = input.readInt32();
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
