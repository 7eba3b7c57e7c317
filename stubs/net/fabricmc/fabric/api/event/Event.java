// Stand-in for Fabric API's Event: keeps its listeners in order; whoever fires it calls each one.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Fires the event: calls each listener, in the order they were registered. */
    public void fire(Consumer<T> call) {
        listeners.forEach(call);
    }
}
