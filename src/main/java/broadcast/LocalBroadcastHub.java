package broadcast;

/**
 * 描述 : 与 {@link LocalBroadcaster} 相同（LocalBroadcastManager），另一名称。
 */
public class LocalBroadcastHub extends LocalBroadcaster {

    protected LocalBroadcastHub() {
    }
}
