package com.galvevia.cleanexpert;

import java.lang.reflect.ParameterizedType;

public abstract class Subscriber<T> {
    public Class<T> eventType;
    public boolean onMainThread;

    public abstract void onEvent(T t);

    public Subscriber() {
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        this.eventType = (Class) parameterizedType.getActualTypeArguments()[0];
    }
}
