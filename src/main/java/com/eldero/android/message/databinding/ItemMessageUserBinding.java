/*
 * Holds typed references to the views of one user-message row: a SwipeLayout root with delete and
 * item images, a separator view, and subtext, title and type text views. inflate creates the row
 * and passes it to bind. bind looks up six children by ID and uses the root itself as the swipe
 * layout. It returns a binding only when every lookup succeeds and otherwise throws
 * NullPointerException naming the first missing ID.
 */
package com.eldero.android.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.message.R;

public final class ItemMessageUserBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final ImageView messageDeleteIv;

    @NonNull
    public final ImageView messageItemIv;

    @NonNull
    public final View messageItemLine;

    @NonNull
    public final TextView messageSubtxtTv;

    /**
     * This is the same object as rootView, because bind takes it from the root and not from a
     * child lookup.
     */
    @NonNull
    public final SwipeLayout messageSwipe;

    @NonNull
    public final TextView messageTitleTv;

    @NonNull
    public final TextView messageTypeTv;

    private ItemMessageUserBinding(@NonNull SwipeLayout rootView,
            @NonNull ImageView messageDeleteIv, @NonNull ImageView messageItemIv,
            @NonNull View messageItemLine, @NonNull TextView messageSubtxtTv,
            @NonNull SwipeLayout messageSwipe, @NonNull TextView messageTitleTv,
            @NonNull TextView messageTypeTv) {
        this.rootView = rootView;
        this.messageDeleteIv = messageDeleteIv;
        this.messageItemIv = messageItemIv;
        this.messageItemLine = messageItemLine;
        this.messageSubtxtTv = messageSubtxtTv;
        this.messageSwipe = messageSwipe;
        this.messageTitleTv = messageTitleTv;
        this.messageTypeTv = messageTypeTv;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is never attached during inflation. With attachToParent true the root is added
        // to the parent afterwards, which requires the parent to be non-null.
        View root = inflater.inflate(R.layout.item_message_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageUserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run in field order, and a break leaves id holding the first view not found.
        // For example, if message_item_line is absent, both image lookups succeed and the error
        // names message_item_line.
        missingId: {
            id = R.id.message_delete_iv;
            ImageView messageDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (messageDeleteIv == null) {
                break missingId;
            }

            id = R.id.message_item_iv;
            ImageView messageItemIv = ViewBindings.findChildViewById(rootView, id);
            if (messageItemIv == null) {
                break missingId;
            }

            id = R.id.message_item_line;
            // The separator is looked up as a plain View, so any view type under this ID is
            // accepted.
            View messageItemLine = ViewBindings.findChildViewById(rootView, id);
            if (messageItemLine == null) {
                break missingId;
            }

            id = R.id.message_subtxt_tv;
            TextView messageSubtxtTv = ViewBindings.findChildViewById(rootView, id);
            if (messageSubtxtTv == null) {
                break missingId;
            }

            // No lookup happens here: the root is cast to SwipeLayout, so this step cannot break
            // out, and it throws ClassCastException if the root has another type.
            SwipeLayout messageSwipe = (SwipeLayout) rootView;

            id = R.id.message_title_tv;
            TextView messageTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTitleTv == null) {
                break missingId;
            }

            id = R.id.message_type_tv;
            TextView messageTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTypeTv == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as messageSwipe, so both fields refer to
            // the same view.
            return new ItemMessageUserBinding((SwipeLayout) rootView, messageDeleteIv, messageItemIv,
                    messageItemLine, messageSubtxtTv, messageSwipe, messageTitleTv, messageTypeTv);
        }
        // Reached only through a break, when id names the child that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
