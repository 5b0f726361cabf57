/*
 * Keeps subscribers in lists keyed by exact event class and delivers each posted event to the list
 * for its runtime class, so supertype subscribers never see subclass events. register and
 * unregister change the lists under the bus lock, while post reads them without it. post iterates
 * a copy-on-write snapshot, so changes made mid-post apply from the next post.
 */
package com.galvevia.cleanexpert;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdEventBus {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built bus to other
     * threads.
     */
    public static volatile AdEventBus instance;
    public final Map<Class<?>, CopyOnWriteArrayList<Subscriber>> subscribers = new ConcurrentHashMap<>();

    public static AdEventBus getInstance() {
        if (instance == null) {
            synchronized (AdEventBus.class) {
                if (instance == null) {
                    instance = new AdEventBus();
                }
            }
        }
        return instance;
    }

    public synchronized <T> void unregister(Subscriber<T> subscriber) {
        Class<T> eventType = subscriber.eventType;
        CopyOnWriteArrayList<Subscriber> list = this.subscribers.get(eventType);
        if (list != null) {
            int i = 0;
            int size = list.size();
            while (i < size) {
                if (list.get(i) == subscriber) {
                    list.remove(i);
                    // Steps back after a removal so the element that shifted into slot i is tested
                    // too; for [s, s, t] both copies of s go and t stays.
                    i--;
                    size--;
                }
                i++;
            }
        }
    }

    public <T> void post(final T event) {
        // event must not be null, as getClass is called on it.
        final Class cls = event.getClass();
        CopyOnWriteArrayList<Subscriber> list = this.subscribers.get(cls);
        if (list != null) {
            for (final Subscriber subscriber : list) {
                if (subscriber.onMainThread) {
                    // Subscribers flagged onMainThread are handed to AdUtils.runOnMainThread.
                    // The others run on the caller's thread.
                    AdUtils.runOnMainThread(new EventDelivery(subscriber, event));
                } else {
                    subscriber.onEvent(event);
                }
            }
        }
    }

    public <T> void register(Subscriber<T> subscriber) {
        synchronized (this) {
            synchronized (this) {
                // Every subscriber registered here starts with onMainThread cleared, so post calls
                // it on the posting thread unless the flag is set again later.
                subscriber.onMainThread = false;
                Class<T> eventType = subscriber.eventType;
                CopyOnWriteArrayList<Subscriber> list = this.subscribers.get(eventType);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    this.subscribers.put(eventType, list);
                }
                list.add(subscriber);
            }
        }
    }
}
