// Stand-in for AlivcEvent of the Alibaba live push SDK (com.alibaba.livecloud), which is not served:
// an event of a type, as AlivcEventBus dispatches it.
package com.alibaba.livecloud.event;

public class AlivcEvent {

    private int mType;

    public AlivcEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
