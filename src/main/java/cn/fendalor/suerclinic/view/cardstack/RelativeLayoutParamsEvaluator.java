/*
 * Blends two RelativeLayout.LayoutParams for an animator by interpolating only the four margins;
 * every other field comes from the copy of the start value.
 */
package cn.fendalor.suerclinic.view.cardstack;

import android.animation.TypeEvaluator;
import android.widget.RelativeLayout;

public class RelativeLayoutParamsEvaluator implements TypeEvaluator<RelativeLayout.LayoutParams> {
	@Override
	public RelativeLayout.LayoutParams evaluate(float fraction, RelativeLayout.LayoutParams startValue,
												RelativeLayout.LayoutParams endValue) {
		RelativeLayout.LayoutParams result = CardUtils.cloneParams(startValue);

		// Each margin is start plus the difference times fraction, and the int cast truncates:
		// left 10 to 30 at fraction 0.33 gives 10 + 6.6 = 16.6, stored as 16.
		result.leftMargin = (int)(result.leftMargin + (endValue.leftMargin - startValue.leftMargin) * fraction);
		result.rightMargin = (int)(result.rightMargin + (endValue.rightMargin - startValue.rightMargin) * fraction);
		result.topMargin = (int)(result.topMargin + (endValue.topMargin - startValue.topMargin) * fraction);
		result.bottomMargin = (int)(result.bottomMargin + (endValue.bottomMargin - startValue.bottomMargin) * fraction);

		return result;
	}
}
