/*
 * Binds MainActivity's fragment container and bottom navigation bar: each id is looked up through
 * the Finder, cast into the target's field, and both fields are cleared again on unbind.
 */
package com.seldato.click.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seldato.click.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description lets ButterKnife name the field when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    target.mIdMainFramelayout = finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
    target.mNavigation = finder.castView(view, R.id.navigation, "field 'mNavigation'");
  }

  /**
   * Nulling both fields stops the activity from holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIdMainFramelayout = null;
    target.mNavigation = null;
  }
}
