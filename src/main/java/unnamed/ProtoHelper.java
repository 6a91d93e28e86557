package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Turns log messages into bytes and back.
 */
public class ProtoHelper {
    public static byte[] toByteArray(MessageNano message) {
        return MessageNano.toByteArray(message);
    }

    public static <T extends MessageNano> T mergeFrom(T message, byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(message, data);
    }
}
