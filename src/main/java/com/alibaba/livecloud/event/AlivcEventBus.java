/*
 * A process-wide singleton maps each integer event type to a single response. subscribe registers
 * it, dispatchEvent calls it on the caller's thread, and unSubscribe or clearSubscriber drop it.
 */
package com.alibaba.livecloud.event;

import java.util.Hashtable;

public class AlivcEventBus {

    private static AlivcEventBus mInstance = new AlivcEventBus();

    private Hashtable<Integer, AlivcEventResponse> mEventSubscribers = new Hashtable<Integer, AlivcEventResponse>();

    public static AlivcEventBus getInstance() {
        return mInstance;
    }

    public void dispatchEvent(AlivcEvent event) {
        // Events whose type has no subscriber are dropped without notice.
        if(mEventSubscribers.containsKey(event.getType())) {
            mEventSubscribers.get(event.getType()).onEvent(event);
        }
    }

    public void subscribe(AlivcEventSubscriber subscriber) {
        if(subscriber != null) {
            // Only one response is kept per type, so subscribing again to the same type replaces
            // the earlier response.
            mEventSubscribers.put(subscriber.getEventType(), subscriber.getEventResponse());
        }
    }

    public void unSubscribe(int eventType) {
        if(mEventSubscribers.containsKey(eventType)) {
            mEventSubscribers.remove(eventType);
        }
    }

    public void clearSubscriber() {
        mEventSubscribers.clear();
    }
}
