// Stand-in for AlivcEventResponse of the Alibaba live push SDK (com.alibaba.livecloud): what an event calls.
package com.alibaba.livecloud.event;

public interface AlivcEventResponse {
    void onEvent(AlivcEvent event);
}
