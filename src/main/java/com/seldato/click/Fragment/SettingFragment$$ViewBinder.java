/*
 * Binds the settings screen's views into SettingFragment's fields and sends clicks on seven of
 * them to the fragment's single onViewClicked handler, which branches on the clicked view's id.
 * unbind nulls all twelve fields but leaves the click listeners set on the views.
 */
package com.seldato.click.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldato.click.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused. Each view is looked up, cast into its field and, if clickable, given a
    // listener before the next lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.auto_icon, "field 'mAutoIcon'");
    target.mAutoIcon = finder.castView(view, R.id.auto_icon, "field 'mAutoIcon'");
    view = finder.findRequiredView(source, R.id.id_user_id, "field 'mIdUserId'");
    target.mIdUserId = finder.castView(view, R.id.id_user_id, "field 'mIdUserId'");
    view = finder.findRequiredView(source, R.id.id_user_detail, "field 'mIdUserDetail'");
    target.mIdUserDetail = finder.castView(view, R.id.id_user_detail, "field 'mIdUserDetail'");
    // For clickable views the failure message names both the field and the method, saying what
    // needed the view.
    view = finder.findRequiredView(source, R.id.id_bt_us, "field 'mIdBtUs' and method 'onViewClicked'");
    target.mIdBtUs = finder.castView(view, R.id.id_bt_us, "field 'mIdBtUs'");
    // DebouncingOnClickListener passes a click on only when no other click was just handled, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final so the anonymous listener can reach it, and the clicked view is passed
        // on for the id switch.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare' and method 'onViewClicked'");
    target.mIdBtShare = finder.castView(view, R.id.id_bt_share, "field 'mIdBtShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The version label only receives a field and gets no listener.
    view = finder.findRequiredView(source, R.id.id_version, "field 'mIdVersion'");
    target.mIdVersion = finder.castView(view, R.id.id_version, "field 'mIdVersion'");
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_exit, "field 'mIdExit' and method 'onViewClicked'");
    target.mIdExit = finder.castView(view, R.id.id_exit, "field 'mIdExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title bar is bound only as a field and gets no click listener here.
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdYideng168TitleBar'");
    target.mIdYideng168TitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdYideng168TitleBar'");
    view = finder.findRequiredView(source, R.id.id_bt_permission, "field 'mIdBtPermission' and method 'onViewClicked'");
    target.mIdBtPermission = finder.castView(view, R.id.id_bt_permission, "field 'mIdBtPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. Each listener still references target for as long as its view
    // exists.
    target.mAutoIcon = null;
    target.mIdUserId = null;
    target.mIdUserDetail = null;
    target.mIdBtUs = null;
    target.mIdBtShare = null;
    target.mIdServer = null;
    target.mIdPrivate = null;
    target.mIdVersion = null;
    target.mIdBtUpdate = null;
    target.mIdExit = null;
    target.mIdYideng168TitleBar = null;
    target.mIdBtPermission = null;
  }
}
