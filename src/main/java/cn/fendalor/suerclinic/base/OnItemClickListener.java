/*
 * Callback for a tapped list item, giving its value, the tapped view's id and the item's position.
 */
package cn.fendalor.suerclinic.base;

/**
 * Item点击
 */

public interface OnItemClickListener<V> {
    void onItemClick(V itemValue,int viewId, int position);
}
