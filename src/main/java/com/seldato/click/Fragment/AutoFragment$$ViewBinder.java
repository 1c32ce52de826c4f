/*
 * Connects an AutoFragment to its inflated layout. bind looks up each required view by id in
 * source, casts it to the type of the matching field on target and stores it. For six of these
 * views it also installs a click listener that forwards to target.onViewClicked. unbind clears all
 * eighteen fields. AutoFragment calls bind through ButterKnife.bind in onCreateView and unbind
 * through ButterKnife.unbind in onDestroyView, so the fields hold views only between those two
 * calls.
 */
package com.seldato.click.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldato.click.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

/**
 * The type bound lets this binder fill any AutoFragment subclass, since every assignment goes
 * through fields declared on AutoFragment itself.
 */
public class AutoFragment$$ViewBinder<T extends AutoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below captures target, not view, so
    // reassigning view does not affect listeners already installed.
    View view;
    view = finder.findRequiredView(source, R.id.id_lmiot_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_lmiot_title_bar, "field 'mIdTitleBar'");
    // The description names both the field and the method because this view is also a click
    // target, so a missing id reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.id_new, "field 'mIdNew' and method 'onViewClicked'");
    target.mIdNew = finder.castView(view, R.id.id_new, "field 'mIdNew'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then calls doClick. All six listeners forward to the same onViewClicked, which
    // branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_help, "field 'mIdHelp' and method 'onViewClicked'");
    target.mIdHelp = finder.castView(view, R.id.id_help, "field 'mIdHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_as_web, "field 'mIdAsWeb' and method 'onViewClicked'");
    target.mIdAsWeb = finder.castView(view, R.id.id_as_web, "field 'mIdAsWeb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Status views such as this icon get no listener; only the ids listed in AutoFragment's
    // @OnClick receive one.
    view = finder.findRequiredView(source, R.id.id_as_yes, "field 'mIdAsYes'");
    target.mIdAsYes = finder.castView(view, R.id.id_as_yes, "field 'mIdAsYes'");
    view = finder.findRequiredView(source, R.id.id_as_no, "field 'mIdAsNo'");
    target.mIdAsNo = finder.castView(view, R.id.id_as_no, "field 'mIdAsNo'");
    view = finder.findRequiredView(source, R.id.id_as, "field 'mIdAs'");
    target.mIdAs = finder.castView(view, R.id.id_as, "field 'mIdAs'");
    view = finder.findRequiredView(source, R.id.id_as_bt, "field 'mIdAsBt' and method 'onViewClicked'");
    target.mIdAsBt = finder.castView(view, R.id.id_as_bt, "field 'mIdAsBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_yes, "field 'mIdFloatYes'");
    target.mIdFloatYes = finder.castView(view, R.id.id_float_yes, "field 'mIdFloatYes'");
    view = finder.findRequiredView(source, R.id.id_float_no, "field 'mIdFloatNo'");
    target.mIdFloatNo = finder.castView(view, R.id.id_float_no, "field 'mIdFloatNo'");
    view = finder.findRequiredView(source, R.id.id_float, "field 'mIdFloat'");
    target.mIdFloat = finder.castView(view, R.id.id_float, "field 'mIdFloat'");
    view = finder.findRequiredView(source, R.id.id_float_bt, "field 'mIdFloatBt' and method 'onViewClicked'");
    target.mIdFloatBt = finder.castView(view, R.id.id_float_bt, "field 'mIdFloatBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.id_xiaomi_layout_line, "field 'mIdXiaomiLayoutLine'");
    target.mIdXiaomiLayoutLine = view;
    view = finder.findRequiredView(source, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'");
    target.mIdXiaomiYes = finder.castView(view, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'");
    target.mIdXiaomiNo = finder.castView(view, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'");
    view = finder.findRequiredView(source, R.id.id_xiaomi, "field 'mIdXiaomi'");
    target.mIdXiaomi = finder.castView(view, R.id.id_xiaomi, "field 'mIdXiaomi'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt' and method 'onViewClicked'");
    target.mIdXiaomiBt = finder.castView(view, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup is the whole vendor row; checkMethod hides or shows it together with the
    // divider bound above.
    view = finder.findRequiredView(source, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'");
    target.mIdXiaomiLayout = finder.castView(view, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and keep a reference to
   * target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdNew = null;
    target.mIdHelp = null;
    target.mIdAsWeb = null;
    target.mIdAsYes = null;
    target.mIdAsNo = null;
    target.mIdAs = null;
    target.mIdAsBt = null;
    target.mIdFloatYes = null;
    target.mIdFloatNo = null;
    target.mIdFloat = null;
    target.mIdFloatBt = null;
    target.mIdXiaomiLayoutLine = null;
    target.mIdXiaomiYes = null;
    target.mIdXiaomiNo = null;
    target.mIdXiaomi = null;
    target.mIdXiaomiBt = null;
    target.mIdXiaomiLayout = null;
  }
}
