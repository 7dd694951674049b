// Stand-in for the OnItemSelectedListener of the Android-PickerView wheel (com.contrarywind:wheelview;
// not served here): told the new index when the user has moved a WheelView to another item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
