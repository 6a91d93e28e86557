package unnamed;

import android.os.Bundle;

/**
 * One vendor's push channel, driven through ThirdPushDelegate: the host's requests go to the
 * channel as push events, and its registration id is the channel's token.
 */
public abstract class PushClient {
    public static final int EVENT_REGISTER = 1;
    public static final int EVENT_UNREGISTER = 2;
    public static final int EVENT_SET_ALIAS = 3;
    public static final int EVENT_SET_TAGS = 4;
    public static final int EVENT_RESET = 5;

    /** ThirdPushDelegate's channel type: 1 Xiaomi, 2 Huawei, 3 OPPO. */
    private final int thirdType;

    protected PushClient(int thirdType) {
        this.thirdType = thirdType;
    }

    public void reset() {
        ThirdPushDelegate.dispatchPushEvent(thirdType, EVENT_RESET, null);
    }

    public void register() {
        ThirdPushDelegate.dispatchPushEvent(thirdType, EVENT_REGISTER, null);
    }

    public void unregister() {
        ThirdPushDelegate.dispatchPushEvent(thirdType, EVENT_UNREGISTER, null);
    }

    public String getRegId() {
        return ThirdPushDelegate.getToken(thirdType);
    }

    public void setAlias(String alias) {
        Bundle extras = new Bundle();
        extras.putString("alias", alias);
        ThirdPushDelegate.dispatchPushEvent(thirdType, EVENT_SET_ALIAS, extras);
    }

    public void setTags(String[] tags) {
        Bundle extras = new Bundle();
        extras.putStringArray("tags", tags);
        ThirdPushDelegate.dispatchPushEvent(thirdType, EVENT_SET_TAGS, extras);
    }
}
