/*
 * Maps each flag bit to a FlagAction, and on a flag update runs the action registered for one bit
 * with whether that bit is set.
 */
package com.alibaba.livecloud.live;

import android.util.SparseArray;

class FlagController {

    SparseArray<FlagAction> mActionMap = new SparseArray<FlagAction>();

    void onFlagUpdate(int flg, int type) {
        FlagAction action = mActionMap.get(type);
        if(action != null) {
            // Tests just the bits of type within flg: flg 0b0110 with type 0b0100 gives true, and
            // with type 0b1000 gives false.
            action.doAction((flg & type) != 0);
        }
    }

    void put(int type, FlagAction action) {
        mActionMap.put(type, action);
    }

    void remove(int type) {
        mActionMap.remove(type);
    }
}
