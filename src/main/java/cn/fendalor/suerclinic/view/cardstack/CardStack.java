/*
 * A RelativeLayout with no behavior of its own beyond the layout-inflation constructor.
 */
package cn.fendalor.suerclinic.view.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 医生卡片叠放的容器
 */
public class CardStack extends RelativeLayout {
	public CardStack(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
