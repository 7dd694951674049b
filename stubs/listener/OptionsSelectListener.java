// Stand-in for OnOptionsSelectListener of Android-PickerView (com.bigkoo.pickerview.listener, kept by the
// shrinker as listener.OptionsSelectListener; not served here): the indexes chosen on an OptionsPickerView.
package listener;

public interface OptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3);
}
