package unnamed;

/**
 * The addresses of the app's own web pages that screens open, as the app's settings give them.
 */
public class MessageCenter {

    private static volatile MessageCenter instance;

    public static MessageCenter getInstance() {
        if (instance == null) {
            synchronized (MessageCenter.class) {
                if (instance == null) {
                    instance = new MessageCenter();
                }
            }
        }
        return instance;
    }

    /**
     * The WeMedia apply page; empty when the settings give none.
     */
    public String getWeMediaPublishUrl() {
        return AppConfigProvider.getInstance().getConfig().getWeMediaPublishUrl();
    }
}
