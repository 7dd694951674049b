package broadcast;

/**
 * 描述 : 与 {@link LocalBroadcaster} 相同（LocalBroadcastManager），另一名称。
 */
public class BroadcastSender extends LocalBroadcaster {

    protected BroadcastSender() {
    }
}
