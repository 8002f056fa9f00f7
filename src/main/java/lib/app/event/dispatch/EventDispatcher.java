package lib.app.event.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide events (e.g. 101 = home started, value = its "from"), delivered on the main thread.
 * Listeners are held weakly (there is no unregister), so a page that registers itself is not
 * kept alive by the dispatcher.
 */
public class EventDispatcher {

    public interface Listener {
        void onEvent(int event, int value);
    }

    public static final EventDispatcher INSTANCE = new EventDispatcher();

    public final List<WeakReference<Listener>> listeners = new CopyOnWriteArrayList<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    public void dispatch(int event, int value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> dispatch(event, value));
            return;
        }
        for (WeakReference<Listener> ref : listeners) {
            Listener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.onEvent(event, value);
            }
        }
    }
}
