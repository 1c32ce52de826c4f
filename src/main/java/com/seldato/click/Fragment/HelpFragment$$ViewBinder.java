/*
 * Binds the help screen's title bar and web view from the inflated layout into the fragment's
 * fields, and nulls both fields on unbind. findRequiredView fails on a missing id, and its message
 * names the field.
 */
package com.seldato.click.Fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.seldato.click.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_lmiot_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_lmiot_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mWebView = null;
  }
}
