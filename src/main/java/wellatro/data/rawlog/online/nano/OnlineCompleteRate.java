package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Log message: how much of a logged entity was consumed. No field of it is filled yet.
 */
public final class OnlineCompleteRate extends MessageNano {

    public OnlineCompleteRate() {
        cachedSize = -1;
    }

    @Override
    public OnlineCompleteRate mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
