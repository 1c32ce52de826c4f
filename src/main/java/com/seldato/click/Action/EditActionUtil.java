/*
 * Builds and shows a dialog that edits one ActionBean. fields picks the parameter indexes for the
 * action type, each index takes its label from NAMES, and get and set map an index to the matching
 * DetailBean or ActionBean property. edit fills one EditText per index from get; on confirm it
 * validates the input, writes it with set and reports through OnActionResultListener.
 */
package com.seldato.click.Action;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.DetailBean;
import com.seldato.click.Util.EditDialogUtil;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.inteface.OnActionResultListener;

/**
 * 编辑动作的参数
 */
public class EditActionUtil {
    /**
     * A single instance created eagerly; the class keeps no state between calls.
     */
    private static final EditActionUtil ourInstance = new EditActionUtil();

    //参数：0-6为数字，7、8为文字，9是动作的延时
    private static final String[] NAMES = {"起点X", "起点Y", "终点X", "终点Y", "时长（毫秒）", "重复次数", "相似度（%）", "文字", "应用包名", "延时（毫秒）"};

    public static EditActionUtil getInstance() {
        return ourInstance;
    }

    private EditActionUtil() {
    }

    //每种动作自己的参数
    private static int[] fields(String type) {
        // The order here is the row order in the dialog. Every type ends with 9, so an unknown
        // type can still edit its delay; for example, "a_swipe" gives seven rows.
        switch (type) {
            case "a_click":
                return new int[]{0, 1, 4, 5, 9};
            case "a_swipe":
                return new int[]{0, 1, 2, 3, 4, 5, 9};
            case "a_t_click":
                return new int[]{7, 4, 5, 9};
            case "a_t_input":
                return new int[]{7, 9};
            case "a_img":
                return new int[]{6, 4, 5, 9};
            case "c_delay":
                return new int[]{4, 9};
            case "a_app":
                return new int[]{8, 9};
            default:
                return new int[]{9};
        }
    }

    /**
     * Numbers are turned into text with + "", so an int that was never set shows as 0.
     */
    private static String get(ActionBean a, DetailBean d, int field) {
        switch (field) {
            case 0:
                return d.getPointX0() + "";
            case 1:
                return d.getPointY0() + "";
            case 2:
                return d.getPointX1() + "";
            case 3:
                return d.getPointY1() + "";
            case 4:
                return d.getDruation() + "";
            case 5:
                return d.getRepeat() + "";
            case 6:
                return d.getPicLike() + "";
            case 7:
                return d.getText();
            case 8:
                return d.getPackName();
            default:
                // Index 9, and any index not listed, reads the delay stored on the ActionBean
                // itself rather than on the DetailBean.
                return a.getDelay() + "";
        }
    }

    private static void set(ActionBean a, DetailBean d, int field, String value) {
        // Only numeric indexes are parsed; for 7 and 8 num stays 0 and the raw text is stored.
        // Parsing can throw NumberFormatException, so callers check the input first, as edit does.
        int num = field < 7 || field == 9 ? Integer.parseInt(value) : 0;
        switch (field) {
            case 0:
                d.setPointX0(num);
                break;
            case 1:
                d.setPointY0(num);
                break;
            case 2:
                d.setPointX1(num);
                break;
            case 3:
                d.setPointY1(num);
                break;
            case 4:
                d.setDruation(num);
                break;
            case 5:
                d.setRepeat(num);
                break;
            case 6:
                d.setPicLike(num);
                break;
            case 7:
                d.setText(value);
                break;
            case 8:
                d.setPackName(value);
                break;
            default:
                a.setDelay(num);
                break;
        }
    }

    /**
     * 确定时先检查所有数字，都对了才存进动作，回调true；取消回调false
     */
    public void edit(final ActionBean actionBean, final OnActionResultListener onActionResultListener) {
        Context context = MyApp.getContext();
        final int[] fields = fields(actionBean.getActionType());
        final DetailBean detailBean = actionBean.getDetailBean() == null ? new DetailBean() : actionBean.getDetailBean();
        // edits[i] belongs to fields[i]; the two arrays share indexes.
        final EditText[] edits = new EditText[fields.length];
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < fields.length; i++) {
            TextView name = new TextView(context);
            name.setText(NAMES[fields[i]]);
            layout.addView(name);
            edits[i] = new EditText(context);
            edits[i].setInputType(fields[i] == 7 || fields[i] == 8 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
            edits[i].setText(get(actionBean, detailBean, fields[i]));
            layout.addView(edits[i]);
        }
        // setCancelable(false) stops the back key and outside taps from dismissing the dialog, so
        // the result comes from one of the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, EditDialogUtil.THEME).setTitle(actionBean.getActionName())
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> onActionResultListener.result(false, actionBean))
                .setPositiveButton("确定", (dialog, which) -> {
                    try {
                        // All numbers are checked before any set call, so a bad entry leaves the
                        // bean unchanged instead of half written. An empty box or a value above
                        // 2147483647 fails parseInt and triggers the toast.
                        for (int i = 0; i < fields.length; i++) {
                            if (fields[i] < 7 || fields[i] == 9) {
                                Integer.parseInt(edits[i].getText().toString());
                            }
                        }
                    } catch (NumberFormatException e) {
                        ToastUtil.err("请输入合理数字");
                        // A failed check reports false just like cancel, with the unchanged bean.
                        onActionResultListener.result(false, actionBean);
                        return;
                    }
                    for (int i = 0; i < fields.length; i++) {
                        set(actionBean, detailBean, fields[i], edits[i].getText().toString());
                    }
                    // Only the default type has the single field 9; for it a newly made DetailBean
                    // is not attached, while for every other type the edited one is stored.
                    if (fields.length > 1) {
                        actionBean.setDetailBean(detailBean);
                    }
                    onActionResultListener.result(true, actionBean);
                });
        EditDialogUtil.getInstance().show(context, builder, layout, true, false);
    }
}
