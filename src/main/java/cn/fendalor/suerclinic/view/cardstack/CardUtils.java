/*
 * Copies RelativeLayout parameters through the copy constructor, so edits to the copy leave the
 * source unchanged.
 */
package cn.fendalor.suerclinic.view.cardstack;

import android.widget.RelativeLayout;

public class CardUtils {
	/**
	 * 复制一份布局参数（宽高、边距与规则），供动画逐帧修改
	 */
	public static RelativeLayout.LayoutParams cloneParams(RelativeLayout.LayoutParams layoutParams) {
		return new RelativeLayout.LayoutParams(layoutParams);
	}
}
