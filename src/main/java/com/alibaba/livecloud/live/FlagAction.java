/*
 * Callback that receives an on/off state and returns an arbitrary result; FlagController supplies
 * the state.
 */
package com.alibaba.livecloud.live;

interface FlagAction {
    Object doAction(boolean on);
}
