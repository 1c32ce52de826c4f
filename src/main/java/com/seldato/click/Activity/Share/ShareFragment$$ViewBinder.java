/*
 * Finds each view the fragment's layout must contain, casts it into the matching ShareFragment
 * field, and routes taps on id_my, id_konw and id_search to the fragment's single onViewClicked
 * handler. bind has to run once the layout is inflated, because the fragment's setup code
 * dereferences these fields right away. unbind clears the same eight fields when the view is torn
 * down; ShareFragment calls these from onCreateView and onDestroyView.
 */
package com.seldato.click.Activity.Share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldato.click.R;

public class ShareFragment$$ViewBinder<T extends com.seldato.click.Activity.Share.ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is missing from the layout; the quoted
    // text only names the field and method in that error message.
    view = finder.findRequiredView(source, R.id.id_lmiot_title_bar, "field 'mIdLmiotTitleBar'");
    target.mIdLmiotTitleBar = finder.castView(view, R.id.id_lmiot_title_bar, "field 'mIdLmiotTitleBar'");
    view = finder.findRequiredView(source, R.id.id_my, "field 'mIdMy' and method 'onViewClicked'");
    target.mIdMy = finder.castView(view, R.id.id_my, "field 'mIdMy'");
    // The debouncing listener ignores extra taps that arrive while a click is already being
    // handled, so a double tap opens only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_konw, "field 'mIdKonw' and method 'onViewClicked'");
    target.mIdKonw = finder.castView(view, R.id.id_konw, "field 'mIdKonw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_search, "field 'mIdSearch' and method 'onViewClicked'");
    target.mIdSearch = finder.castView(view, R.id.id_search, "field 'mIdSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_more, "field 'mIdMore'");
    target.mIdMore = finder.castView(view, R.id.id_more, "field 'mIdMore'");
    view = finder.findRequiredView(source, R.id.id_netscrollview, "field 'mIdNetscrollview'");
    target.mIdNetscrollview = finder.castView(view, R.id.id_netscrollview, "field 'mIdNetscrollview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the view references; ShareFragment's server callbacks
    // check mIdMore for null to detect that this has happened.
    target.mIdLmiotTitleBar = null;
    target.mIdMy = null;
    target.mIdKonw = null;
    target.mIdSearch = null;
    target.mRecyclerView = null;
    target.mIdMore = null;
    target.mIdNetscrollview = null;
    target.mRefreshLayout = null;
  }
}
