/*
 * Takes a list of UserVo through IntentWrapper and shows their names, one row each in the given
 * order, under a title that carries the count.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All the members of a list, by name.
 */
public class SelectAllMemberActivity extends AppBaseActivity {

    public static void startActivity(Activity act, List<UserVo> users) {
        Intent intent = new Intent(act, SelectAllMemberActivity.class);
        IntentWrapper.putExtra(intent, "users", users);
        act.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return R.layout.select_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        // For three users, the title is all_members formatted with 3.
        List<String> names = new ArrayList<>();
        // The "users" extra must be present, as startActivity puts it; the loop reads it without a
        // check.
        for (UserVo vo : (List<UserVo>) IntentWrapper.getExtra(getIntent(), "users")) {
            names.add(vo.getName());
        }
        ((TextView) findViewById(sansec.saas.R.id.title)).setText(getString(R.string.all_members, names.size()));
        ((ListView) findViewById(R.id.list_view)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
