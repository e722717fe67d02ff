// Stand-in for AlivcEventSubscriber of the Alibaba live push SDK (com.alibaba.livecloud):
// an event type and the response AlivcEventBus calls for it.
package com.alibaba.livecloud.event;

public class AlivcEventSubscriber {

    private int mEventType;
    private AlivcEventResponse mEventResponse;

    public AlivcEventSubscriber(int eventType, AlivcEventResponse eventResponse) {
        mEventType = eventType;
        mEventResponse = eventResponse;
    }

    public int getEventType() {
        return mEventType;
    }

    public AlivcEventResponse getEventResponse() {
        return mEventResponse;
    }
}
