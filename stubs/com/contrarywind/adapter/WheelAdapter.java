// Stand-in for the WheelAdapter of the Android-PickerView wheel (com.contrarywind:wheelview; no registry
// here serves the library): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
