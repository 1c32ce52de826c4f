/*
 * Fills a list view with script actions held in a list passed in by the caller, which it edits in
 * place. Each row shows the action's number and name, its enabled state, its remark, its delay and
 * an icon chosen by action type. Taps on the row, its delay area and the more button, and long
 * presses, open dialogs from EditDialogUtil, EditActionUtil and ParamUtils. Their callbacks change
 * the bean or the list and then call notifyDataSetChanged to redraw. Copying shares one action
 * through the static DataUtil.mCopyAction, and full editors hide the floating menu while open and
 * show it again in their result callbacks.
 */
package com.seldato.click.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldato.click.Action.EditActionUtil;
import com.seldato.click.Action.ParamUtils;
import com.seldato.click.App.MyApp;
import com.seldato.click.App.ShowFloatUtil;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.R;
import com.seldato.click.Util.Constants;
import com.seldato.click.Util.DataUtil;
import com.seldato.click.Util.EditDialogUtil;
import com.seldato.click.Util.LogUtil;
import com.seldato.click.Util.TimeUtils;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.inteface.OnActionResultListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, not a copy. Every menu action adds, removes, replaces or
     * reorders entries in it directly, so the owner of the list sees the changes.
     */
    private List<ActionBean> mList;
    private Context mContext;

    public ActionAdapter(Context context, List<ActionBean> list) {
        this.mContext = context;
        mList = list;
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
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the passed-in view is not reused, so each row
        // gets fresh listeners bound to this position and bean.
        View itemView = View.inflate(MyApp.getContext(), R.layout.item_action, null);
        ImageView bg_Img = itemView.findViewById(R.id.cb_bg);
        ImageView bg_Img_hui = itemView.findViewById(R.id.cb_bg_gray);
        ImageView mImageView = itemView.findViewById(R.id.id_img);
        ImageView id_icon = itemView.findViewById(R.id.id_icon);
        ImageView more_btn = itemView.findViewById(R.id.id_more);
        TextView mTxtName = itemView.findViewById(R.id.id_name);
        TextView mTxtTime = itemView.findViewById(R.id.id_time);
        LinearLayout time_layout = itemView.findViewById(R.id.id_time_layout);
        TextView mTxtDetail = itemView.findViewById(R.id.id_detail);

        ActionBean bean = mList.get(position);
        // Rows are numbered from 1 for display, so position 0 shows as "1:" followed by the action
        // name.
        mTxtName.setText((position + 1) + ":" + bean.getActionName());

        // Exactly one of the two backgrounds is visible: the normal one for enabled actions and
        // the gray one for disabled ones.
        bg_Img.setVisibility(bean.isEnable() ? View.VISIBLE : View.GONE);
        bg_Img_hui.setVisibility(bean.isEnable() ? View.GONE : View.VISIBLE);

        String remark = bean.getRemark();
        if (TextUtils.isEmpty(remark)) {
            mTxtDetail.setText("点击此处可备注动作");
        } else {
            mTxtDetail.setText("" + remark);
        }

        // App actions show the installed app's icon and image actions load their saved image path.
        // Every other type uses the drawable registered for it in Constants.
        if (bean.getActionType().equals("a_app")) {
            mImageView.setVisibility(View.GONE);
            id_icon.setVisibility(View.VISIBLE);
            try {
                String appPackName = bean.getDetailBean().getPackName();
                Drawable appIcon = mContext.getPackageManager().getApplicationIcon(appPackName);
                id_icon.setImageDrawable(appIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (bean.getActionType().equals("a_img")) {
                mImageView.setVisibility(View.GONE);
                id_icon.setVisibility(View.VISIBLE);
                Glide.with(MyApp.getContext()).load(bean.getDetailBean().getImgPath()).into(id_icon);
            } else {
                mImageView.setVisibility(View.VISIBLE);
                id_icon.setVisibility(View.GONE);

                int imgResId = Constants.getActionEnumByType(bean.getActionType()).getActionImg();
                Glide.with(MyApp.getContext()).load(imgResId).into(mImageView);
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entered text replaces the remark, and the row text is set directly without
                // refreshing the list.
                EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "备注动作",
                        "请输入备注内容", "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String str) {
                                bean.setRemark(str);
                                mTxtDetail.setText("" + str);
                            }
                        }, true);
            }
        });
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showItemMenu(position, bean);
            }
        });
        mTxtTime.setText(bean.getDelay() + "ms");

        time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_NUMBER, mContext.getString(R.string.delay_time),
                        mContext.getString(R.string.input_t), "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String str) {
                                try {
                                    // Parsing fails for empty or non-numeric text and for values
                                    // past the int range, such as 3000000000. In that case the
                                    // toast is shown and the delay is left unchanged.
                                    int time = Integer.parseInt(str);
                                    bean.setDelay(time);
                                    mTxtTime.setText(bean.getDelay() + "ms");
                                } catch (Exception e) {
                                    ToastUtil.err("数字太大！");
                                    e.printStackTrace();
                                }
                            }
                        }, true);
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The floating menu stays hidden while the full editor is open. It is shown again
                // in the result callback whether or not the edit was saved.
                ShowFloatUtil.showMenu(false);
                EditActionUtil.getInstance().edit(bean, new OnActionResultListener() {
                    @Override
                    public void result(boolean b, ActionBean newBean) {
                        ShowFloatUtil.showMenu(true);
                        if (b) {
                            // A saved edit replaces the whole bean at this row's position with the
                            // one the editor returns.
                            mList.set(position, newBean);
                            ActionAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
                // Returning true consumes the long press, so the ordinary click handler that edits
                // the remark does not fire as well.
                return true;
            }
        });

        return itemView;
    }

    /**
     * 点击更多时的弹窗
     */
    private void showItemMenu(int position, ActionBean bean) {

        // The click handler's switch matches entries by their index in this list, so each case
        // number below is the position of its entry here. Reordering or inserting entries changes
        // which action runs.
        List<EditDialogUtil.MenuBean> menuBeanList = new ArrayList<>();

        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.retry, "重选动作", null));
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.edit_time, "修改参数", null));
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.f_move, "移动动作", null));
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.copy, "复制动作", null));

        // The paste entry is always present. When nothing has been copied it carries an extra
        // hint, and the handler still checks for a copy before pasting.
        if (DataUtil.mCopyAction != null) {
            menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.past, "粘贴动作", null));
        } else {
            menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.past, "粘贴动作", "请先复制"));
        }
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.auto_stop, bean.isEnable() ? "禁用动作" : "启用动作", null));
        menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.del, "删除动作", null));

        EditDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeanList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                switch (index) {
                    case 0:
                        ShowFloatUtil.showMenu(false);

                        ParamUtils.getInstance().editParam(bean, new OnActionResultListener() {
                            @Override
                            public void result(boolean b, ActionBean newBean) {
                                ShowFloatUtil.showMenu(true);
                                if (b) {
                                    // Only the detail part is taken from the result. The existing
                                    // bean keeps its own id, delay, remark and enabled flag.
                                    bean.setDetailBean(newBean.getDetailBean());
                                    ActionAdapter.this.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 1:
                        ShowFloatUtil.showMenu(false);
                        EditActionUtil.getInstance().edit(bean, new OnActionResultListener() {
                            @Override
                            public void result(boolean b, ActionBean bean) {
                                ShowFloatUtil.showMenu(true);
                                if (b) {
                                    // Unlike case 0, here the whole bean at this position is
                                    // replaced by the one the editor returns.
                                    mList.set(position, bean);
                                    ActionAdapter.this.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 2:
                        EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, "移动动作",
                                "输入范围：0～" + (mList.size() - 1), "", new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String str) {
                                        try {
                                            // Signed input is allowed, and out-of-range targets
                                            // still get numbers rather than an error. With 4 rows,
                                            // entering -1 gives the moved bean sortNum 0 and the
                                            // others 1 to 3. Entering 10 gives it 11 and the
                                            // others 1 to 3.
                                            int toPosition = Integer.parseInt(str);

                                            LogUtil.d("ActionAdapter112", new Gson().toJson(mList));

                                            // swapList rewrites sortNum on the same bean objects
                                            // that mList holds, and sortList is then called on
                                            // mList itself to apply the new order.
                                            swapList(mList, position, toPosition);

                                            MyApp.getInstance().sortList(mList);

                                            LogUtil.d("ActionAdapter112", new Gson().toJson(mList));

                                            ActionAdapter.this.notifyDataSetChanged();

                                        } catch (Exception e) {
                                            ToastUtil.err("数字太大！");
                                            e.printStackTrace();
                                        }
                                    }
                                }, true);

                        break;
                    case 3:
                        // Only a reference is stored, and the clone is made at paste time. Edits
                        // to this action made before pasting therefore carry into the pasted copy.
                        DataUtil.mCopyAction = bean;
                        break;
                    case 4:

                        if (DataUtil.mCopyAction != null) {
                            ActionBean cloneBean = DataUtil.mCopyAction.clone();
                            // The pasted clone gets a newly created action id instead of its
                            // source's. Inserting it at this position puts it above the clicked
                            // row, which moves down one along with every row after it.
                            cloneBean.setAutoID(TimeUtils.createActionID());
                            cloneBean.setSortNum(position);

                            mList.add(position, cloneBean);

                            ActionAdapter.this.notifyDataSetChanged();

                        } else {
                            ToastUtil.warning("请先复制一个动作！");
                        }
                        break;
                    case 5:

                        // Only the flag is flipped here. The refresh then swaps the normal and
                        // gray backgrounds and the menu label for this row.
                        bean.setEnable(!bean.isEnable());
                        ActionAdapter.this.notifyDataSetChanged();

                        break;
                    case 6:

                        // Removal is by the bean object, not by the row position.
                        mList.remove(bean);

                        ActionAdapter.this.notifyDataSetChanged();

                        break;
                }
            }
        }, true, false);
    }


    /**
     * Rewrites sortNum values and returns a new list holding the same bean objects, ordered by
     * sortList. Example with 4 beans, moving the last one to 1: the moved bean gets 2 and the
     * others, in their order, get 1, 3 and 4, skipping the moved bean's number.
     */
    private List<ActionBean> swapList(List<ActionBean> list, int fromPositon, int toPositon) {

        LogUtil.d("ActionAdapter88", "fromPositon:" + fromPositon + ":" + toPositon);

        ActionBean actionBean = list.get(fromPositon);
        List<ActionBean> newList = new ArrayList<>();
        // The moved bean takes toPositon + 1, which is the 1-based slot it should hold.
        actionBean.setSortNum(toPositon + 1);
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            ActionBean aBean = list.get(i);
            if (aBean != actionBean) {
                // The other beans count up from 1 and jump by 2 when the count reaches toPositon,
                // which skips the moved bean's number. With 4 beans and toPositon 0, the moved
                // bean gets 1 and the others 2, 3 and 4.
                num += num == toPositon ? 2 : 1;
                aBean.setSortNum(num);
            }
            // Every bean, moved or not, goes into the new list in its old order. Only the sortNum
            // values differ until sortList is applied.
            newList.add(aBean);
        }

        LogUtil.d("ActionAdapter88", new Gson().toJson(newList));

        MyApp.getInstance().sortList(newList);

        return newList;
    }


}
