/*
 * Wraps the default EventBus. register checks first because EventBus throws when a subscriber
 * registers twice.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's entry to the default EventBus.
 */
public class EventBusHelper {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * There is no guard here; EventBus only logs when the subscriber was never registered.
     */
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
