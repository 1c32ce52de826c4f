/*
 * Builds and shows the app's dialogs: plain centered ones, overlay ones that can appear over other
 * apps, bottom sheets, two-button confirm dialogs, and a searchable list of saved AutoBean entries
 * that can be run. The create methods set up a Dialog's window, show it, and return it. The show
 * methods call them, look up views by id, fill in the text and attach listeners. Each show method
 * keeps its dialog in one static field and first dismisses whatever that field still shows, so
 * only one dialog from the show methods is on screen at a time. The list dialog and its adapter
 * also share a static search text, which decides which part of each name is drawn in red.
 */
package com.seldato.click.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldato.click.Activity.MainActivity;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.DoAutoBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.R;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LayoutDialogUtil {

    /**
     * Shared by every show method and read by their click listeners when a click happens. Each new
     * show call dismisses the dialog held here and overwrites the field, so a listener dismisses
     * whatever dialog was stored last.
     */
    private static Dialog dialog;

    /**
     * Returns a dialog that is already showing, centered and sized to its content, as an ordinary
     * window of the given context. Any exception during setup is printed and swallowed, so the
     * caller always gets a non-null Dialog, though it may be unshown or only partly configured.
     */
    public static Dialog createDailog(Context context, @LayoutRes int res) {
        final Dialog dialog = new Dialog(context);
        try {
            // The no-title feature has to be requested before setContentView, because Android
            // rejects feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(res);
            Window window = dialog.getWindow();
            // Leaves the soft keyboard in whatever state it had, so opening the dialog neither
            // raises nor hides it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // 设置宽度
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Changes made to lp reach the window only once they are written back with
            // setAttributes.
            window.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Same centered dialog, but with an overlay window type, so it can be shown without an
     * activity window. If CheckUtil.checkOp returns false, the float permission settings page is
     * opened first, yet the code still tries to show the dialog. A failure there is caught and
     * opens the same settings page again.
     */
    public static Dialog createSysDailog(Context context, @LayoutRes int res) {
        final Dialog dialog = new Dialog(context);
        if (!CheckUtil.checkOp(context)) {
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(res);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // From O onward, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // 设置宽度
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
        }
        return dialog;
    }

    /**
     * Bottom-anchored dialog using ActionSheetDialogStyle, as wide as the screen and as tall as
     * its content. With isSystem true it gets the same permission check and overlay window type as
     * createSysDailog; with false it stays an ordinary window of context. Unlike the centered
     * dialogs it sets no background drawable, leaving the look to the style. Failures are only
     * printed.
     */
    public static Dialog createBottomDailog(Context context, @LayoutRes int res, boolean isSystem) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if (isSystem) {
            if (!CheckUtil.checkOp(context)) {
                ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
            }
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(res);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            if (isSystem) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            // 设置宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Same as createBottomDailog except that the height is MATCH_PARENT as well, so the dialog
     * fills the screen while keeping bottom gravity.
     */
    public static Dialog createBottomDailogNew(Context context, @LayoutRes int res, boolean isSystem) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if (isSystem) {
            if (!CheckUtil.checkOp(context)) {
                ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
            }
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(res);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            if (isSystem) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            // 设置宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Two-button confirm dialog on dialog_vip_sure. isSystem chooses createSysDailog over
     * createDailog, and contentRed and contentCenter change only the body text. Because it is not
     * cancelable, back presses cannot close it and the buttons are the only exits. Cancel reports
     * false and sure reports true to the optional listener, each after a vibration and a
     * dismissal.
     */
    public static void showVIPDialog(final Context context, String title, String content, boolean contentRed, boolean contentCenter,
                                     String tvCancel, String tvSure, final OnResultClickListener onResultClickListener, boolean isSystem) {
        try {
            // Dismissing before the field is overwritten keeps an earlier dialog from staying on
            // screen once its reference is lost.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (isSystem) {
                dialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_vip_sure);
            } else {
                dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_vip_sure);
            }
            dialog.setCancelable(false);
            final TextView tv_title = dialog.findViewById(R.id.tv_title);
            final TextView tv_content = dialog.findViewById(R.id.id_content);
            final TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            final TextView tv_sure = dialog.findViewById(R.id.tv_sure);
            tv_title.setText(title);
            tv_content.setText(content);
            if (contentRed) {
                tv_content.setTextColor(Color.RED);
            }
            if (contentCenter) {
                tv_content.setGravity(Gravity.CENTER);
            }
            tv_cancel.setText(tvCancel);
            tv_sure.setText(tvSure);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm dialog on dialog_clickhand_sure with an extra number field prefilled from
     * DataUtil.getHandClickTime. Each edit is saved at once, so the stored value follows the
     * typing and is kept whether sure or cancel is pressed. The buttons then behave as in
     * showVIPDialog.
     */
    public static void showClickHandDialog(final Context context, String title, String content, boolean contentRed, boolean contentCenter,
                                           String tvCancel, String tvSure, final OnResultClickListener onResultClickListener, boolean isSystem) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (isSystem) {
                dialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_clickhand_sure);
            } else {
                dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_clickhand_sure);
            }
            dialog.setCancelable(false);
            final TextView tv_title = dialog.findViewById(R.id.tv_title);
            final TextView tv_content = dialog.findViewById(R.id.id_content);
            final TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            final TextView tv_sure = dialog.findViewById(R.id.tv_sure);
            final EditText editText = dialog.findViewById(R.id.editText);
            editText.setText(DataUtil.getHandClickTime(MyApp.getContext()) + "");
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Text that is not an int, including an empty field after every digit is
                        // deleted, makes parseInt throw; the toast is shown and the stored time is
                        // left unchanged. For example, typing 150 saves 1, then 15, then 150.
                        int time = Integer.parseInt(charSequence.toString());
                        DataUtil.setHandClickTime(MyApp.getContext(), time);
                    } catch (Exception e) {
                        ToastUtil.err("请输入合理数字");
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            tv_title.setText(title);
            tv_content.setText(content);
            if (contentRed) {
                tv_content.setTextColor(Color.RED);
            }
            if (contentCenter) {
                tv_content.setGravity(Gravity.CENTER);
            }
            tv_cancel.setText(tvCancel);
            tv_sure.setText(tvSure);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Plain two-button confirm dialog on dialog_xy_sure, built and wired the same way as
     * showVIPDialog.
     */
    public static void showSureDialog(final Context context, String title, String content, boolean contentRed, boolean contentCenter,
                                      String tvCancel, String tvSure, final OnResultClickListener onResultClickListener, boolean isSystem) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (isSystem) {
                dialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_xy_sure);
            } else {
                dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_xy_sure);
            }
            dialog.setCancelable(false);
            final TextView tv_title = dialog.findViewById(R.id.tv_title);
            final TextView tv_content = dialog.findViewById(R.id.id_content);
            final TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            final TextView tv_sure = dialog.findViewById(R.id.tv_sure);
            tv_title.setText(title);
            tv_content.setText(content);
            if (contentRed) {
                tv_content.setTextColor(Color.RED);
            }
            if (contentCenter) {
                tv_content.setGravity(Gravity.CENTER);
            }
            tv_cancel.setText(tvCancel);
            tv_sure.setText(tvSure);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current search text of the list dialog. It is written by the search watcher and by setData,
     * and read by DialogAutoAdapter.getView for highlighting; null or empty means nothing is
     * highlighted.
     */
    private static String mSearchName;
    private static  Intent intent;

    /**
     * Overlay dialog listing every AutoBean returned by AutoBeanSqlUtil.searchAll, with a search
     * field, a close button, a home button and a run button on each row. The list is loaded once
     * when the dialog opens, and searches filter that snapshot in memory without querying again.
     */
    public static void showAutoList(final Context context) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_show_auto_list);
            ImageView iv_close = dialog.findViewById(R.id.id_close);
            ImageView iv_home = dialog.findViewById(R.id.id_home);
            EditText editText = dialog.findViewById(R.id.id_search_edit);
            ListView listView = dialog.findViewById(R.id.id_listview);
            final List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            // A new list starts with an empty search field, so nothing is highlighted.
            mSearchName = null;
            // The adapter starts with the same autoBeanList the watcher filters from, so both work
            // on the one loaded snapshot.
            final DialogAutoAdapter dialogAutoAdapter = new DialogAutoAdapter(context, autoBeanList);
            listView.setAdapter(dialogAutoAdapter);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    mSearchName = charSequence.toString();
                    // Clearing the field restores the full list and passes null, so the adapter
                    // stops highlighting.
                    if (TextUtils.isEmpty(mSearchName)) {
                        if (dialogAutoAdapter != null) {
                            dialogAutoAdapter.setData(autoBeanList, null);
                        }
                    } else {
                        // Each keystroke filters the full list again rather than the previous
                        // result, using a case-sensitive substring match on getAutoName. For
                        // example, with "Tap A" and "tap B", typing "Tap" keeps only "Tap A". If
                        // the loaded list is null or empty, the adapter is not refreshed.
                        List<AutoBean> autoBeanList2 = new ArrayList<>();
                        if (autoBeanList != null && autoBeanList.size() > 0) {
                            for (AutoBean autoBean : autoBeanList) {
                                if (autoBean.getAutoName().contains(mSearchName)) {
                                    autoBeanList2.add(autoBean);
                                }
                            }
                            if (dialogAutoAdapter != null) {
                                dialogAutoAdapter.setData(autoBeanList2, mSearchName);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                }
            });
            iv_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    intent = new Intent(MyApp.getContext(), MainActivity.class);
                    // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
                    // needed to start MainActivity from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getInstance().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapter for the list dialog. It holds whatever list it was last given and reads the shared
     * search text on each getView call. Row positions are used directly as indexes into mList.
     */
    private static class DialogAutoAdapter extends BaseAdapter {

        private List<AutoBean> mList;
        private Context mContext;

        public DialogAutoAdapter(Context mContext, List<AutoBean> list) {
            this.mContext = mContext;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Every call inflates a fresh row and ignores the recycled view, so each row's color,
            // text and listener are set from scratch.
            View view1 = view.inflate(MyApp.getContext(), R.layout.item_dialog_auto, null);
            ImageView cbBg = view1.findViewById(R.id.cb_bg);
            TextView tvName = view1.findViewById(R.id.id_name);
            TextView tvTimes = view1.findViewById(R.id.id_repeat);
            TextView tvExecute = view1.findViewById(R.id.id_execute);
            final AutoBean autoBean = mList.get(i);
            // Colors cycle every five rows by position in the list currently shown, so filtering
            // can change an entry's color. For example, row 7 gives 7 % 5 = 2 and gets
            // auto_color_time, and row 5 gives 0 and gets auto_color_text.
            int num = i % 5;
            if (num == 4) {
                cbBg.setBackgroundResource(R.drawable.auto_color_other);
            } else if (num == 3) {
                cbBg.setBackgroundResource(R.drawable.auto_color_play);
            } else if (num == 2) {
                cbBg.setBackgroundResource(R.drawable.auto_color_time);
            } else if (num == 1) {
                cbBg.setBackgroundResource(R.drawable.auto_color_screen);
            } else {
                cbBg.setBackgroundResource(R.drawable.auto_color_text);
            }
            /****************************名字***********************************************/
            String autoName = autoBean.getAutoName();
            if (TextUtils.isEmpty(mSearchName)) {
                tvName.setText(autoName);
            } else {
                // String.replace wraps every occurrence of the search text in a red font tag, and
                // Html.fromHtml turns the tags into styling. For example, the name "tap tap"
                // searched with "tap" shows both words in red.
                String nameAfter = autoName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                tvName.setText(Html.fromHtml(nameAfter));
            }
            int repeatNum = autoBean.getRepeatNum();
            // A stored repeat count of 0 is shown as 1, and -1 is shown with the wx string instead
            // of a number. The label is r_tt, then the count, then ts: for example, 0 shows r_tt +
            // "1" + ts and 5 shows r_tt + "5" + ts.
            if (repeatNum == 0) {
                repeatNum = 1;
            }
            tvTimes.setText(mContext.getString(R.string.r_tt) + (repeatNum == -1 ? mContext.getString(R.string.wx) : repeatNum + "") + mContext.getString(R.string.ts));
            tvExecute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Running a row first closes the list through the shared dialog field. It then
                    // posts a DoAutoBean carrying this row's entry with 101 and 0 on the default
                    // EventBus, for whichever subscriber handles that event.
                    dialog.dismiss();
                    //执行
                    EventBus.getDefault().post(new DoAutoBean(101, autoBean, 0));
                }
            });
            return view1;
        }

        /**
         * Replaces the shown list and the shared search text together, then redraws, so the
         * highlighting always matches the filter that produced the list.
         */
        public void setData(List<AutoBean> list, String name) {
            this.mList = list;
            LayoutDialogUtil.mSearchName = name;
            notifyDataSetChanged();
        }

    }


    /**
     * Result callback of the confirm dialogs: isSure is true for the sure button and false for
     * cancel.
     */
    public interface OnResultClickListener {
        void result(boolean isSure);
    }

}
