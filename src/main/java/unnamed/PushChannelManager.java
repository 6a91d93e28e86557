/*
 * Picks one push SDK client by device ROM and forwards registration, alias, tag and id calls to
 * it. It also exposes a channel name that labels which client is in use.
 */
package unnamed;

public class PushChannelManager {
    private static PushChannelManager instance;
    private final PushClient pushClient;
    private final String channelName;

    /**
     * The ROM choice is made once, at first access, and stays fixed for the life of the process.
     */
    public static PushChannelManager getInstance() {
        if (instance == null) {
            synchronized (PushChannelManager.class) {
                if (instance == null) {
                    instance = new PushChannelManager();
                }
            }
        }
        return instance;
    }

    private PushChannelManager() {
        // Huawei is checked before Oppo; any other ROM, not only Xiaomi devices, gets the Xiaomi
        // client.
        if (RomUtils.isHuawei()) {
            pushClient = new HuaweiPushClient();
            channelName = "huaweiPush";
        } else if (RomUtils.isOppo()) {
            pushClient = new OppoPushClient();
            channelName = "oppoPush";
        } else {
            pushClient = new XiaomiPushClient();
            channelName = "xiaomiPush";
        }
    }

    public String getChannelName() {
        return channelName;
    }

    public void reset() {
        pushClient.reset();
    }

    public void register() {
        pushClient.register();
    }

    public void unregister() {
        pushClient.unregister();
    }

    public String getRegId() {
        return pushClient.getRegId();
    }

    /** The push channel and this device's id on it, e.g. "xiaomiPush:<regId>", for diagnostics. */
    public String getPushInfo() {
        return channelName + ":" + getRegId();
    }

    public void setAlias(String alias) {
        pushClient.setAlias(alias);
    }

    public void setTags(String[] tags) {
        pushClient.setTags(tags);
    }
}
