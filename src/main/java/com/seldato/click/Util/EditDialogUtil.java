/*
 * Builds alert dialogs in code with one theme and sends each through show, which can make it an
 * overlay window, adds an input view with padding and can pin it to the bottom at full width. The
 * input dialogs read their EditText only when the positive button is pressed and pass the result
 * to a callback; the confirm dialog reports either button; the menu reports the tapped row's index
 * from an adapter that builds its rows in code.
 */
package com.seldato.click.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Small dialogs built in code: text input, id input, confirm and a bottom menu. With isSystem
 * true the dialog is an overlay window, so it can open from a service or the application context.
 * Cancel only closes an input dialog; nothing is handed on.
 */
public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();
    /**
     * Every builder in this class uses this theme.
     */
    public static final int THEME = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    //输入框，确定时把文字交给editMethod
    public void edit(Context context, int inputType, String title, String hint, String text, final EditMethod editMethod, boolean isSystem) {
        // The returned EditText has its cursor after the preset text.
        final EditText editText = createEdit(context, inputType, hint, text);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, THEME).setTitle(title)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> editMethod.edit(editText.getText().toString()));
        // The EditText goes to show as the dialog's view; false keeps the dialog centered.
        show(context, builder, editText, isSystem, false);
    }

    //输入多个ID（用逗号或空格隔开），确定时交出不重复的ID
    public void share(Context context, int inputType, String title, String hint, String text, final ShareEditMethod shareEditMethod, boolean isSystem) {
        final EditText editText = createEdit(context, inputType, hint, text);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, THEME).setTitle(title)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // LinkedHashSet drops repeated ids but keeps first-seen order: "a, b，a  c"
                    // gives [a, b, c].
                    Set<String> idSet = new LinkedHashSet<>();
                    // Any run of ASCII or full-width commas and whitespace separates ids. A
                    // leading separator yields an empty first piece, skipped below, so blank input
                    // hands on an empty set.
                    for (String id : editText.getText().toString().split("[,，\\s]+")) {
                        if (!id.isEmpty()) {
                            idSet.add(id);
                        }
                    }
                    shareEditMethod.edit(idSet);
                });
        show(context, builder, editText, isSystem, false);
    }

    //确认弹窗，iconRes为0时不显示图标
    public void sureDialog(Context context, String title, String content, int iconRes, final setOnSureListener onSureListener, boolean isSystem) {
        // Both buttons call back, so the listener hears false on cancel; closing by back or an
        // outside tap calls neither.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, THEME).setTitle(title).setMessage(content).setIcon(iconRes)
                .setNegativeButton("取消", (dialog, which) -> onSureListener.sureClick(false))
                .setPositiveButton("确定", (dialog, which) -> onSureListener.sureClick(true));
        show(context, builder, null, isSystem, false);
    }

    /**
     * A menu at the bottom of the screen: each row shows its icon, name and, when given, the tip
     * under the name. A tap closes it and hands on the row's index. When cancelable is false only
     * a row or the cancel button closes it.
     */
    public void buttomMenuDialog(final Context context, List<MenuBean> menuList, final OnMenuClickListener onMenuClickListener, boolean isSystem, boolean cancelable) {
        // Layout resource 0 is never inflated, since getView is overridden to build every row.
        ArrayAdapter<MenuBean> adapter = new ArrayAdapter<MenuBean>(context, 0, menuList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so each call builds a new row.
                return createMenuRow(context, getItem(position));
            }
        };
        // Rows appear in menuList order, so the index handed on is the position in menuList.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, THEME)
                .setAdapter(adapter, (dialog, which) -> onMenuClickListener.click(which))
                .setNegativeButton("取消", null)
                .setCancelable(cancelable);
        // true pins the window to the bottom and widens it to full width once shown.
        show(context, builder, null, isSystem, true);
    }

    private EditText createEdit(Context context, int inputType, String hint, String text) {
        EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        // The cursor goes after any preset text, so typing appends to it.
        editText.setSelection(editText.length());
        return editText;
    }

    private View createMenuRow(Context context, MenuBean menuBean) {
        // At density 2, pad is 24 px: rows get 48 px at the sides and 24 px top and bottom, and
        // the icon is 56 px square.
        int pad = dp(context, 12);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(menuBean.drawableRes);
        row.addView(icon, new LinearLayout.LayoutParams(dp(context, 28), dp(context, 28)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        TextView name = new TextView(context);
        name.setText(menuBean.name);
        name.setTextSize(16);
        name.setTextColor(Color.BLACK);
        texts.addView(name);
        // A row with a null or empty tip holds only the name.
        if (!TextUtils.isEmpty(menuBean.tip)) {
            TextView tip = new TextView(context);
            tip.setText(menuBean.tip);
            tip.setTextSize(12);
            tip.setTextColor(Color.GRAY);
            texts.addView(tip);
        }
        row.addView(texts);
        return row;
    }

    /**
     * Like LayoutDialogUtil: without the overlay permission a system dialog first opens its
     * settings page, and a failed show is only printed.
     */
    public void show(Context context, AlertDialog.Builder builder, View view, boolean isSystem, boolean bottom) {
        // No return follows: the dialog is still tried, and a failed show lands in the catch
        // below.
        if (isSystem && !CheckUtil.checkOp(context)) {
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
        }
        try {
            AlertDialog dialog = builder.create();
            if (view != null) {
                int pad = dp(context, 20);
                // At density 3, pad is 60 px: 60 left and right, 30 on top, none at the bottom.
                dialog.setView(view, pad, pad / 2, pad, 0);
            }
            Window window = dialog.getWindow();
            // An overlay type lets the dialog show without an Activity window token, which a
            // service or the application context lacks.
            if (isSystem) {
                // From API 26 apps must use TYPE_APPLICATION_OVERLAY for overlays; older releases
                // use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            if (bottom) {
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
            // Set after show, once the window is laid out, so the full width applies to the shown
            // window.
            if (bottom) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 13 dp at density 1.5 is 19.5, plus 0.5 gives 20.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gets the raw text, possibly empty, and only on the positive button.
     */
    public interface EditMethod {
        void edit(String text);
    }

    /**
     * Gets the distinct ids in input order; the set may be empty.
     */
    public interface ShareEditMethod {
        void edit(Set<String> idSet);
    }

    /**
     * true for the positive button, false for the negative one.
     */
    public interface setOnSureListener {
        void sureClick(boolean sure);
    }

    /**
     * index is the tapped row's position in the menu list.
     */
    public interface OnMenuClickListener {
        void click(int index);
    }

    /**
     * A bottom-menu row: icon, name and an optional tip shown under the name.
     */
    public static class MenuBean {
        /**
         * Drawable resource id, shown with setImageResource.
         */
        private final int drawableRes;
        private final String name;
        private final String tip;

        public MenuBean(int drawableRes, String name, String tip) {
            this.drawableRes = drawableRes;
            this.name = name;
            this.tip = tip;
        }
    }
}
