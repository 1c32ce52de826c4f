/*
 * Binds PermissionsActivity's title bar and content layout by looking each id up through the
 * Finder and casting it into the target's field, and clears both on unbind.
 */
package com.seldato.click.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seldato.click.R;

public class PermissionsActivity$$ViewBinder<T extends PermissionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description lets ButterKnife name the field when this view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdYideng168TitleBar'");
    target.mIdYideng168TitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdYideng168TitleBar'");
    view = finder.findRequiredView(source, R.id.id_releate, "field 'mIdReleate'");
    target.mIdReleate = finder.castView(view, R.id.id_releate, "field 'mIdReleate'");
  }

  /**
   * Nulling both fields lets the activity drop its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIdYideng168TitleBar = null;
    target.mIdReleate = null;
  }
}
