/*
 * Builds JSON request envelopes for a remote script-sharing service, posts them with OkHttpUtils
 * and turns each asynchronous reply into a listener call. Upload, delete, review and
 * download-record requests report a true/false flag; searches and downloads report a parsed script
 * list or null. Every request has the same shape: a head with a command code, a fixed session id
 * and the send time in milliseconds, and a body holding a placeholder result plus the request
 * data, serialized with Gson. Some methods chain others: downFile records the download through
 * noteFile before fetching, searchByAutoID and checkMyNum filter or count the results of
 * searchSelfFile, and shareAutoID reads a local file, runs checkMyNum, then calls upLoadFile. The
 * class keeps no state between calls beyond its single eagerly created instance.
 */
package com.seldato.click.Activity.Share;

import android.os.Environment;

import com.seldato.click.Activity.Share.Bean.AdminFileBean;
import com.seldato.click.Activity.Share.Bean.DownloadFileBean;
import com.seldato.click.Activity.Share.Bean.DownloadFileBeanRes;
import com.seldato.click.Activity.Share.Bean.NoteFileBean;
import com.seldato.click.Activity.Share.Bean.SearchFileBean;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanByMy;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanByName;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanByTop;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanByType;
import com.seldato.click.Activity.Share.Bean.SearchFileBeanRes;
import com.seldato.click.Activity.Share.Bean.ShareUpLoadResBean;
import com.seldato.click.Activity.Share.Bean.UploadFileBean;
import com.seldato.click.Activity.Share.inteface.OnAutoIDListener;
import com.seldato.click.Activity.Share.inteface.OnDownListener;
import com.seldato.click.Activity.Share.inteface.OnSearchListener;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Util.ClickUtils;
import com.seldato.click.Util.FileUtils;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.Util.LogUtil;
import com.seldato.click.Util.PhoneUtil;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.inteface.OnBasicListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Apart from getInstance and getUserName, every public method returns void and reports only
 * through the listener it is given, once the HTTP call completes.
 */
public class ShareSDK {
    private static final String TAG = "ShareSDK";
    /**
     * Created when the class loads, so getInstance needs no locking and always hands out this same
     * object.
     */
    private static final ShareSDK ourInstance = new ShareSDK();

    public static ShareSDK getInstance() {
        return ourInstance;
    }

    /**
     * Private, so ourInstance is the only instance that can exist.
     */
    private ShareSDK() {
    }

    //上传文件
    public void upLoadFile(String script_type_code, String script_type_id, String script_name, String account_id, String uuid,
                           String script_note, String script_context, String script_size, String script_pwd, int script_action_sum,
                           String user_scene, String phone_size, String soft_code, String soft_version_code,
                           boolean enabled_down, int need_acc_point, final OnBasicListener onBasicListener) {

        UploadFileBean uploadFileBean = new UploadFileBean();
        UploadFileBean.HeadBean headBean = new UploadFileBean.HeadBean();
        // Command 4001 is paired with the add endpoint below; the session id is the same fixed
        // constant in every request here, and the timestamp is the current millisecond clock
        // turned into a string.
        headBean.setCmd("4001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");

        UploadFileBean.BodyBean.ResultBean resultBean = new UploadFileBean.BodyBean.ResultBean();
        // Every request in this class sends errcode "-1" with an empty message; the caller has no
        // way to set either.
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        UploadFileBean.BodyBean.DataBean dataBean = new UploadFileBean.BodyBean.DataBean();
        dataBean.setScript_type_code(script_type_code);
        dataBean.setScript_name(script_name);
        dataBean.setAccount_id(account_id);
        dataBean.setScript_type_id(script_type_id);

        // The uuid parameter is sent in the script_img field, not in any id field; shareAutoID
        // passes an empty string for it.
        dataBean.setScript_img(uuid);
        dataBean.setScript_note(script_note);
        dataBean.setScript_context(script_context);
        dataBean.setScript_size(script_size);
        dataBean.setScript_pwd(script_pwd);
        dataBean.setScript_action_sum(script_action_sum);
        dataBean.setUser_scene(user_scene);
        dataBean.setPhone_size(phone_size);
        dataBean.setSoft_code(soft_code);
        dataBean.setSoft_version_code(soft_version_code);
        // The server field takes an int, so the flag goes out as 1 when downloads are allowed and
        // 0 otherwise.
        dataBean.setEnabled_down(enabled_down ? 1 : 0);
        dataBean.setNeed_acc_point(need_acc_point);

        UploadFileBean.BodyBean bodyBean = new UploadFileBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        uploadFileBean.setHead(headBean);
        uploadFileBean.setBody(bodyBean);

        //发送请求
        OkHttpUtils.postString()
                .url("https://api.scriptshare.example/script/add")
                .content(new Gson().toJson(uploadFileBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network or HTTP failure reports false with an empty message, then
                        // prints the stack trace.
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "onResponse:" + response);
                        ShareUpLoadResBean shareUpLoadResBean = new Gson().fromJson(response, ShareUpLoadResBean.class);
                        // Success needs the reply to parse into an object carrying both a body and
                        // a data block; a reply missing either reports false even though the HTTP
                        // call itself succeeded. The message is empty on both paths.
                        if (shareUpLoadResBean != null && shareUpLoadResBean.getBody() != null && shareUpLoadResBean.getBody().getData() != null) {
                            //文件由管理员审核后上架
                            if (onBasicListener != null) {
                                onBasicListener.result(true, "");
                            }
                        } else {
                            if (onBasicListener != null) {
                                onBasicListener.result(false, "");
                            }
                        }
                    }
                });
    }

    //获取个人文件列表
    public void searchSelfFile(String account_id, final OnSearchListener onSearchListener) {
        // Queries by account id alone under command 4002, the same command and endpoint every
        // search here uses; the searches differ only in which data fields they fill.
        SearchFileBeanByMy searchSelfFileBean = new SearchFileBeanByMy();
        SearchFileBeanByMy.HeadBean headBean = new SearchFileBeanByMy.HeadBean();
        headBean.setCmd("4002");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");

        SearchFileBeanByMy.BodyBean.ResultBean resultBean = new SearchFileBeanByMy.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        SearchFileBeanByMy.BodyBean.DataBean dataBean = new SearchFileBeanByMy.BodyBean.DataBean();
        dataBean.setAccount_id(account_id);//用户名字

        SearchFileBeanByMy.BodyBean bodyBean = new SearchFileBeanByMy.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        searchSelfFileBean.setHead(headBean);
        searchSelfFileBean.setBody(bodyBean);

        //发起请求
        OkHttpUtils.postString()
                .url("https://api.scriptshare.example/script/qry")
                .content(new Gson().toJson(searchSelfFileBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport errors also report null, so a caller cannot tell a failed
                        // request from an unparseable reply.
                        if (onSearchListener != null) {
                            onSearchListener.result(null);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A missing body or data block throws and is caught below, giving
                            // null; a reply that parses but has no script_list passes that null
                            // straight to the listener through this success path.
                            List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> ScriptList = new Gson().fromJson(response, SearchFileBeanRes.class).getBody().getData().getScript_list();
                            if (onSearchListener != null) {
                                onSearchListener.result(ScriptList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (onSearchListener != null) {
                                onSearchListener.result(null);
                            }
                        }
                    }
                });
    }

    //通过自动化ID查询对应的脚本ID
    public void searchByAutoID(String autoID, final OnAutoIDListener onAutoIDListener) {
        // Looks up the device IMEI as account id, the same account shareAutoID uploads under, and
        // matches the automation id against script_type_id, which is the field shareAutoID stores
        // it in.
        searchSelfFile(PhoneUtil.getIMEI(MyApp.getContext()), new OnSearchListener() {
            @Override
            public void result(List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> list) {
                try {
                    String script_id = null;
                    // A null list from a failed search throws on iteration and is caught below,
                    // giving null; an entry whose script_type_id is null does the same.
                    for (SearchFileBeanRes.BodyBean.DataBean.ScriptListBean scriptListBean : list) {
                        // Only the first match counts: with entries (type "7", id "a1") and (type
                        // "7", id "b2"), searching "7" yields "a1". No match leaves script_id
                        // null, so not-found and failure look the same to the listener.
                        if (scriptListBean.getScript_type_id().equals(autoID)) {
                            script_id = scriptListBean.getScript_id();
                            break;
                        }
                    }

                    if (onAutoIDListener != null) {
                        onAutoIDListener.result(script_id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (onAutoIDListener != null) {
                        onAutoIDListener.result(null);
                    }
                }
            }
        });
    }

    //根据名字获取文件列表
    public void searchFileByName(String soft_code, String script_name, final OnSearchListener onSearchListener) {
        // Always asks for page 1 with 10 entries, with enabled_down and checked_flag both 1 and
        // down_num "desc"; there is no way to page past the first ten name matches.
        SearchFileBeanByName searchFileBeanByName = new SearchFileBeanByName();
        SearchFileBeanByName.HeadBean headBean = new SearchFileBeanByName.HeadBean();
        headBean.setCmd("4002");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");

        SearchFileBeanByName.BodyBean.ResultBean resultBean = new SearchFileBeanByName.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        SearchFileBeanByName.BodyBean.DataBean dataBean = new SearchFileBeanByName.BodyBean.DataBean();
        dataBean.setSoft_code(soft_code);
        dataBean.setScript_name(script_name);
        dataBean.setEnabled_down(1);
        dataBean.setChecked_flag(1);
        dataBean.setPage_count(10);
        dataBean.setDown_num("desc");
        dataBean.setPage_no(1);

        SearchFileBeanByName.BodyBean bodyBean = new SearchFileBeanByName.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        searchFileBeanByName.setHead(headBean);
        searchFileBeanByName.setBody(bodyBean);

        //发起请求
        OkHttpUtils.postString()
                .url("https://api.scriptshare.example/script/qry")
                .content(new Gson().toJson(searchFileBeanByName))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onSearchListener != null) {
                            onSearchListener.result(null);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The raw reply is logged before parsing, so a failed parse can be traced
                        // from the log.
                        LogUtil.d(TAG, "搜索：" + response);
                        try {
                            // As in searchSelfFile, a null script_list in a parsed reply reaches
                            // the listener as null rather than as an empty list.
                            List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> ScriptList = new Gson().fromJson(response, SearchFileBeanRes.class).getBody().getData().getScript_list();
                            if (onSearchListener != null) {
                                onSearchListener.result(ScriptList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (onSearchListener != null) {
                                onSearchListener.result(null);
                            }
                        }
                    }
                });
    }

    //根据类型获取文件列表
    public void searchFileByType(String soft_code, String script_type_code, int page_no, final OnSearchListener onSearchListener) {
        // The pseudo-type "top" is never sent to the server; it reroutes to searchFileByTop, which
        // pages 30 at a time instead of 10. script_type_code must be non-null, or equals throws
        // before any request is made.
        if (script_type_code.equals("top")) {
            searchFileByTop(soft_code, page_no, onSearchListener);
        } else {
            LogUtil.d(TAG, "fileType:" + script_type_code);
            SearchFileBeanByType searchFileBeanByType = new SearchFileBeanByType();
            SearchFileBeanByType.HeadBean headBean = new SearchFileBeanByType.HeadBean();
            headBean.setCmd("4002");
            headBean.setSession_id("000000000");
            headBean.setTime_stamp(System.currentTimeMillis() + "");

            SearchFileBeanByType.BodyBean.ResultBean resultBean = new SearchFileBeanByType.BodyBean.ResultBean();
            resultBean.setErrcode("-1");
            resultBean.setErrmsg("");

            SearchFileBeanByType.BodyBean.DataBean dataBean = new SearchFileBeanByType.BodyBean.DataBean();
            dataBean.setSoft_code(soft_code);
            dataBean.setScript_type_code(script_type_code);
            dataBean.setPage_no(page_no);
            dataBean.setEnabled_down(1);
            dataBean.setChecked_flag(1);
            dataBean.setPage_count(10);
            dataBean.setDown_num("desc");

            SearchFileBeanByType.BodyBean bodyBean = new SearchFileBeanByType.BodyBean();
            bodyBean.setData(dataBean);
            bodyBean.setResult(resultBean);

            searchFileBeanByType.setHead(headBean);
            searchFileBeanByType.setBody(bodyBean);

            //发起请求
            LogUtil.d(TAG, "请求：" + new Gson().toJson(searchFileBeanByType));
            // The envelope is serialized twice, once for the log line above and once here; nothing
            // changes in between, so both strings are identical.
            OkHttpUtils.postString()
                    .url("https://api.scriptshare.example/script/qry")
                    .content(new Gson().toJson(searchFileBeanByType))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (onSearchListener != null) {
                                onSearchListener.result(null);
                            }
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtil.d(TAG, "请求返回：" + response);

                            try {
                                SearchFileBeanRes searchFileBeanRes = new Gson().fromJson(response, SearchFileBeanRes.class);
                                List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> ScriptList = searchFileBeanRes.getBody().getData().getScript_list();
                                // size() on a null script_list throws, and the catch turns that
                                // into a null result, unlike searchSelfFile and searchFileByName,
                                // which pass a null list through untouched.
                                LogUtil.d(TAG, "查询结果条数：" + ScriptList.size());

                                if (onSearchListener != null) {
                                    onSearchListener.result(ScriptList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (onSearchListener != null) {
                                    onSearchListener.result(null);
                                }
                            }
                        }
                    });
        }
    }

    //按下载量获取热门文件列表
    public void searchFileByTop(String soft_code, int page_no, final OnSearchListener onSearchListener) {
        SearchFileBeanByTop searchFileBeanByTop = new SearchFileBeanByTop();
        SearchFileBeanByTop.HeadBean headBean = new SearchFileBeanByTop.HeadBean();
        headBean.setCmd("4002");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");

        SearchFileBeanByTop.BodyBean.ResultBean resultBean = new SearchFileBeanByTop.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        SearchFileBeanByTop.BodyBean.DataBean dataBean = new SearchFileBeanByTop.BodyBean.DataBean();
        dataBean.setSoft_code(soft_code);
        dataBean.setPage_no(page_no);
        dataBean.setEnabled_down(1);
        dataBean.setChecked_flag(1);
        // Top listings fetch 30 entries per page against 10 for type and name searches; page_no is
        // passed through unchanged, so page 2 here means the second block of 30.
        dataBean.setPage_count(30);
        dataBean.setDown_num("desc");

        SearchFileBeanByTop.BodyBean bodyBean = new SearchFileBeanByTop.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        searchFileBeanByTop.setHead(headBean);
        searchFileBeanByTop.setBody(bodyBean);

        //发起请求
        LogUtil.d(TAG, "请求：" + new Gson().toJson(searchFileBeanByTop));
        OkHttpUtils.postString()
                .url("https://api.scriptshare.example/script/qry")
                .content(new Gson().toJson(searchFileBeanByTop))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onSearchListener != null) {
                            onSearchListener.result(null);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "请求返回：" + response);
                        try {
                            SearchFileBeanRes searchFileBeanRes = new Gson().fromJson(response, SearchFileBeanRes.class);
                            List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> ScriptList = searchFileBeanRes.getBody().getData().getScript_list();
                            // Logging the count doubles as a null check: a missing list throws
                            // here and reaches the listener as null.
                            LogUtil.d(TAG, "查询结果条数：" + ScriptList.size());

                            if (onSearchListener != null) {
                                onSearchListener.result(ScriptList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (onSearchListener != null) {
                                onSearchListener.result(null);
                            }
                        }
                    }
                });
    }

    //根据包名查询文件
    public void searchFileByPackName(String packName, int page_no, final OnSearchListener onSearchListener) {
        // packName goes into soft_code, the same field the other searches fill from their
        // soft_code argument, and shareAutoID uploads the app package name there; page_count and
        // down_num are not set here, unlike the other listing searches.
        SearchFileBean searchFileBean = new SearchFileBean();
        SearchFileBean.HeadBean headBean = new SearchFileBean.HeadBean();
        headBean.setCmd("4002");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");

        SearchFileBean.BodyBean.ResultBean resultBean = new SearchFileBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        SearchFileBean.BodyBean.DataBean dataBean = new SearchFileBean.BodyBean.DataBean();
        dataBean.setSoft_code(packName);
        dataBean.setPage_no(page_no);
        dataBean.setEnabled_down(1);
        dataBean.setChecked_flag(1);

        SearchFileBean.BodyBean bodyBean = new SearchFileBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        searchFileBean.setHead(headBean);
        searchFileBean.setBody(bodyBean);

        //发起请求
        OkHttpUtils.postString()
                .url("https://api.scriptshare.example/script/qry")
                .content(new Gson().toJson(searchFileBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onSearchListener != null) {
                            onSearchListener.result(null);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "查询：" + response);

                        try {
                            SearchFileBeanRes searchFileBeanRes = new Gson().fromJson(response, SearchFileBeanRes.class);
                            // Nothing dereferences the list here, so a null script_list is handed
                            // to the listener as is.
                            List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> ScriptList = searchFileBeanRes.getBody().getData().getScript_list();

                            if (onSearchListener != null) {
                                onSearchListener.result(ScriptList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (onSearchListener != null) {
                                onSearchListener.result(null);
                            }
                        }
                    }
                });
    }

    //删除文件请求
    public void delFile(String script_id_list, final OnBasicListener onBasicListener) {
        // Deletion and review share command 4003 and the manager endpoint; only action_code
        // differs, "del" here and "checked" in checkFile. script_id_list is one string sent as
        // given, so its format is up to the caller.
        AdminFileBean adminFileBean = new AdminFileBean();
        AdminFileBean.HeadBean headBean = new AdminFileBean.HeadBean();
        headBean.setCmd("4003");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");

        AdminFileBean.BodyBean.ResultBean resultBean = new AdminFileBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        AdminFileBean.BodyBean.DataBean dataBean = new AdminFileBean.BodyBean.DataBean();
        dataBean.setAction_code("del");
        dataBean.setScript_id_list(script_id_list);

        AdminFileBean.BodyBean bodyBean = new AdminFileBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        adminFileBean.setHead(headBean);
        adminFileBean.setBody(bodyBean);

        //发送请求
        OkHttpUtils.postString()
                .url("https://api.scriptshare.example/script/manager")
                .content(new Gson().toJson(adminFileBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any HTTP reply counts as success: the body is never parsed, so a refusal
                        // written in the reply still reports true.
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }
                });
    }

    //下载文件
    public void downFile(String account_id, final String script_id, final OnDownListener onDownListener) {
        // A download is two requests in sequence: noteFile records it first, and the script is
        // fetched only when that call got a reply. A failed record ends with null and no fetch at
        // all.
        noteFile(account_id, script_id, new OnBasicListener() {
            @Override
            public void result(boolean isOK, String message) {
                if (isOK) {
                    DownloadFileBean downloadFileBean = new DownloadFileBean();
                    DownloadFileBean.HeadBean headBean = new DownloadFileBean.HeadBean();
                    headBean.setCmd("4005");
                    headBean.setSession_id("000000000");
                    headBean.setTime_stamp(System.currentTimeMillis() + "");

                    DownloadFileBean.BodyBean.ResultBean resultBean = new DownloadFileBean.BodyBean.ResultBean();
                    resultBean.setErrcode("-1");
                    resultBean.setErrmsg("");

                    DownloadFileBean.BodyBean.DataBean dataBean = new DownloadFileBean.BodyBean.DataBean();
                    // Only script_id goes into the fetch; account_id is used solely in the record
                    // step above.
                    dataBean.setScript_id(script_id);

                    DownloadFileBean.BodyBean bodyBean = new DownloadFileBean.BodyBean();
                    bodyBean.setData(dataBean);
                    bodyBean.setResult(resultBean);

                    downloadFileBean.setHead(headBean);
                    downloadFileBean.setBody(bodyBean);

                    //发送请求
                    OkHttpUtils.postString()
                            .url("https://api.scriptshare.example/script/getscript")
                            .content(new Gson().toJson(downloadFileBean))
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    if (onDownListener != null) {
                                        onDownListener.result(null);
                                    }
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(String response) {
                                    LogUtil.d(TAG, "下载：" + response);
                                    try {
                                        DownloadFileBeanRes downloadFileBeanRes = new Gson().fromJson(response, DownloadFileBeanRes.class);
                                        // The content arrives as a list of script entries; a
                                        // missing body or data block throws and becomes null,
                                        // while a null list passes through.
                                        List<DownloadFileBeanRes.BodyBean.DataBean.ScriptListBean> script_list = downloadFileBeanRes.getBody().getData().getScript_list();

                                        if (onDownListener != null) {
                                            onDownListener.result(script_list);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (onDownListener != null) {
                                            onDownListener.result(null);
                                        }
                                    }
                                }
                            });
                } else {
                    // A failed record step is reported the same way as a failed fetch, as null, so
                    // the listener cannot tell which request failed.
                    if (onDownListener != null) {
                        onDownListener.result(null);
                    }
                }
            }
        });
    }

    //下载数量提交
    public void noteFile(String account_id, String script_id, final OnBasicListener onBasicListener) {
        // Command 4004 to the record endpoint, carrying the account and script ids; downFile reads
        // only its boolean to decide whether to fetch.
        NoteFileBean noteFileBean = new NoteFileBean();
        NoteFileBean.HeadBean headBean = new NoteFileBean.HeadBean();
        headBean.setCmd("4004");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");

        NoteFileBean.BodyBean.ResultBean resultBean = new NoteFileBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        NoteFileBean.BodyBean.DataBean dataBean = new NoteFileBean.BodyBean.DataBean();
        dataBean.setAccount_id(account_id);
        dataBean.setScript_id(script_id);

        NoteFileBean.BodyBean bodyBean = new NoteFileBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        noteFileBean.setHead(headBean);
        noteFileBean.setBody(bodyBean);

        //发送请求
        OkHttpUtils.postString()
                .url("https://api.scriptshare.example/script/recordscript")
                .content(new Gson().toJson(noteFileBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Like delFile, any reply is success without parsing, so downFile goes
                        // ahead whenever the server answered at all.
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }
                });
    }

    //获取用户名
    public String getUserName(String userID) {
        // Masks an id for display: a fixed token is removed wherever it occurs, then at most the
        // last four characters are kept behind "***". For example "user98765" has length 9, so
        // substring(5, 9) gives "8765" and the result is "***8765"; "42" becomes "***42". userID
        // must be non-null.
        userID = userID.replace("fengclick", "");
        // An id of exactly four characters takes the else branch, which gives the same result as
        // keeping its last four.
        if (userID.length() > 4) {
            userID = userID.substring(userID.length() - 4, userID.length());
            userID = "***" + userID;
        } else {
            userID = "***" + userID;
        }
        return userID;
    }

    //检查个人的数目
    public void checkMyNum(String user_id, final OnBasicListener onBasicListener) {
        // Counts the account's scripts; a failed search yields null, which is treated as an empty
        // list, so the check passes when the server cannot be reached.
        searchSelfFile(user_id, new OnSearchListener() {
            @Override
            public void result(List<SearchFileBeanRes.BodyBean.DataBean.ScriptListBean> script_list) {
                if (script_list == null) {
                    script_list = new ArrayList<>();
                }
                LogUtil.d(TAG, "script_list.size():" + script_list.size());
                // Ten or more is refused: 9 scripts give true, 10 give false with the limit
                // message. Every script the account query returns is counted.
                if (script_list.size() >= 10) {
                    onBasicListener.result(false, "自动化已超出数量");
                } else {
                    onBasicListener.result(true, "");
                }
            }
        });
    }

    //分享自动化
    public void shareAutoID(final AutoBean autoBean, final String autoDetails) {
        // Only this synchronous preparation is inside the try; an exception thrown later inside a
        // listener callback is not caught here. A null action list lands in the catch and shows
        // the read-error toast.
        try {
            // The file is looked up in a fixed folder on external storage and named after the
            // automation id with a .clc extension.
            File file = new File(Environment.getExternalStorageDirectory() + "/FengClick", autoBean.getAutoID() + ".clc");
            String fileBase64 = FileUtils.fileToBase64String(file.getAbsolutePath());
            // The IMEI serves as the account id both for the upload and for the count check below,
            // which is also what searchByAutoID queries.
            final String userNamae = PhoneUtil.getIMEI(MyApp.getContext());
            String fileSize = FileUtils.getFileSize(file);
            // Only the number of actions is uploaded, as script_action_sum; the actions themselves
            // travel inside the base64 file content.
            final int action_list_size = autoBean.getAction_list().size();
            final String applicationId = MyApp.getContext().getPackageName();
            final String aPPVersion = PhoneUtil.getAPPVersion();

            getInstance().checkMyNum(PhoneUtil.getIMEI(MyApp.getContext()), new OnBasicListener() {
                @Override
                public void result(boolean isOK, String message) {
                    if (isOK) {
                        // Argument order matters: "1" is the type code and the automation id goes
                        // to script_type_id, which searchByAutoID matches later. autoDetails
                        // becomes the note, the base64 text the content, and image, password,
                        // scene and phone size are empty. soft_code is the package name, downloads
                        // are enabled and the required points are 0.
                        getInstance().upLoadFile("1", autoBean.getAutoID(), autoBean.getAutoName(), userNamae, "", autoDetails
                                , fileBase64, fileSize, ""
                                , action_list_size, "", "", applicationId, aPPVersion, true, 0, new OnBasicListener() {
                            @Override
                            public void result(boolean isOk, String message) {
                                if (isOk) {
                                    // On success the device vibrates once and a success toast
                                    // shows; on failure only an error toast shows.
                                    ClickUtils.onlyVibrate(MyApp.getContext());
                                    ToastUtil.success("上传成功！");
                                } else {
                                    ToastUtil.err("上传失败！");
                                }
                            }
                        });
                    } else {
                        // The refusal dialog's button listener does nothing, so the dialog only
                        // informs. Its text is fixed, while the cutoff actually applied is the one
                        // in checkMyNum.
                        LayoutDialogUtil.showSureDialog(MyApp.getContext()
                                , "超出50个自动化"
                                , "为保障质量上传的质量;" +
                                        "\n每个ID最多只能上传20个自动化;" +
                                        "\n如需继续上传，请联系开发者，谢谢~"
                                , true, false, "返回", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isOk) {

                            }
                        }, true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("读取数据错误！");
        }
    }

    //审核文件
    public void checkFile(String script_id_list, final OnBasicListener onBasicListener) {
        // Sends action "checked" for the given ids through the same envelope as delFile; the name,
        // type, top and package searches all request checked_flag 1.
        AdminFileBean adminFileBean = new AdminFileBean();
        AdminFileBean.HeadBean headBean = new AdminFileBean.HeadBean();
        headBean.setCmd("4003");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");

        AdminFileBean.BodyBean.ResultBean resultBean = new AdminFileBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        AdminFileBean.BodyBean.DataBean dataBean = new AdminFileBean.BodyBean.DataBean();
        dataBean.setAction_code("checked");
        dataBean.setScript_id_list(script_id_list);

        AdminFileBean.BodyBean bodyBean = new AdminFileBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        adminFileBean.setHead(headBean);
        adminFileBean.setBody(bodyBean);

        //发送请求
        OkHttpUtils.postString()
                .url("https://api.scriptshare.example/script/manager")
                .content(new Gson().toJson(adminFileBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // As in delFile, any reply reports true without its content being read.
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }
                });
    }
}
