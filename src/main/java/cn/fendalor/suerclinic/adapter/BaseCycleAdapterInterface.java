/*
 * Declares setting an item list, a real count, and position lookup.
 */
package cn.fendalor.suerclinic.adapter;

import java.util.List;

public interface BaseCycleAdapterInterface<Item> {
    void setItems(List<Item> items);

    int getRealCount();

    Item getItemObject(int position);
}
