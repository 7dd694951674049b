/*
 * Binds the views and click handlers of a group member screen onto fields of GroupMemberActivity,
 * and clears them again on unbind. The constructor looks up each view under a root view and stores
 * it in the activity. For each clickable view it installs a debounced listener that calls the
 * matching activity method. Five clickable views are also kept here so unbind can detach their
 * listeners. unbind must run once, after binding; a second call throws.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.uban.R;

/**
 * Holds the bound activity and the clickable views until unbind; a null target marks the bindings
 * as already cleared.
 */
public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  private View searchClickView;

  private View deleteClickView;

  private View addClickView;

  private View contactClickView;

  private View backClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is not found under source; the quoted text names
    // the field or method in that error message.
    target.mListViewLayout = Utils.findRequiredView(source, R.id.list_layout, "field 'mListViewLayout'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'clickSearch'");
    target.mSearchView = view;
    searchClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // first one, so a fast double tap runs clickSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.mSearchText = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.et_search, "field 'mSearchText'", EditText.class);
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.img_delete, "field 'mSearchDeleteView' and method 'clickDelete'");
    target.mSearchDeleteView = view;
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.mSearchLayout = Utils.findRequiredView(source, R.id.et_search_layout, "field 'mSearchLayout'");
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.search_listView, "field 'mSearchListView'", ListView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'mTitleView'", TextView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.letter, "field 'mLetterView'", LetterView.class);
    target.noResultView = Utils.findRequiredView(source, com.belrebex.base.R.id.no_result_view, "field 'noResultView'");
    target.noResultTV = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_no_result, "field 'noResultTV'", TextView.class);
    view = Utils.findRequiredView(source, sansec.saas.R.id.add, "field 'mAddView' and method 'addMember'");
    target.mAddView = view;
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_detail, "field 'mContactView' and method 'clickContact'");
    // The listener goes on the raw view while the field gets it cast to TextView; castView throws
    // if the view at look_detail is not a TextView.
    target.mContactView = Utils.castView(view, R.id.look_detail, "field 'mContactView'", TextView.class);
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContact();
      }
    });
    // The back view is assigned to no activity field; it is looked up only to route its clicks to
    // clickBack and is tracked for unbinding.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'clickBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberActivity target = this.target;
    // target is nulled before anything else, so a later unbind call fails this check instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewLayout = null;
    target.mListView = null;
    target.mSearchView = null;
    target.mSearchText = null;
    target.mSearchDeleteView = null;
    target.mSearchLayout = null;
    target.mSearchListView = null;
    target.mTitleView = null;
    target.mLetterView = null;
    target.noResultView = null;
    target.noResultTV = null;
    target.mAddView = null;
    target.mContactView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    contactClickView.setOnClickListener(null);
    contactClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
