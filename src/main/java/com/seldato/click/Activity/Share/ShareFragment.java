/*
 * Lists shared automation scripts from a remote service reached through ShareSDK, keeps them in a
 * local ShareBean table, and renders them with the inner DataAdapter. onCreateView binds the
 * views, then shows the cached beans for mShareType, or fetches from the server through
 * getAllShareData when the cache is empty. The more button loads further pages and appends them to
 * the cache, and pull-to-refresh reloads page 1. Tapping a row or its download button goes through
 * confirmation dialogs, plus an ad for scripts that are not the user's own, to DownMethod.
 * DownMethod writes the downloaded archive, unzips it and imports its JSON as an AutoBean.
 */
package com.seldato.click.Activity.Share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.seldato.click.AD.SDK.ADSDK;
import com.seldato.click.Activity.Share.Bean.DownloadFileBeanRes;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanRes;
import com.seldato.click.Activity.Share.inteface.OnDownListener;
import com.seldato.click.Activity.Share.inteface.OnSearchListener;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.R;
import com.seldato.click.Util.AutoUtils;
import com.seldato.click.Util.DataUtil;
import com.seldato.click.Util.EditDialogUtil;
import com.seldato.click.Util.FileUtils;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.Util.PhoneUtil;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.Util.ZipUtilOld;
import com.google.gson.Gson;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiaoyi.intentsdklibrary.Bean.ShareBean;
import com.xiaoyi.intentsdklibrary.Bean.ShareBeanSqlUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends Fragment{
    private static final String TAG = "ShareFragment";
    @Bind(R.id.id_lmiot_title_bar)
    LmiotTitleBar mIdLmiotTitleBar;
    @Bind(R.id.id_my)
    TextView mIdMy;
    @Bind(R.id.id_konw)
    TextView mIdKonw;
    @Bind(R.id.id_search)
    ImageView mIdSearch;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.id_more)
    TextView mIdMore;
    @Bind(R.id.id_netscrollview)
    NestedScrollView mIdNetscrollview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set by the context constructor, or filled from the attached activity in onCreateView when
     * the no-argument constructor was used.
     */
    private Context mContext;
    /**
     * Assigned in onAttach; used as the context fallback in onCreateView.
     */
    Activity mActivity;
    private View mView;
    private LinearLayoutManager mLayoutManager;
    private DataAdapter mDataAdapter;
    /**
     * The list most recently passed to showListView.
     */
    private List<ShareBean> mAllshareBeanList;
    /**
     * Category key sent to the server and used to query the cache. "top" hides the more button
     * after a refresh and is read back through searchTop, and "10" makes getAllShareData search
     * the cache by name instead. It is never reassigned in this class, so it stays "top".
     */
    private String mShareType = "top";
    /**
     * One-based page number, incremented by each more tap. Pull-to-refresh requests page 1 without
     * resetting this field, so the next more tap continues from the last page reached.
     */
    private int mPagerNUm = 1;
    /**
     * Search term highlighted in row names. Only DataAdapter.setData assigns it; while it is null,
     * names render plain.
     */
    private String mSearchName;

    @SuppressLint("ValidFragment")
    public ShareFragment() {

    }
    @SuppressLint("ValidFragment")
    public ShareFragment(Context context) {
        this.mContext = context;
        mPagerNUm = 1;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent before a fresh one is
        // inflated, so the same view is never added to two parents.
        if (mView != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
            mView = null;
        }
        // With the no-argument constructor mContext is null, so the activity stored in onAttach is
        // used instead.
        if(mContext==null){
            mContext=getMyActivity();
        }
        mView = View.inflate(mContext, R.layout.fragment_share, null);
        // Must run before setRresh and the code below, which all dereference bound fields.
        ButterKnife.bind(this, mView);

        setRresh();

        // 菜单监听
        mIdLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {


            }

            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {


            }
        });
        // 添加分割线。
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent),
                -1, 20, 99);
        mRecyclerView.addItemDecoration(decoration);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);

        // The cache is read first. A non-empty cached list is shown without any network call, and
        // more shows only when at least 10 beans are cached: 12 cached makes it visible, 7 hides
        // it. An empty cache triggers the server fetch instead.
        List<ShareBean> shareBeanList = ShareBeanSqlUtil.getInstance().searchByType(mShareType);
        Log.d(TAG, "shareBeanList.size():" + shareBeanList.size());
        if(shareBeanList.size()==0){
            getAllShareData();
        }else {
            if(shareBeanList.size()>=10){
                mIdMore.setVisibility(View.VISIBLE);
            }else {
                mIdMore.setVisibility(View.GONE);
            }
            showListView(shareBeanList);
        }
        setMore();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setMore() {

        mIdMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until the page callback arrives. Hiding the button
                // first stops a second tap from requesting the same page twice.
                LmiotDialog.show(mContext);
                mPagerNUm++;
                mIdMore.setVisibility(View.GONE);
                // Requests the next page; the first tap after creation asks for page 2.
                ShareSDK.getInstance().searchFileByType(MyApp.getContext().getPackageName(), mShareType, mPagerNUm, new OnSearchListener() {
                    @Override
                    public void result(List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> list) {
                        LmiotDialog.hidden();
                        // A null result is treated as an empty page, so nothing is added, more is
                        // hidden and the list is redrawn from the cache.
                        if (list == null) {
                            list = new ArrayList<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean>();
                        }
                        List<ShareBean> shareBeanList = new ArrayList<>();
                        for (SearchFileBeanRes.BodyBean.DataBean.ScriptListBean scriptListBean : list) {
                            ShareBean shareBean = new ShareBean(null, scriptListBean.getScript_id(), scriptListBean.getScript_type_code(), scriptListBean.getAccount_id(),
                                    scriptListBean.getScript_name(), scriptListBean.getScript_type_id(),
                                    scriptListBean.getScript_img(), scriptListBean.getScript_note(),
                                    "", scriptListBean.getScript_size(), scriptListBean.getScript_pwd(),
                                    scriptListBean.getScript_action_sum(), scriptListBean.getUser_scene(),
                                    scriptListBean.getPhone_size(), scriptListBean.getSoft_code(),
                                    scriptListBean.getSoft_version_code(), scriptListBean.isEnabled_down(),
                                    scriptListBean.getNeed_acc_point(), scriptListBean.getDown_sum(),
                                    scriptListBean.isChecked_flag(), scriptListBean.getDate(), scriptListBean.getGrade_num());
                            shareBeanList.add(shareBean);
                        }
                        // The page is stored before the unbind check, so results still reach the
                        // cache after the view is gone.
                        ShareBeanSqlUtil.getInstance().addList(shareBeanList);
                        if(mIdMore==null){
                            return;
                        }
                        // Fewer than 10 results hides more; for example, 7 results on page 3 hides
                        // it, while 10 keeps it visible.
                        if(list.size()>=10){
                            mIdMore.setVisibility(View.VISIBLE);
                        }else {
                            mIdMore.setVisibility(View.GONE);
                        }
                        // Redraws from every cached bean of this type rather than only the new
                        // page, so earlier pages stay in the list.
                        showListView(ShareBeanSqlUtil.getInstance().searchByType(mShareType));
                    }
                });
            }
        });

    }

    private void setRresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation 2000 ms later, regardless of when the fetch below
                // completes.
                refreshlayout.finishRefresh(2000);
                getAllShareData();
            }
        });
    }

    private void getAllShareData() {
        // For key "10" no request is made. The cache is searched by the name in
        // DataUtil.mSearchShareName, and when that name is empty the current list is left as it
        // is.
        if(mShareType.equals("10")){
            if(!TextUtils.isEmpty(DataUtil.mSearchShareName)){
                List<ShareBean> shareBeanList = ShareBeanSqlUtil.getInstance().searchByName(DataUtil.mSearchShareName);
                showListView(shareBeanList);
            }
            return;
        }

        // Always asks for page 1.
        ShareSDK.getInstance().searchFileByType(MyApp.getContext().getPackageName(), mShareType, 1, new OnSearchListener() {
            @Override
            public void result(List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> list) {
                // The view was unbound before the reply arrived, so neither the views nor the
                // cache are touched.
                if(mIdMore==null){
                    return;
                }
                if(!mShareType.equals("10")){
                    ShareBeanSqlUtil.getInstance().delByType(mShareType);
                }

                if (list == null) {
                    list = new ArrayList<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean>();
                }
                // After a refresh, "top" never offers more; other types use the 10-result
                // threshold.
                if(mShareType.equals("top")){
                    mIdMore.setVisibility(View.GONE);
                }else {
                    if(list.size()>=10){
                        mIdMore.setVisibility(View.VISIBLE);
                    }else {
                        mIdMore.setVisibility(View.GONE);
                    }
                }
                List<ShareBean> shareBeanList = new ArrayList<>();
                for (SearchFileBeanRes.BodyBean.DataBean.ScriptListBean scriptListBean : list) {
                    ShareBean shareBean = new ShareBean(null, scriptListBean.getScript_id(), scriptListBean.getScript_type_code(), scriptListBean.getAccount_id(),
                            scriptListBean.getScript_name(), scriptListBean.getScript_type_id(),
                            scriptListBean.getScript_img(), scriptListBean.getScript_note(),
                            "", scriptListBean.getScript_size(), scriptListBean.getScript_pwd(),
                            scriptListBean.getScript_action_sum(), scriptListBean.getUser_scene(),
                            scriptListBean.getPhone_size(), scriptListBean.getSoft_code(),
                            scriptListBean.getSoft_version_code(), scriptListBean.isEnabled_down(),
                            scriptListBean.getNeed_acc_point(), scriptListBean.getDown_sum(),
                            scriptListBean.isChecked_flag(), scriptListBean.getDate(), scriptListBean.getGrade_num());
                    shareBeanList.add(shareBean);
                }
                // delAll then empties the whole table, so after a refresh the cache holds only
                // this first page, whatever the type.
                ShareBeanSqlUtil.getInstance().delAll();
                ShareBeanSqlUtil.getInstance().addList(shareBeanList);
                // "top" rows are read back through searchTop, and every other type through
                // searchByType.
                if(mShareType.equals("top")){
                    showListView(ShareBeanSqlUtil.getInstance().searchTop());
                }else {
                    showListView(ShareBeanSqlUtil.getInstance().searchByType(mShareType));
                }
            }
        });
    }

    private void showListView(List<ShareBean> shareBeanList) {
        // A new adapter is built for each list, so no earlier adapter state carries over. Turning
        // off nested scrolling leaves scrolling to the enclosing NestedScrollView.
        mAllshareBeanList = shareBeanList;
        mDataAdapter = new DataAdapter(mAllshareBeanList);
        mRecyclerView.setAdapter(mDataAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Binds ShareBean rows to item_share views and reads the fragment's mContext and mSearchName.
     */
    public class DataAdapter extends RecyclerView.Adapter {

        private List<ShareBean> mList;
        public DataAdapter(List<ShareBean> list) {
            mList = list;
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_share,null);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            final ShareBean dataBean = mList.get(position);
            String scriptName = dataBean.getScript_name();

            // String.replace wraps every occurrence of the search term in a red font tag, which
            // Html.fromHtml then renders. For the name "auto click" and the term "click", only
            // "click" shows in red.
            if (TextUtils.isEmpty(mSearchName)) {
                holder.name.setText(scriptName);
            } else {
                String replaceName = scriptName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                holder.name.setText(Html.fromHtml(replaceName));
            }
            // Requires a non-empty script name, because substring(0,1) throws on an empty string.
            holder.bg.setText(scriptName.substring(0,1));
            holder.actionNum.setText("动作：" + dataBean.getScript_action_sum());
            holder.fileSize.setText("大小：" + dataBean.getScript_size());
            // Scripts whose account id equals this device's IMEI are labelled with a red "me"
            // author. Others show the name ShareSDK returns for the account id. The account id
            // must be non-null because equals is called on it.
            if(dataBean.getAccount_id().equals(PhoneUtil.getIMEI(MyApp.getContext()))){
                String scriptUser = "作者：我".replace("我", "<font color='#FF0000'>我</font>");
                holder.userName.setText(Html.fromHtml(scriptUser));
            }else {
                holder.userName.setText("作者：" + ShareSDK.getInstance().getUserName(dataBean.getAccount_id()));
            }
            // The T that separates date and time in the stored timestamp is replaced with a space.
            holder.updateTime.setText("更新：" + dataBean.getDate().replace("T"," "));
            holder.detail.setText("简介：" + dataBean.getScript_note());
            holder.downText.setText(dataBean.getDown_sum() + "次下载");
            holder.downBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For the user's own script, an overwrite warning is shown and DownMethod runs
                    // directly with no ad. Any other script goes through downShare's confirmation
                    // and ad first.
                    if(AutoUtils.isSelfData(dataBean)){
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "云端自动化会覆盖本地自动化，您是否确定下载？", true, false, "取消", "确定下载",
                                new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isSure) {
                                        if(isSure){
                                            // 下载
                                            DownMethod(dataBean);
                                        }
                                    }
                                }, false);
                    }else {
                        downShare(dataBean);
                    }


                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDataDialog(dataBean);

                }
            });

        }
        private class MyViewHolder extends RecyclerView.ViewHolder {

            TextView name, actionNum, fileSize, userName, updateTime, detail, downBt, downText,bg;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.id_name);
                actionNum = itemView.findViewById(R.id.id_acton_sum);
                fileSize = itemView.findViewById(R.id.id_file_size);
                userName = itemView.findViewById(R.id.id_user);
                updateTime = itemView.findViewById(R.id.id_time);
                detail = itemView.findViewById(R.id.id_detail);
                downBt = itemView.findViewById(R.id.id_down);
                downText = itemView.findViewById(R.id.id_down_num);
                bg = itemView.findViewById(R.id.id_bg);
            }
        }
        /**
         * Swaps the rows and sets the fragment-wide search term, then redraws every row so the
         * highlighting updates.
         */
        public void setData(List<ShareBean> shareBeanList, String searchName) {
            mList = shareBeanList;
            mSearchName = searchName;
            notifyDataSetChanged();
        }

    }

    // 知识社区
    // 分享自己
    // 搜索
    @OnClick({R.id.id_my, R.id.id_konw, R.id.id_search})
    public void onViewClicked(View view) {
        // Each of the three ids here is wired to this method by the view binder.
        switch (view.getId()) {
            case R.id.id_my:
                mContext.startActivity(new Intent(mContext, ShareSelfActivity.class));
                break;
            case R.id.id_konw:
                mContext.startActivity(new Intent(mContext, ShareKnowActivity.class));
                break;
            case R.id.id_search:
                EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "搜索脚本", "请输入关键字", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        // Empty input is ignored and no search request is sent.
                        if(!TextUtils.isEmpty(text)){
                            startSearch(text);
                        }
                    }
                }, false);
                break;
        }
    }

    private void startSearch(final String name) {

        // Name-search results are shown directly without touching the cache. A null or empty
        // result keeps the current list and only shows a warning toast. mSearchName is not set
        // here, so these results are not highlighted.
        ShareSDK.getInstance().searchFileByName(MyApp.getContext().getPackageName(), name, new OnSearchListener() {
            @Override
            public void result(List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> list) {
                if(mIdMore==null){
                    return;
                }
                if (list == null) {
                    ToastUtil.warning("找不到相关结果！");
                } else if (list.size()==0) {
                    ToastUtil.warning("找不到相关结果！");
                } else {
                    List<ShareBean> shareBeanList = new ArrayList<>();
                    for (SearchFileBeanRes.BodyBean.DataBean.ScriptListBean scriptListBean : list) {
                        ShareBean shareBean = new ShareBean(null, scriptListBean.getScript_id(), scriptListBean.getScript_type_code(), scriptListBean.getAccount_id(),
                                scriptListBean.getScript_name(), scriptListBean.getScript_type_id(),
                                scriptListBean.getScript_img(), scriptListBean.getScript_note(),
                                "", scriptListBean.getScript_size(), scriptListBean.getScript_pwd(),
                                scriptListBean.getScript_action_sum(), scriptListBean.getUser_scene(),
                                scriptListBean.getPhone_size(), scriptListBean.getSoft_code(),
                                scriptListBean.getSoft_version_code(), scriptListBean.isEnabled_down(),
                                scriptListBean.getNeed_acc_point(), scriptListBean.getDown_sum(),
                                scriptListBean.isChecked_flag(), scriptListBean.getDate(), scriptListBean.getGrade_num());
                        shareBeanList.add(shareBean);
                    }
                    showListView(shareBeanList);
                }

            }
        });

    }

    /**
     * At most one detail dialog is kept; showDataDialog dismisses a showing one before creating
     * another.
     */
    private Dialog mDialog;

    private void downShare(final ShareBean shareBean) {

        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "\n1.您确认要下载此脚本吗？\n2.下载前可能有几秒广告时间", false, false, "取消", "确定下载",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if(isSure){
                            // The ad callback runs DownMethod whatever isFinish reports, so the
                            // download goes ahead even when the ad does not finish.
                            ADSDK.getInstance().chosADShow(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    DownMethod(shareBean);
                                }
                            });
                        }
                    }
                }, false);
    }

    private void showDataDialog(final ShareBean dataBean) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Every lookup below needs dialog_show_share to contain these ids; a missing one leaves
        // null and fails on first use.
        mDialog = LayoutDialogUtil.createSysDailog(mContext, R.layout.dialog_show_share);

        ImageView bg = mDialog.findViewById(R.id.cb_bg);
        ImageView img = mDialog.findViewById(R.id.id_img);
        RoundedImageView roundedImageView = mDialog.findViewById(R.id.auto_icon);

        TextView name = mDialog.findViewById(R.id.id_name);
        TextView usename = mDialog.findViewById(R.id.id_user);
        TextView actionsum = mDialog.findViewById(R.id.id_action_num);
        TextView detail = mDialog.findViewById(R.id.id_detail);
        TextView cancel = mDialog.findViewById(R.id.tv_cancel);
        TextView sure = mDialog.findViewById(R.id.tv_sure);

        name.setText(dataBean.getScript_name());
        usename.setText("分享者：" + ShareSDK.getInstance().getUserName(dataBean.getAccount_id()));

        detail.setText("自动化简介：" + dataBean.getScript_note());
        actionsum.setText("动作数量：" + dataBean.getScript_action_sum() + "个");

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AutoUtils.isSelfData(dataBean)){
                    LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "云端自动化会覆盖本地自动化，您是否确定下载？", true, false, "取消", "确定下载",
                            new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSure) {
                                    if(isSure){
                                        // 下载
                                        DownMethod(dataBean);
                                    }
                                }
                            }, false);
                }else {
                    downShare(dataBean);
                }
                // The detail dialog closes as soon as the confirmation flow starts. The callbacks
                // keep dataBean in their closure, so closing it does not cancel the download.
                mDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    private void DownMethod(final ShareBean shareBean) {

        // Prepares the target folder before anything is written into it.
        FileUtils.checkFolder();
        ShareSDK.getInstance().downFile(PhoneUtil.getIMEI(MyApp.getContext()), shareBean.getScript_id(), new OnDownListener() {
            @Override
            public void result(List<DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean> list) {
                try {
                    // A null or empty reply throws here and is caught below, which shows the
                    // download-failed toast.
                    DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean scriptListBean = list.get(0);
                    final String autoID = scriptListBean.getScript_type_id();
                    // The archive goes into the fixed folder under external storage, named after
                    // the script type id; an id of 42 gives 42.clc.
                    File file = new File(Environment.getExternalStorageDirectory() + "/FengClick", autoID + ".clc");
                    // If the id resolves outside the folder, for example through ".." segments,
                    // the method returns without writing anything and without a toast.
                    if (!isInsideFolder(new File(Environment.getExternalStorageDirectory() + "/FengClick"), file)) {
                        return;
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    // Decodes the base64 script content into the .clc file, replacing what the
                    // file held before.
                    FileUtils.base64StringToFile(scriptListBean.getScript_context(), file.getAbsolutePath());
                    Log.d(TAG, "dddddddd：===" + file.getAbsolutePath());

                    final File folder = new File(Environment.getExternalStorageDirectory() + "/FengClick");
                    // Extracts the archive into the same folder; the listener reports whether
                    // extraction finished.
                    ZipUtilOld.upZipFile(file, folder.getAbsolutePath(), new ZipUtilOld.UnZipListener() {
                        @Override
                        public void result(boolean isFinish) {
                            try {
                                // Scans the folder for <id>.txt, parses it as JSON into an
                                // AutoBean and adds it to the database. If listFiles returns null,
                                // the exception lands in the catch and the failure toast is shown.
                                File[] files = folder.listFiles();
                                for (File tFile : files) {
                                    if (tFile.getName().equals(autoID + ".txt")) {
                                        String autoStr = FileUtils.readFileToString(tFile);
                                        if (!TextUtils.isEmpty(autoStr)) {
                                            Gson gson = new Gson();
                                            AutoBean autoBean = gson.fromJson(autoStr, AutoBean.class);
                                            AutoBeanSqlUtil.getInstance().add(autoBean);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Clearing the flag makes the finally block below show the failure
                                // toast when parsing or saving throws.
                                isFinish = false;
                            }finally {
                                // The success toast shows only when extraction reported finishing
                                // and the import threw nothing.
                                if (isFinish) {
                                    ToastUtil.success("下载成功，请到脚本列表查看！");
                                } else {
                                    ToastUtil.err("导入脚本失败！");
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("下载失败！");
                }

            }
        });
    }

    /**
     * Deletes <id>.txt only when it lies inside the folder and exists; any exception is printed
     * and swallowed.
     */
    private void delShareFile(String autoID) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/FengClick", autoID + ".txt");
            if (isInsideFolder(new File(Environment.getExternalStorageDirectory() + "/FengClick"), file) && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve "." and ".." before the prefix test. The appended separator stops a
     * sibling whose name merely starts the same from matching: for folder /a/b, the file /a/bc/x
     * fails while /a/b/x passes.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; pending server callbacks see mIdMore as null and return without
        // touching the UI.
        ButterKnife.unbind(this);
    }
}
