package unnamed;

/**
 * The Xiaomi push channel.
 */
public class XiaomiPushClient extends PushClient {

    public XiaomiPushClient() {
        super(1);
    }
}
