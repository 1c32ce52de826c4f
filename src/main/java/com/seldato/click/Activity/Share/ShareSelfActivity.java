/*
 * Lists the scripts that ShareSDK.searchSelfFile returns for the PhoneUtil.getIMEI id, and lets
 * the user delete each one or download it again. getSelfShare runs on every resume and on every
 * pull-to-refresh. It converts each server item into a ShareBean, passes the batch to
 * ShareBeanSqlUtil and gives it to showListView, which builds a new adapter. Each row's download
 * and delete buttons open a confirmation dialog before DownMethod or delMethod runs, and a
 * successful delete calls getSelfShare again. DownMethod writes the downloaded script to a file
 * under external storage, unzips it and imports the matching JSON entry through AutoBeanSqlUtil.
 */
package com.seldato.click.Activity.Share;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seldato.click.Activity.BaseActivity;
import com.seldato.click.Activity.Share.Bean.DownloadFileBeanRes;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanRes;
import com.seldato.click.Activity.Share.inteface.OnDownListener;
import com.seldato.click.Activity.Share.inteface.OnSearchListener;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.R;
import com.seldato.click.Util.FileUtils;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.Util.PhoneUtil;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.Util.ZipUtilOld;
import com.seldato.click.inteface.OnBasicListener;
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
import java.util.ArrayList;
import java.util.List;

//自己共享的文件
public class ShareSelfActivity extends BaseActivity {

    private Intent mIntent;
    @Bind(R.id.id_lmiot_title_bar)
    LmiotTitleBar mIdLmiotTitleBar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.id_empty)
    TextView mIdEmpty;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private DataAdapter mDataAdapter;
    private static Thread thread = null;
    private LinearLayoutManager mLayoutManager;
    private File mFileFolder;
    private Dialog mDialog;
    private String mSearchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_self);
        ButterKnife.bind(this);
        setTitle();
        // With a transparent color, the decoration separates the rows by spacing only and draws no
        // visible line.
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent),
                -1, 20, 99);
        mRecyclerView.addItemDecoration(decoration);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);

        setRresh();
        setTitle();
    }

    private void setRresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                //延迟2秒后回到初始状态
                refreshlayout.finishRefresh(2000);
                // The refresh indicator closes on its own 2000 ms timer, whether or not the
                // searchSelfFile callback has arrived by then.
                getSelfShare();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call performs the first load and
        // reloads the list whenever the user returns to this screen.
        getSelfShare();
    }

    private void setTitle() {
        mIdLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }


    /**
     * Builds a fresh list from each server reply and does not merge it with rows already shown.
     */
    private void getSelfShare() {
        ShareSDK.getInstance().searchSelfFile(PhoneUtil.getIMEI(MyApp.getContext()), new OnSearchListener() {
            @Override
            public void result(List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> list) {
                // The reply can arrive after onDestroy, when ButterKnife.unbind has set the bound
                // views to null, so the method returns early instead of touching them.
                if (mRecyclerView == null) {
                    return;
                }
                // A null reply is treated as an empty list, which shows the empty-state text
                // instead of throwing.
                if (list == null) {
                    list = new ArrayList<>();
                }
                List<ShareBean> shareBeanList = new ArrayList<>();
                for (SearchFileBeanRes.BodyBean.DataBean.ScriptListBean scriptListBean : list) {
                    // The first constructor value is null and an empty string sits between
                    // script_note and script_size; every other value is copied from the server
                    // item in the order ShareBean's constructor expects.
                    ShareBean bean = new ShareBean(null, scriptListBean.getScript_id(), scriptListBean.getScript_type_code(),
                            scriptListBean.getAccount_id(), scriptListBean.getScript_name(), scriptListBean.getScript_type_id(),
                            scriptListBean.getScript_img(), scriptListBean.getScript_note(), "", scriptListBean.getScript_size(),
                            scriptListBean.getScript_pwd(), scriptListBean.getScript_action_sum(), scriptListBean.getUser_scene(),
                            scriptListBean.getPhone_size(), scriptListBean.getSoft_code(), scriptListBean.getSoft_version_code(),
                            scriptListBean.isEnabled_down(), scriptListBean.getNeed_acc_point(), scriptListBean.getDown_sum(),
                            scriptListBean.isChecked_flag(), scriptListBean.getDate(), scriptListBean.getGrade_num());
                    shareBeanList.add(bean);
                }
                // Every fetch, including each refresh and resume, passes the whole converted list
                // to ShareBeanSqlUtil.addList before it is shown.
                ShareBeanSqlUtil.getInstance().addList(shareBeanList);
                showListView(shareBeanList);
            }
        });
    }


    /**
     * An empty list makes mIdEmpty visible, but the RecyclerView still gets an adapter, one with
     * zero rows.
     */
    private void showListView(List<ShareBean> shareBeanList) {
        if (shareBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        mDataAdapter = new DataAdapter(shareBeanList);
        mRecyclerView.setAdapter(mDataAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Holds one ShareBean per row and has a single view type, because getItemViewType always
     * returns 0.
     */
    public class DataAdapter extends RecyclerView.Adapter {
        private List<ShareBean> mList;

        public DataAdapter(List<ShareBean> model) {
            super();
            mList = model;

        }

        /**
         * Replaces the rows, stores name in the activity's mSearchName and redraws every row.
         */
        public void setData(List<ShareBean> list, String name) {
            mList = list;
            mSearchName = name;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the RecyclerView does not apply the layout_
            // attributes on the item layout's root.
            return new MyViewHolder(View.inflate(ShareSelfActivity.this, R.layout.item_share_self, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final ShareBean bean = mList.get(position);
            myViewHolder.name.setText(bean.getScript_name());
            // replace changes every "T" in the date string to a space, so a timestamp with a T
            // between the date and the time is shown with a space there.
            myViewHolder.time.setText(bean.getDate().replace("T", " "));
            myViewHolder.detail.setText("简介：" + bean.getScript_note());

            // bean is final so each listener keeps its own row's item, and the listeners are set
            // again on every bind because holders are reused across rows.
            myViewHolder.down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a confirm in the dialog, which reports isSure as true, starts
                    // DownMethod; cancelling does nothing.
                    LayoutDialogUtil.showSureDialog(ShareSelfActivity.this, "温馨提示", "云端自动化会覆盖本地自动化，您是否确定下载？", true,
                            false, "取消", "确定下载", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSure) {
                                    if (isSure) {
                                        DownMethod(bean);
                                    }
                                }
                            }, false);
                }
            });

            myViewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String des = "您是否要删除名称为：" + bean.getScript_name() + "的自动化？";
                    LayoutDialogUtil.showSureDialog(ShareSelfActivity.this, "温馨提示", des, true,
                            true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSure) {
                                    // The dialog text names the script, and only a confirm calls
                                    // delMethod.
                                    if (isSure) {
                                        delMethod(bean);
                                    }
                                }
                            }, false);
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            if (mList == null) return 0;
            return mList.size();
        }


        //自定义ViewHolder
        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView del;
            ImageView img;
            ImageView down;
            RoundedImageView autoIcon;
            TextView name;
            TextView time;
            TextView detail;
            ImageView bg;

            /**
             * Each row view is looked up by id once per holder, so onBindViewHolder only sets text
             * and listeners.
             */
            public MyViewHolder(View view) {
                super(view);
                bg = view.findViewById(R.id.cb_bg);
                img = view.findViewById(R.id.id_img);
                autoIcon = view.findViewById(R.id.auto_icon);
                name = view.findViewById(R.id.id_name);
                time = view.findViewById(R.id.id_timer);
                detail = view.findViewById(R.id.id_detail);
                down = view.findViewById(R.id.id_down);
                del = view.findViewById(R.id.id_del);
            }
        }
    }

    /**
     * Deletes the script on the server first. Only on success does it remove the cached row by
     * script id and reload the list; on failure the cache and the shown list stay as they are and
     * an error toast appears.
     */
    private void delMethod(final ShareBean bean) {
        ShareSDK.getInstance().delFile(bean.getScript_id(), new OnBasicListener() {
            @Override
            public void result(boolean success, String msg) {
                if (success) {
                    ShareBeanSqlUtil.getInstance().delByScriptID(bean.getScript_id());
                    getSelfShare();
                } else {
                    ToastUtil.err("删除失败！");
                }
            }
        });
    }

    /**
     * Takes the first entry of the download reply; an empty or null list throws inside the try and
     * ends in the 下载失败 toast.
     */
    private void DownMethod(ShareBean bean) {
        ShareSDK.getInstance().downFile(PhoneUtil.getIMEI(MyApp.getContext()),
                bean.getScript_id(), new OnDownListener() {
                    @Override
                    public void result(List<DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean> scriptList) {

                        try {
                            // This local bean hides the ShareBean parameter, so from here on bean
                            // is the downloaded item, not the row's item.
                            DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean bean = scriptList.get(0);
                            // The script_type_id gives the name of the archive, <id>.clc, and of
                            // the entry looked for after unzipping, <id>.txt.
                            final String autoID = bean.getScript_type_id();
                            File file = new File(Environment.getExternalStorageDirectory() + "/FengClick", autoID + ".clc");

                            if (!file.exists()) {
                                // createNewFile throws if the folder does not exist, and the outer
                                // catch turns that into the download-failure toast.
                                file.createNewFile();
                            }
                            // The base64 text from getScript_context is written into the .clc
                            // file, which the next step then treats as a zip archive.
                            FileUtils.base64StringToFile(bean.getScript_context(), file.getAbsolutePath());

//                解压
                            final File folder = new File(Environment.getExternalStorageDirectory() + "/FengClick");

                            // The archive is unzipped into the same folder it sits in, and the
                            // import runs only inside this callback.
                            ZipUtilOld.upZipFile(file, folder.getAbsolutePath(), new ZipUtilOld.UnZipListener() {
                                @Override
                                public void result(boolean success) {

                                    try {//读取 txt
                                        // Imports only the file named <autoID>.txt, parsed with
                                        // Gson as an AutoBean. If no file matches, nothing is
                                        // imported and success keeps the unzip result; if
                                        // listFiles returns null, the loop throws and the catch
                                        // below handles it.
                                        for (File allFile : folder.listFiles()) {

                                            if (allFile.getName().equals(autoID + ".txt")) {
                                                String s = FileUtils.readFileToString(allFile);
                                                Gson gson = new Gson();
                                                AutoBean autoBean = gson.fromJson(s, AutoBean.class);
                                                AutoBeanSqlUtil.getInstance().add(autoBean);

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Any exception during the scan or the parse sets success
                                        // to false, so the finally block shows the import-failure
                                        // toast; a false result from the unzip shows that toast
                                        // too.
                                        success = false;
                                    } finally {
                                        if (success) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound views to null, so ShareSDK callbacks that arrive later stop at the
        // mRecyclerView check in getSelfShare.
        ButterKnife.unbind(this);
    }

}
