package unnamed;

/**
 * The Huawei push channel.
 */
public class HuaweiPushClient extends PushClient {

    public HuaweiPushClient() {
        super(2);
    }
}
