package com.seldato.click.Activity.Share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldato.click.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareSelfActivity$$ViewBinder<T extends com.seldato.click.Activity.Share.ShareSelfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_lmiot_title_bar, "field 'mIdLmiotTitleBar'");
    target.mIdLmiotTitleBar = finder.<LmiotTitleBar>castView(view, R.id.id_lmiot_title_bar, "field 'mIdLmiotTitleBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.<TextView>castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIdLmiotTitleBar = null;
    target.mRecyclerView = null;
    target.mIdEmpty = null;
    target.mRefreshLayout = null;
  }
}
