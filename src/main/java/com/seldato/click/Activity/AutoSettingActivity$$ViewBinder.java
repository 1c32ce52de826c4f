/*
 * ButterKnife view binder for AutoSettingActivity. bind() looks up seven views by id, casts them
 * into the activity's fields and gives five of them debounced click listeners, all of which
 * forward to onViewClicked. unbind() nulls every bound field again. The ids and field names must
 * match the @Bind and @OnClick annotations in the activity.
 */
package com.seldato.click.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldato.click.R;

public class AutoSettingActivity$$ViewBinder<T extends com.seldato.click.Activity.AutoSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdYideng168TitleBar'");
    target.mIdYideng168TitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdYideng168TitleBar'");
    view = finder.findRequiredView(source, R.id.id_show_clickview_switch, "field 'mIdShowClickviewSwitch' and method 'onViewClicked'");
    target.mIdShowClickviewSwitch = finder.castView(view, R.id.id_show_clickview_switch, "field 'mIdShowClickviewSwitch'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_show_clickview_layout, "field 'mIdShowClickviewLayout' and method 'onViewClicked'");
    target.mIdShowClickviewLayout = finder.castView(view, R.id.id_show_clickview_layout, "field 'mIdShowClickviewLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_app_switch, "field 'mIdAppSwitch' and method 'onViewClicked'");
    target.mIdAppSwitch = finder.castView(view, R.id.id_app_switch, "field 'mIdAppSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_app_layout, "field 'mIdAppLayout' and method 'onViewClicked'");
    target.mIdAppLayout = finder.castView(view, R.id.id_app_layout, "field 'mIdAppLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_reset_layout, "field 'mIdResetLayout' and method 'onViewClicked'");
    target.mIdResetLayout = finder.castView(view, R.id.id_reset_layout, "field 'mIdResetLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // This view gets no click listener; the activity uses it only to apply a status-bar margin.
    view = finder.findRequiredView(source, R.id.id_releate, "field 'mIdReleate'");
    target.mIdReleate = finder.castView(view, R.id.id_releate, "field 'mIdReleate'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbind means the activity no longer holds references to the views.
    target.mIdYideng168TitleBar = null;
    target.mIdShowClickviewSwitch = null;
    target.mIdShowClickviewLayout = null;
    target.mIdAppSwitch = null;
    target.mIdAppLayout = null;
    target.mIdResetLayout = null;
    target.mIdReleate = null;
  }
}
