/*
 * Package-private holder of an integer event type with a no-argument dispatchEvent method.
 */
package com.alibaba.livecloud.event;

class AlivcEventPublisher {

    private int mEventType;

    public void dispatchEvent() {
    }

}
