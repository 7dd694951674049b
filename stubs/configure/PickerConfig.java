// Stand-in for PickerOptions of Android-PickerView (com.bigkoo.pickerview.configure, kept by the shrinker
// as configure.PickerConfig; not served here): the settings an OptionsPickerView is built from.
package configure;

import android.content.Context;

import listener.OptionsSelectListener;

public class PickerConfig {
    public Context context;
    public OptionsSelectListener selectListener;
    /** Confirm button text; empty means the default 确定. */
    public String confirmText;
    /** Colour of the confirm and cancel buttons. */
    public int buttonColor = 0xFF057DFF;
    /** Title colour; the picker shows no title text. */
    public int titleColor = 0xFF000000;
    /** Item text size, in dp. */
    public int textSize = 18;
    /** Item height as a multiple of the text size. */
    public float lineSpacing = 1.6f;
    /** The selected index of each wheel, applied by OptionsPickerView.d(). */
    public int option1;
    public int option2;
    public int option3;
}
