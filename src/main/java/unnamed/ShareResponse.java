package unnamed;

import anetwork.channel.aidl.DefaultProgressEvent;

/**
 * One chunk of a response body as ResponseDispatchTask hands it to the listener when no stream is
 * used.
 */
public class ShareResponse extends DefaultProgressEvent {
}
