/*
 * Feeds a ListView rows of label and value pairs, taking each label from strs and each value from
 * list at the same position.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fendalor.suerclinic.R;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    String[] strs; List<String> list; Context context;
    LayoutInflater li;

    public MyAdapter(Context context, List<String> list, String[] strs) {
        this.context = context;
        this.list = list;
        li = LayoutInflater.from(context);
        this.strs = strs;
    }

    @Override
    public int getCount() {
        // The row count comes from the list alone, so strs must hold at least as many labels, or
        // getView throws ArrayIndexOutOfBoundsException.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused.
        View view1 = li.inflate(R.layout.my_item,parent,false);
        TextView tv = (TextView) view1.findViewById(R.id.my_title);
        TextView tv_msg = (TextView) view1.findViewById(R.id.my_message);
        // Only the second row's value is drawn in blue.
        if(position==1)
            tv_msg.setTextColor(Color.BLUE);
        tv.setText(strs[position]);
        // An empty value shows the placeholder 未填写 instead; a null entry would throw
        // NullPointerException here.
        tv_msg.setText(list.get(position).equals("")?"未填写":list.get(position));
        return view1;
    }
}
