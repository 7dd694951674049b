// Stand-in for the OnItemSelectedListener of the Android-PickerView wheel
// (com.contrarywind.listener.OnItemSelectedListener, renamed g3.b_2 with its method a by the shrinker;
// not served here): told the new index when the user has moved a WheelView to another item.
package g3;

public interface b_2 {
    void a(int index);
}
