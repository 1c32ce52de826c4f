/*
 * Binds four required views from ShareSelfActivity's layout into its fields on bind: the title
 * bar, the list, the empty-state text and the pull-to-refresh container. On unbind it sets all
 * four back to null, so the activity's late callbacks can tell that its views are gone.
 */
package com.seldato.click.Activity.Share;

import android.view.View;

import butterknife.ButterKnife;

import com.seldato.click.R;

public class ShareSelfActivity$$ViewBinder<T extends com.seldato.click.Activity.Share.ShareSelfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_lmiot_title_bar, "field 'mIdLmiotTitleBar'");
    target.mIdLmiotTitleBar = finder.castView(view, R.id.id_lmiot_title_bar, "field 'mIdLmiotTitleBar'");
    // Each castView converts the found view to the type of its target field, so if a field's type
    // changes in the activity, the view with that id in the layout must change to match.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIdLmiotTitleBar = null;
    target.mRecyclerView = null;
    target.mIdEmpty = null;
    target.mRefreshLayout = null;
  }
}
