package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.MessageNanoPrinter;

/**
 * A log message as readable text, for the trace log.
 */
public class ProtoPrinter {
    public static String print(MessageNano message) {
        return MessageNanoPrinter.print(message);
    }
}
