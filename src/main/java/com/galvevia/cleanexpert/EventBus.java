package com.galvevia.cleanexpert;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public static volatile EventBus instance;

    public final Map<Class<?>, CopyOnWriteArrayList<Subscriber>> listeners = new ConcurrentHashMap<>();

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public synchronized <T> void register(Subscriber<T> subscriber, boolean onMainThread) {
        subscriber.onMainThread = onMainThread;
        Class<?> cls = subscriber.eventType;
        CopyOnWriteArrayList<Subscriber> list = listeners.get(cls);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(cls, list);
        }
        list.add(subscriber);
    }

    public <T> void post(final T t) {
        Class<?> cls = t.getClass();
        CopyOnWriteArrayList<Subscriber> list = listeners.get(cls);
        if (list != null) {
            for (final Subscriber subscriber : list) {
                if (subscriber.onMainThread) {
                    DeviceUtil.runOnMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            subscriber.onEvent(t);
                        }
                    });
                } else {
                    subscriber.onEvent(t);
                }
            }
        }
    }

    public synchronized <T> void unregister(Subscriber<T> subscriber) {
        Class<?> cls = subscriber.eventType;
        CopyOnWriteArrayList<Subscriber> list = listeners.get(cls);
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i) == subscriber) {
                    list.remove(i);
                    i--;
                    size--;
                }
            }
        }
    }
}
