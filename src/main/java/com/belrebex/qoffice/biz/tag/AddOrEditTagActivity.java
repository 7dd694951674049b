/*
 * Reads the tag group from the intent's serializable extra and lists its name, followed by one
 * inert row per member.
 */
package com.belrebex.qoffice.biz.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

/**
 * A tag group to edit: its name and members.
 */
public class AddOrEditTagActivity extends SwipeBackActivity {

    public static void startActivity(Context context, TagGroupVO tagGroupVO) {
        context.startActivity(new Intent(context, AddOrEditTagActivity.class).putExtra("tagGroupVO", tagGroupVO));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must pass a TagGroupVO; the rows below read it without a null check.
        TagGroupVO tag = (TagGroupVO) getIntent().getSerializableExtra("tagGroupVO");
        LinearLayout column = SimplePage.create(this, getString(R.string.tag_edit_title));
        SimplePage.row(column, tag.getTagName(), null);
        for (UserVo user : tag.getTagUsers()) {
            SimplePage.row(column, user.name, null);
        }
    }
}
