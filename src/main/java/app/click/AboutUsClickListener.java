/*
 * Forwards each click, with the stored activity and the clicked view, to a static AboutUsActivity
 * handler fixed by the constructor index.
 */
package app.click;

import android.view.View;

import com.eldero.android.aboutus.AboutUsActivity;

// Click listener for the about page; the index selects the handler.
public final class AboutUsClickListener implements View.OnClickListener {
    public final int index;public final AboutUsActivity activity;
    public AboutUsClickListener(AboutUsActivity aboutUsActivity,int i){index=i;activity=aboutUsActivity;}
    @Override
    public void onClick(View view){
        // Only 0 picks onEntryClick; any other value, negatives included, goes to onDetailClick.
        switch(index){
            case 0: com.eldero.android.aboutus.AboutUsActivity.onEntryClick(activity,view); break;
            default: com.eldero.android.aboutus.AboutUsActivity.onDetailClick(activity,view); break;
        }
    }
}
