package unnamed;

/**
 * The OPPO push channel.
 */
public class OppoPushClient extends PushClient {

    public OppoPushClient() {
        super(3);
    }
}
