/*
 * Wraps one subscriber and one event as a Runnable so AdEventBus can hand the onEvent call to
 * another thread.
 */
package com.galvevia.cleanexpert;

public class EventDelivery implements Runnable {
    public final Object event;
    public final Subscriber subscriber;

    public EventDelivery(Subscriber eventSubscriber, Object obj) {
        this.subscriber = eventSubscriber;
        this.event = obj;
    }

    @Override
    public void run() {
        this.subscriber.onEvent(this.event);
    }
}
