/*
 * Forwards each click, with the stored activity and the clicked view, to a static AboutUsActivity
 * handler fixed by the constructor index.
 */
package app.click;

import android.view.View;

import com.eldero.android.aboutus.AboutUsActivity;

// Click listener for the about page; the index selects the handler.
public final class AboutUsActionListener implements View.OnClickListener {
    public final int index;public final AboutUsActivity activity;
    public AboutUsActionListener(AboutUsActivity aboutUsActivity,int i){index=i;activity=aboutUsActivity;}
    @Override
    public void onClick(View view){
        // Only 0 picks onActionClick; any other value, negatives included, goes to
        // onExtraActionClick.
        switch(index){
            case 0: com.eldero.android.aboutus.AboutUsActivity.onActionClick(activity,view); break;
            default: com.eldero.android.aboutus.AboutUsActivity.onExtraActionClick(activity,view); break;
        }
    }
}
