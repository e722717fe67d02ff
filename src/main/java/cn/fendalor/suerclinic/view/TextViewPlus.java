/*
 * Resizes each compound drawable set in the layout to a square as tall as one text line. This
 * happens once, at construction.
 */
package cn.fendalor.suerclinic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图标与文字同高的TextView（布局中设置的drawableLeft等缩放为一行文字的高度）
 */

public class TextViewPlus extends TextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLineHeight reflects the text size at construction, so a later text size change does
        // not resize the icons.
        int size = getLineHeight();
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
            }
        }
        // The array order is left, top, right, bottom. setCompoundDrawables keeps the bounds just
        // set, whereas the WithIntrinsicBounds variant would reset them.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
