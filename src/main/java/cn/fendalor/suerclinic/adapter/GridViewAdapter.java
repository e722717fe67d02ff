/*
 * Fills a grid with one square cell per bitmap in the list. Each cell holds a centre-cropped image
 * with an "add image" label on top, and the label shows only on the last cell. The list is kept by
 * reference, so the caller edits it and refreshes the grid.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 发布页的图片网格，每格为方形图片，最后一格为添加按钮
 */

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<Bitmap> data;
    private GridView gridView;

    /**
     * The grid is kept so each cell can be sized to its column width.
     */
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
        // A recycled cell already has its image at child 0 and its label at child 1, and the code
        // below relies on that order.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView);
            TextView word = new TextView(context);
            word.setText("添加图片");
            cell.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Width and height both use the column width, which makes the cell square.
        int size = gridView.getColumnWidth();
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ((ImageView) cell.getChildAt(0)).setImageBitmap(data.get(position));
        // With four bitmaps, positions 0 to 2 hide the label and position 3 shows it, so the last
        // bitmap acts as the add button.
        cell.getChildAt(1).setVisibility(position == data.size() - 1 ? View.VISIBLE : View.GONE);
        return cell;
    }
}
