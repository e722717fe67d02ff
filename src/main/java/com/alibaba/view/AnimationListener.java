/*
 * Callbacks without arguments for the start, update, cancel and end stages of an animation.
 */
package com.alibaba.view;

interface AnimationListener {

	void onAnimationStart();

	void onAnimationUpdate();

	void onAnimationCancel();

	void onAnimationEnd();

}
