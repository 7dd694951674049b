/*
 * Connects the views of a CreateGroupActivity to its fields and its click handler. The source
 * view, by default the window's decor view, is searched for each required id. Each view found is
 * cast to its field's type and assigned, and seven of them get a debouncing listener that forwards
 * every tap to target.onViewClicked, which tells the views apart by id. The listened views are
 * also kept in this object so unbind can detach them; unbind may run only once, after
 * construction.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.uban.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to reject a second call.
   */
  private CreateGroupActivity target;

  /**
   * This field and the six view fields after it keep each view whose click listener the
   * constructor set, so unbind can clear those listeners later.
   */
  private View view2131297672;

  private View view2131296544;

  private View view2131296375;

  private View view2131297185;

  private View view2131297709;

  private View view2131299503;

  private View view2131296552;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // The whole window is the search root, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", NoneEmojiEditText.class);
    // This view is both a field and a click source: it is looked up once, cast for the field, then
    // kept here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.group_all_layout, "field 'groupAllLayout' and method 'onViewClicked'");
    target.groupAllLayout = Utils.castView(view, R.id.group_all_layout, "field 'groupAllLayout'", TextView.class);
    view2131297672 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout' and method 'onViewClicked'");
    target.avatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'avatarLayout'", LinearLayout.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_member, "field 'addNewMember' and method 'onViewClicked'");
    target.addNewMember = Utils.castView(view, R.id.add_new_member, "field 'addNewMember'", FontIcon.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_member, "field 'deleteMember' and method 'onViewClicked'");
    target.deleteMember = Utils.castView(view, R.id.delete_member, "field 'deleteMember'", FontIcon.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupTypeName = Utils.findRequiredViewAsType(source, R.id.group_type_name, "field 'groupTypeName'", TextView.class);
    target.groupDesc = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDesc'", TextView.class);
    // This view and the next two have only a click handler and no activity field, so this object
    // holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.group_type_layout, "method 'onViewClicked'");
    view2131297709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131299503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // A second call throws instead of passing silently, because the fields below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; activity code that reads
    // these fields after unbind sees null.
    target.groupName = null;
    target.groupAllLayout = null;
    target.avatarLayout = null;
    target.addNewMember = null;
    target.deleteMember = null;
    target.groupTypeName = null;
    target.groupDesc = null;

    // Each listener is removed before its view reference is dropped, since every anonymous
    // listener holds the target activity.
    view2131297672.setOnClickListener(null);
    view2131297672 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297709.setOnClickListener(null);
    view2131297709 = null;
    view2131299503.setOnClickListener(null);
    view2131299503 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
