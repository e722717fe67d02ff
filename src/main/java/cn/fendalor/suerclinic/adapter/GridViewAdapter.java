package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/**
 * 发布页的图片网格，每格为方形图片
 */

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<Bitmap> data;
    private GridView gridView;

    public GridViewAdapter(Context context, List<Bitmap> data, GridView gridView) {
        this.context = context;
        this.data = data;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        int size = gridView.getColumnWidth();
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setImageBitmap(data.get(position));
        return imageView;
    }
}
