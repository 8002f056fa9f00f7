/*
 * Calls each registered listener in registration order with an event code and a value. Listeners
 * are kept in a plain list, so a listener registered twice is called twice, and each unregister
 * removes only one copy.
 */
package lib.app.event.dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide events on the main thread (101 = home started, value = its "from").
 */
public class EventDispatcher {

    public interface Listener {
        void onEvent(int event, int value);
    }

    public static final EventDispatcher INSTANCE = new EventDispatcher();

    public final List<Listener> listeners = new ArrayList<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatch(int event, int value) {
        for (Listener listener : listeners) {
            listener.onEvent(event, value);
        }
    }
}
