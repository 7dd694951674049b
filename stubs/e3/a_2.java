// Stand-in for the WheelAdapter of the Android-PickerView wheel (com.contrarywind.adapter.WheelAdapter,
// renamed e3.a_2 by the shrinker; no registry here serves the library): the items a WheelView shows.
package e3;

public interface a_2<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
