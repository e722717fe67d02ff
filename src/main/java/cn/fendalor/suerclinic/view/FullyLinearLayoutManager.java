/*
 * Turns on RecyclerView auto-measure in a LinearLayoutManager, so a list inside an unbounded
 * parent is sized to all its rows.
 */
package cn.fendalor.suerclinic.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 在ScrollView等不限高度的父布局中按全部条目的高度测量的LinearLayoutManager
 */

public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        //自动测量：父布局不限高度时排布全部条目，以其总高度作为RecyclerView的高度
        setAutoMeasureEnabled(true);
    }
}
