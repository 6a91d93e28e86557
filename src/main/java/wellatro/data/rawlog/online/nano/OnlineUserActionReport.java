package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Log message: what the user did with a widget: the action, its type, the widget's name and the
 * choice made in it.
 */
public final class OnlineUserActionReport extends MessageNano {
    public int action;
    public int type;
    public String widgetName;
    public String widgetChoose;

    public OnlineUserActionReport() {
        widgetName = "";
        widgetChoose = "";
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (action != 0) {
            output.writeInt32(1, action);
        }
        if (type != 0) {
            output.writeInt32(2, type);
        }
        if (!widgetName.equals("")) {
            output.writeString(3, widgetName);
        }
        if (!widgetChoose.equals("")) {
            output.writeString(4, widgetChoose);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, action);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, type);
        }
        if (!widgetName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, widgetName);
        }
        if (!widgetChoose.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, widgetChoose);
        }
        return size;
    }

    @Override
    public OnlineUserActionReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    action = input.readInt32();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                case 26:
                    widgetName = input.readString();
                    break;
                case 34:
                    widgetChoose = input.readString();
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
