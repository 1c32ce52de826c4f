/*
 * Backs a list of saved automation scripts: each row shows the script's name (with any search term
 * in red), its action count, its repeat count and its creation time. Tapping a row asks for
 * confirmation and then runs the script, a long press opens it for editing, and the more icon
 * opens a bottom menu. That menu can rename, change the repeat count, edit, copy, share as a QR
 * code, upload to the shared market, add a home-screen shortcut or delete. Each database change
 * made here through AutoBeanSqlUtil is followed by a reload of mList with searchAll and a call to
 * notifyDataSetChanged. Every dialog and activity here is started from the application context
 * returned by MyApp.getContext().
 */
package com.seldato.click.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.seldato.click.Activity.Share.ShareSDK;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.DoAutoBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.Bean.ZxingBean;
import com.seldato.click.R;
import com.seldato.click.Util.ClickUtils;
import com.seldato.click.Util.EditDialogUtil;
import com.seldato.click.Util.FileUtils;
import com.seldato.click.Util.HttpUtilNew;
import com.seldato.click.Util.ImgUtil;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.Util.LogUtil;
import com.seldato.click.Util.PhoneUtil;
import com.seldato.click.Util.ShortCutUtils;
import com.seldato.click.Util.TimeUtils;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.inteface.OnBasicListener;
import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yzq.zxinglibrary.SDK.ZxingSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AutoAdapter extends BaseAdapter{
    private static final String TAG = "AutoAdapter";

    /**
     * QR share dialog currently on screen; kept so a second share dismisses the first, and so that
     * dialog's own buttons can close it.
     */
    private Dialog mDialog = null;

    /**
     * Rows in display order, indexed by list position; after database changes the whole list is
     * replaced rather than edited in place.
     */
    private List<AutoBean> mList;

    /**
     * Term highlighted in row names; null or empty means no highlighting. Rename and repeat-count
     * edits clear it, but copy and delete keep it even though the list is reloaded with every row.
     */
    private String mSearchName;

    public AutoAdapter(List<AutoBean> list, String searchName) {
        mList = list;
        mSearchName = searchName;
    }

    @Override
    public int getCount() {
        // Reads mList directly, so a null list passed to the constructor or setData fails here.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions are not mapped to items or ids; the listeners in getView read mList themselves
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call; the recycled view argument is not reused.
        View retView = View.inflate(MyApp.getContext(), R.layout.item_auto,null);
        ImageView id_auto_more = retView.findViewById(R.id.id_auto_more);
        TextView tv_name = retView.findViewById(R.id.id_name);
        TextView tv_time = retView.findViewById(R.id.id_time);
        TextView tv_detail = retView.findViewById(R.id.id_detail);

        final AutoBean item_autoBean = mList.get(i);
        final String autoName = item_autoBean.getAutoName();
        if(TextUtils.isEmpty(mSearchName)){
            tv_name.setText(autoName);
        }else {
            // Only exact, case-sensitive matches are wrapped, for example name "Tap test" with
            // search "test" becomes "Tap <font color='#FF0000'>test</font>", and fromHtml turns
            // the tag into red text.
            tv_name.setText(Html.fromHtml(autoName.replace(mSearchName, "<font color='#FF0000'>"+mSearchName+"</font>")));
        }
        // A stored repeat count of 0 is shown as 1, so 0 and 1 look the same; 5 shows as "5"
        // followed by the ts string.
        int autoNum = item_autoBean.getRepeatNum();
        if(autoNum == 0){
            autoNum = 1;
        }
        String num = autoNum + MyApp.getContext().getString(R.string.ts);
        // This check runs after the zero check, so -1 still reaches it and is shown with the wx
        // string instead of a number.
        if(autoNum == -1){
            num = MyApp.getContext().getString(R.string.wx)+MyApp.getContext().getString(R.string.ts);
        }
        String actionNum = "";
        // A missing action list counts as zero actions rather than failing.
        List a_list = item_autoBean.getAction_list();
        if(a_list == null){
            a_list = new ArrayList<>();
        }
        actionNum = a_list.size() + MyApp.getContext().getString(R.string.ps);
        tv_detail.setText("动作：" + actionNum + "\r 次数：" + num);
        tv_time.setText("时间：" + item_autoBean.getCreateTime());
        id_auto_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the row up again at click time, so it uses whatever mList holds at that
                // moment.
                final AutoBean autoBean = mList.get(i);
                showMoreDialog(autoBean);
            }
        });
        retView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs nothing yet; the "execute" flag makes showDialog call executeAuto only
                // after the user confirms.
                showDialog(MyApp.getContext().getString(R.string.t02), "您是否要执行：" + autoName, "execute", mList.get(i));
            }
        });
        retView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                editAuto(item_autoBean);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });


        return retView;
    }

    /**
     * Replaces both the rows and the search term, then redraws; callers use this to apply a new
     * filter.
     */
    public void setData(List<AutoBean> list, String searchName) {
        mList = list;
        mSearchName = searchName;
        notifyDataSetChanged();
    }

    //编辑action
    private void editAuto(AutoBean autoBean) {
        // Vibrates as feedback for the long press before handing the script to the app-level
        // editor.
        ClickUtils.onlyVibrate(MyApp.getContext());
        MyApp.getInstance().editAuto(autoBean);
    }

    private void showMoreDialog(final AutoBean autoBean) {
        // Menu order is the contract with the switch below: position 0 is the first entry added
        // here, so inserting or moving an entry shifts every case.
        List<EditDialogUtil.MenuBean> menuList = new ArrayList<>();
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.rename,"修改名称",null));
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.recycle,"重复次数",null));
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.edit_time,"编辑脚本",null));
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.copy,"复制副本",null));
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.auto_share,"分享二维码",null));
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.yun,"发送到共享",null));
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.shortcut,"发送到桌面",null));
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.del,"删除脚本",null));

        EditDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), menuList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                switch (pos){
                    case 0:
                        EditDialogUtil.getInstance().edit(MyApp.getContext(),InputType.TYPE_CLASS_TEXT,"修改名称","请输入名称",autoBean.getAutoName(), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String content) {
                                // An empty name is ignored, so the script keeps its old name and
                                // the list is not refreshed.
                                if (!TextUtils.isEmpty(content)) {
                                    autoBean.setAutoName(content);
                                    AutoBeanSqlUtil.getInstance().update(autoBean);
                                    // Reloading with searchAll replaces any filtered list with
                                    // every stored row, so the search highlight goes too.
                                    mList = AutoBeanSqlUtil.getInstance().searchAll();
                                    mSearchName = null;
                                    notifyDataSetChanged();
                                }
                            }
                        },true);
                        break;
                    case 1:
                        // Signed number input allows negative values, so -1 can be entered for
                        // endless looping.
                        EditDialogUtil.getInstance().edit(MyApp.getContext(),InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,"重复次数","-1表示无限循环",autoBean.getRepeatNum()+"",new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String content) {
                                if (!TextUtils.isEmpty(content)) {
                                    int num = 1;
                                    try {
                                        // A value beyond int range, such as "99999999999", throws;
                                        // the catch shows a toast and leaves the bean and mList
                                        // unchanged, though the list is still redrawn.
                                        num = Integer.parseInt(content);
                                        autoBean.setRepeatNum(num);
                                        AutoBeanSqlUtil.getInstance().update(autoBean);
                                        mList = AutoBeanSqlUtil.getInstance().searchAll();
                                        mSearchName = null;
                                    }catch (Exception e){
                                        ToastUtil.err("数字太大！");
                                        e.printStackTrace();
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        },true);
                        break;
                    case 2:
                        // Same editor as the long press, but without the vibration.
                        MyApp.getInstance().editAuto(autoBean);
                        break;
                    case 3:
                        copyAuto(autoBean);
                        break;
                    case 4:
                        // The folder check runs before the upload. The QR dialog opens only once
                        // the script is uploaded.
                        FileUtils.checkFolder();
                        HttpUtilNew.getInstance().upLoadAutoFile(autoBean.getAutoID(), new OnBasicListener() {
                            @Override
                            public void result(boolean isSuccess, String msg) {
                                // Closes the loading dialog on both outcomes, before either
                                // showing the QR dialog or reporting the failed upload.
                                LmiotDialog.hidden();
                                if (isSuccess) {
                                    showZAutoZxingDialog(autoBean);
                                } else {
                                    ToastUtil.err("上传失败！");
                                }
                            }
                        });
                        break;
                    case 5:
                        String share_Tips = "1.上传后，动作将出现在共享市场：\n" +
                                "2.请确保上传的动作是真是有效的\n";
                        // Confirming leads to a description prompt, and the script and that text,
                        // which may be empty, go to ShareSDK; cancelling does nothing.
                        LayoutDialogUtil.showSureDialog(MyApp.getContext(), "发送到共享", share_Tips, true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean bool) {
                                if(bool){
                                    EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "脚本描述", "请输入一段简短的脚本描述", "", new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String content) {
                                            ShareSDK.getInstance().shareAutoID(autoBean,content);
                                        }
                                    },true);
                                }
                            }
                        },true);
                        break;
                    case 6:
                        String hint = "请确保已经开启以下权限：\n\n应用管理——允许创建桌面快捷方式\n";
                        LayoutDialogUtil.showSureDialog(MyApp.getContext(), "温馨提示", hint, true, true, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean bool) {
                                // A true result adds a shortcut keyed by the script's name and ID;
                                // false opens this app's settings page so the user can grant the
                                // shortcut permission.
                                if(bool){
                                    ShortCutUtils.addShortcut(MyApp.getContext(),autoBean.getAutoName(),autoBean.getAutoID());
                                }else {
                                    ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                                }
                            }
                        },true);
                        break;
                    case 7:
                        // Deletion is not immediate; the "del" flag makes showDialog remove the
                        // script only after confirmation.
                        showDialog(MyApp.getContext().getString(R.string.dl_tip), MyApp.getContext().getString(R.string.ss_d),"del", autoBean);
                        break;
                }
            }
        },true,false);
    }

    private void copyAuto(AutoBean autoBean) {
        // A new autoID keeps the copy from sharing the original's ID, which would otherwise make
        // delByID and searchByID match both rows.
        String autoID = TimeUtils.createAutoID();
        AutoBean copyAuto = autoBean.clone();
        copyAuto.setAutoName(autoBean.getAutoName() + "_副本");
        // Clears the database id so the clone is not tied to the original row's key when it is
        // added.
        copyAuto.setId(null);
        copyAuto.setAutoID(autoID);
        AutoBeanSqlUtil.getInstance().add(copyAuto);
        ToastUtil.success(MyApp.getContext().getString(R.string.cpsy));
        // Reloads every stored row but keeps mSearchName, so the highlight stays while unfiltered
        // rows show.
        mList = AutoBeanSqlUtil.getInstance().searchAll();
        notifyDataSetChanged();
    }

    //分享脚本文件码
    private void showZAutoZxingDialog(AutoBean autoBean) {
        // Only one QR dialog is kept; an older one is dismissed before mDialog is reassigned.
        if (mDialog != null)
            mDialog.dismiss();
        mDialog = LayoutDialogUtil.createSysDailog(MyApp.getContext(),R.layout.dialog_user_zxing);
        final ImageView img_zxing = mDialog.findViewById(R.id.id_img);
        final RelativeLayout id_code_layout = mDialog.findViewById(R.id.id_code_layout);
        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_detail = mDialog.findViewById(R.id.tv_detail);
        TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);

        tv_title.setText(autoBean.getAutoName());
        tv_detail.setText("请使用《点击器免费版APP》扫描此二维码，即可下载");

        // The QR payload is this bean as JSON: a fixed type tag, the script's ID and name, and the
        // phone's brand, model and IMEI value.
        ZxingBean zxingBean = new ZxingBean();
        zxingBean.setType("ZXING_TYPE_AUTO");
        zxingBean.setAutoID(autoBean.getAutoID());
        zxingBean.setAutoName(autoBean.getAutoName());
        zxingBean.setUserBrand(PhoneUtil.getBrand());
        zxingBean.setUserModel(PhoneUtil.getModel());
        zxingBean.setUserID(PhoneUtil.getIMEI(MyApp.getContext()));


        // Encodes the JSON at size 500 with no logo; if the callback gets a null bitmap, the image
        // view is left as it was.
        ZxingSdk.createQRCode(new Gson().toJson(zxingBean), 500, null, new ZxingSdk.onQRCodeLitener() {
            @Override
            public void result(Bitmap bitmap) {
                if(bitmap != null){
                    img_zxing.setImageBitmap(bitmap);
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the code layout as it is drawn on screen, so the QR image must already
                // be set for it to appear in the shared picture.
                Bitmap bitmap = ImgUtil.viewToBitmap(id_code_layout);
                // 将Bitmap保存为图片文件
                String savePath = ImgUtil.saveBitmpToFile(bitmap,"AutoToolIMG",PhoneUtil.getIMEI(MyApp.getContext())+"ZxingCodeAuto");
                LogUtil.d(TAG,savePath);
                // An empty path means saving failed, so an error toast is shown instead of the
                // share sheet.
                if(TextUtils.isEmpty(savePath)){
                    ToastUtil.err("分享失败！");
                }else {
                    Uri imageUri = Uri.fromFile(new File(savePath));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/*");
                    // FLAG_ACTIVITY_NEW_TASK is required because the chooser is started from the
                    // application context, not from an Activity.
                    MyApp.getContext().startActivity(Intent.createChooser(shareIntent, "分享脚本").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                // Dismisses the dialog whether the share started or failed.
                mDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    //分享脚本
    private void shareAutoID(final String autoID, String msg) {
        // Checks the folder, asks for friend IDs, then shows the loading dialog while the script
        // file is uploaded by its ID.
        FileUtils.checkFolder();
        EditDialogUtil.getInstance().share(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "分享脚本", "请输入好友ID", "", new EditDialogUtil.ShareEditMethod() {
            @Override
            public void edit(Set<String> set) {
                LmiotDialog.show(MyApp.getContext());
                HttpUtilNew.getInstance().upLoadAutoFile(autoID, new OnBasicListener() {
                    @Override
                    public void result(boolean isSuccess, String msg) {

                    }
                });
            }
        },true);
    }

    //弹窗提示
    private void showDialog(String title,String content,final String flag, final AutoBean autoBean) {
        // Nothing happens unless the user confirms; the flag string then picks the action, and an
        // unmatched flag does nothing.
        LayoutDialogUtil.showSureDialog(MyApp.getContext(), title, content, true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean yes) {
                if(yes){
                    switch (flag){
                        case "delall":
                            AutoBeanSqlUtil.getInstance().delAll();
                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                            notifyDataSetChanged();
                            break;
                        case "del":
                            String autoID = autoBean.getAutoID();
                            // Local data is removed before the row, using autoID even when it is
                            // null or the text "null".
                            FileUtils.delLocalData(autoID);
                            // Rows whose autoID is null or the literal text "null" can't be
                            // matched by ID, so they are deleted by name instead.
                            if(autoID == null){
                                AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                            }else {
                                if(autoID.equals("null")){
                                    AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                                }else {
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                }
                            }
                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                            notifyDataSetChanged();
                            break;
                        case "execute":
                            executeAuto(autoBean);
                            break;
                        case "open":
                            // Enables the stored row found by autoID if it exists, and also marks
                            // the passed bean enabled, whether or not a stored row was found.
                            AutoBean auto1 = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                            if(auto1 != null){
                                auto1.setIsEnable(true);
                                AutoBeanSqlUtil.getInstance().update(auto1);
                            }
                            autoBean.setIsEnable(true);
                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                            notifyDataSetChanged();
                            break;
                        case "close":
                            // Disables only the stored row; unlike "open", the passed bean is not
                            // changed.
                            AutoBean auto2 = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                            if(auto2 != null){
                                auto2.setIsEnable(false);
                                AutoBeanSqlUtil.getInstance().update(auto2);
                            }
                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                            notifyDataSetChanged();
                            break;
                    }
                }
            }
        },true);
    }

    //执行脚本
    private Intent mIntent = null;
    /**
     * Runs a script only when checkAs passes, by posting a DoAutoBean event with code 101 on the
     * default EventBus for a subscriber elsewhere to act on.
     */
    private void executeAuto(AutoBean autoBean) {
        if(ActionAsSDK.getInstance().checkAs(MyApp.getContext())){
            EventBus.getDefault().post(new DoAutoBean(101, autoBean,0));
        }else {
            try {
                ToastUtil.warning(MyApp.getContext().getString(R.string.optf));
                // Otherwise opens the system Accessibility settings screen after a warning; the
                // catch covers devices that cannot open that screen.
                mIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(mIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
