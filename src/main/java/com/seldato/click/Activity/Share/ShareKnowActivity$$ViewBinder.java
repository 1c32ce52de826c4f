/*
 * Binds the layout's title bar to the activity's mIdTitleBar field on bind and sets that field
 * back to null on unbind, so the activity stops holding the view.
 */
package com.seldato.click.Activity.Share;

import android.view.View;

import butterknife.ButterKnife;

import com.seldato.click.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class ShareKnowActivity$$ViewBinder<T extends com.seldato.click.Activity.Share.ShareKnowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the source has no id_title_bar
    // view.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
  }
}
