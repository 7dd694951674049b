/*
 * Holds typed references to the views of one system-message row: a SwipeLayout root holding
 * detail, source, time and title text views. inflate creates the row and passes it to bind. bind
 * looks up the four text views by ID and takes the swipe layout from the root itself. Any missing
 * text view makes bind throw NullPointerException naming its resource.
 */
package com.eldero.android.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.message.R;

public final class ItemMessageSystemBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final TextView messageDetailTv;

    @NonNull
    public final TextView messageSourceTv;

    /**
     * This field points to the same object as rootView, because bind takes it from the root and
     * not from a child lookup.
     */
    @NonNull
    public final SwipeLayout messageSwipe;

    @NonNull
    public final TextView messageTimeTv;

    @NonNull
    public final TextView messageTitleTv;

    private ItemMessageSystemBinding(@NonNull SwipeLayout rootView,
            @NonNull TextView messageDetailTv, @NonNull TextView messageSourceTv,
            @NonNull SwipeLayout messageSwipe, @NonNull TextView messageTimeTv,
            @NonNull TextView messageTitleTv) {
        this.rootView = rootView;
        this.messageDetailTv = messageDetailTv;
        this.messageSourceTv = messageSourceTv;
        this.messageSwipe = messageSwipe;
        this.messageTimeTv = messageTimeTv;
        this.messageTitleTv = messageTitleTv;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // For list rows a parent is normally passed with attachToParent false, so the row gets
        // layout params from the list without being added to it.
        View root = inflater.inflate(R.layout.item_message_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageSystemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break from this block keeps id set to the text view that was not found. The swipe step
        // between the lookups never breaks, so it never changes which ID is reported.
        missingId: {
            id = R.id.message_detail_tv;
            TextView messageDetailTv = ViewBindings.findChildViewById(rootView, id);
            if (messageDetailTv == null) {
                break missingId;
            }

            id = R.id.message_source_tv;
            TextView messageSourceTv = ViewBindings.findChildViewById(rootView, id);
            if (messageSourceTv == null) {
                break missingId;
            }

            // The swipe view is the root itself, so it needs no ID lookup or null check. The cast
            // fails with ClassCastException if the root is not a SwipeLayout.
            SwipeLayout messageSwipe = (SwipeLayout) rootView;

            id = R.id.message_time_tv;
            TextView messageTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTimeTv == null) {
                break missingId;
            }

            id = R.id.message_title_tv;
            TextView messageTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTitleTv == null) {
                break missingId;
            }

            // rootView and messageSwipe are passed the same view, so either field can be used to
            // control swiping on the row.
            return new ItemMessageSystemBinding((SwipeLayout) rootView, messageDetailTv,
                    messageSourceTv, messageSwipe, messageTimeTv, messageTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
