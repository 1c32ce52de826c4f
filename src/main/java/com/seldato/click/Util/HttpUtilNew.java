/*
 * Builds JSON request envelopes and posts them to a backend for device registration, a VIP lookup,
 * backup upload, search and delete, and shared-script upload and download. Every request has the
 * same shape: a head with a command code, a fixed session id and the clock in milliseconds, and a
 * body with a preset result block plus a data block for the call. Gson serializes it and it is
 * posted as UTF-8 JSON. Calls are asynchronous and report only through the listener passed in.
 * Names are built to match across calls: upLoad with searchBckFile, and upLoadAutoFile with
 * downAutoFile.
 */
package com.seldato.click.Util;

import android.os.Environment;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.NewBean.DelDataBean;
import com.seldato.click.Bean.NewBean.FindDataBean;
import com.seldato.click.Bean.NewBean.FindDataResBean;
import com.seldato.click.Bean.NewBean.FindUserBean;
import com.seldato.click.Bean.NewBean.FindUserResBean;
import com.seldato.click.Bean.NewBean.RegistBean;
import com.seldato.click.Bean.NewBean.UpdateBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.inteface.OnBasicListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Singleton whose fields never change; each public method assembles one request and returns at
 * once, and the outcome arrives later through its listener.
 */
public class HttpUtilNew {
    /**
     * Log tag used by every LogUtil.d call below.
     */
    private static final String TAG="HttpUtilNew";
    private static final String HuDingZhiID = "HuDingZhiID";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final HttpUtilNew ourInstance = new HttpUtilNew();

    public static HttpUtilNew getInstance() {
        return ourInstance;
    }

    private HttpUtilNew() {
    }

    /**
     * Registers this device under command 1001: the IMEI is the account id, the brand fills both
     * name and factory, and the password comes from DataUtil.
     */
    public void regist(final OnBasicListener onBasicListener){
        LogUtil.d(TAG,"im："+PhoneUtil.getIMEI(MyApp.getContext()));
        RegistBean registBean=new RegistBean();
        RegistBean.HeadBean headBean=new RegistBean.HeadBean();
        headBean.setCmd("1001");
        headBean.setSession_id("000000000");
        // Concatenating with an empty string turns the long millisecond clock into its decimal
        // text, as every request here does.
        headBean.setTime_stamp(""+System.currentTimeMillis());
        RegistBean.BodyBean.ResultBean resultBean=new RegistBean.BodyBean.ResultBean();
        // Each request presets errcode "-1" and an empty message in its result block; no reply's
        // result block is read back anywhere in this class.
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        RegistBean.BodyBean.DataBean dataBean=new RegistBean.BodyBean.DataBean();
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));
        dataBean.setAccount_name(""+PhoneUtil.getBrand());
        dataBean.setAccount_passwd(DataUtil.getUserPasswd(MyApp.getContext()));
        dataBean.setDev_factory(""+PhoneUtil.getBrand());
        dataBean.setDev_type(""+PhoneUtil.getModel());
        dataBean.setOs_version(""+PhoneUtil.getSystemVersion());
        dataBean.setSoft_code("XY001");
        dataBean.setSoft_version(PhoneUtil.getAPPVersion());
        dataBean.setGroup_id("reguser001");
        dataBean.setAcc_point(1000);
        dataBean.setRemark("");
        RegistBean.BodyBean bodyBean=new RegistBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        registBean.setHead(headBean);
        registBean.setBody(bodyBean);
        // The request is queued and this method returns before any reply, so callers must not read
        // the registered flag right after calling it.
        OkHttpUtils.postString()
                .url("https://api.backend.example/user/reguser")
                .content(new Gson().toJson(registBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call,Exception e) {
                        // The listener is optional here; a failure reports false with an empty
                        // message.
                        if (onBasicListener!=null){
                            onBasicListener.result(false,"");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any reply that reaches onResponse marks the device registered, whatever
                        // its body says, and the flag is written before the listener runs so the
                        // listener already sees it.
                        DataUtil.setUserRetist(MyApp.getContext(),true);
                        if (onBasicListener!=null){
                            onBasicListener.result(true,"");
                        }
                    }
                });
    }
    /**
     * Callback for checkGDT; false covers both a non-VIP account and every failure, so callers
     * cannot tell the two apart.
     */
    public interface OnUserBeanListener{
        void result(boolean isVIP);
    }
    /*查询用户信息（命令码1003），回调是否为VIP*/
    public void checkGDT(String gdtCode,final OnUserBeanListener onUserBeanListener){
        FindUserBean findUserBean=new FindUserBean();
        FindUserBean.HeadBean headBean=new FindUserBean.HeadBean();
        // Command 1003 sets this lookup apart; every other request in this class sends 1001.
        headBean.setCmd("1003");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(""+System.currentTimeMillis());
        FindUserBean.BodyBean.ResultBean resultBean=new FindUserBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        FindUserBean.BodyBean.DataBean dataBean=new FindUserBean.BodyBean.DataBean();
        // Only the caller's code is set, as the account id; Gson by default leaves the unset null
        // fields out of the JSON.
        dataBean.setAccount_id(gdtCode);
        FindUserBean.BodyBean bodyBean=new FindUserBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        findUserBean.setHead(headBean);
        findUserBean.setBody(bodyBean);
        OkHttpUtils.postString()
                .url("https://api.backend.example/user/userinfo")
                .content(new Gson().toJson(findUserBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call,Exception e) {
                        e.printStackTrace();
                        if (onUserBeanListener!=null){
                            onUserBeanListener.result(false);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Parsing is wrapped so a malformed reply, a missing body or data block,
                        // or a null vip field each throw into the catch and report false instead
                        // of crashing the callback.
                        try {
                            FindUserResBean findUserResBean = new Gson().fromJson(response, FindUserResBean.class);
                            FindUserResBean.BodyBean.DataBean userBean=findUserResBean.getBody().getData();
                            String vip=userBean.getVip();
                            userBean.getDev_type();
                            // Only the exact string "Y" counts as VIP; "y", "yes" or any other
                            // value reports false.
                            if (vip.equals("Y")){
                                if (onUserBeanListener!=null){
                                    onUserBeanListener.result(true);
                                }
                            }else {
                                if (onUserBeanListener!=null){
                                    onUserBeanListener.result(false);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if (onUserBeanListener!=null){
                                onUserBeanListener.result(false);
                            }
                        }
                    }
                });
    }

    /**
     * Callback for upLoadFile, used by the backup flow in upLoad.
     */
    public interface OnUploadListener{
        void result(boolean isSuc);
    }

    /**
     * Backs up the local archive: reads AutoFile.zip from external storage, Base64-encodes it,
     * hands it to upLoadFile, then toasts the outcome and hides the loading dialog.
     */
    public void upLoad(final String autoName){

        try {
            // Captured before the upload, so the stored backup time is when the backup started,
            // not when the reply arrived.
            final String curTime= TimeUtils.getCurrentTime();

            // userId becomes the back id, and fileName appends autoName with no separator: package
            // a.b, IMEI 123 and autoName x give back id a.b_123 and file name a.b_123x, the same
            // name searchBckFile builds from its autoID.
            final String userId=MyApp.getContext().getPackageName()+"_"+PhoneUtil.getIMEI(MyApp.getContext());
            final String fileName=MyApp.getContext().getPackageName()+"_"+PhoneUtil.getIMEI(MyApp.getContext())+autoName;
            // The remark embeds the IMEI and the number of rows searchAll returns, counted at
            // backup time.
            String remark=PhoneUtil.getIMEI(MyApp.getContext())+"备份文件，包含："+ AutoBeanSqlUtil.getInstance().searchAll().size()+"个脚本数据";
            // The note joins brand, model and the screen size kept in MyApp with #, for example
            // Brand#Model#1080#1920.
            String fileNote=PhoneUtil.getBrand()+"#"+PhoneUtil.getModel()+"#"+MyApp.mWidth+"#"+MyApp.mHeight;
            File file=new File(Environment.getExternalStorageDirectory()+"/FengClick", "AutoFile.zip");
            // A missing archive is created empty so the path exists before it is read.
            if (!file.exists()){
                file.createNewFile();
            }
            String file_context=FileUtils.fileToBase64String(file.getAbsolutePath());
            // The listener runs when the request finishes, after upLoad has already returned.
            getInstance().upLoadFile(userId, fileName, fileNote, remark, file_context, new OnUploadListener() {
                @Override
                public void result(boolean isSuc) {
                    // The dialog is hidden before the branch so it closes on success and failure
                    // alike.
                    LmiotDialog.hidden();
                    if (isSuc){
                        ToastUtil.success("备份成功！");
                        // The recent-backup time is stored only on success, so a failed attempt
                        // keeps the previous value.
                        DataUtil.setRecentBackFile(MyApp.getContext(),curTime);
                    }else {
                        ToastUtil.err("备份失败！");
                    }

                }
            });
        }catch (Exception e){
            // Covers only exceptions thrown before the request is queued, such as creating or
            // encoding the file; network failures come through the listener instead, and both
            // paths hide the dialog.
            LmiotDialog.hidden();
            e.printStackTrace();
            ToastUtil.err("读取数据错误！");
        }

    }

    /**
     * Posts one backup record to bakinfo; the account id is always this device's IMEI, while the
     * back id, name, note, remark and Base64 content come from the caller.
     */
    public void upLoadFile(String backId,String fileName,String fileNote,String remark,String fileContext,final OnUploadListener onUploadListener){
        UpdateBean updateBean=new UpdateBean();
        UpdateBean.HeadBean headBean=new UpdateBean.HeadBean();
        headBean.setCmd("1001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(""+System.currentTimeMillis());
        UpdateBean.BodyBean.ResultBean resultBean=new UpdateBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        UpdateBean.BodyBean.DataBean dataBean=new UpdateBean.BodyBean.DataBean();
        dataBean.setBack_id(backId);
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));
        dataBean.setFile_name(fileName);
        dataBean.setFile_note(fileNote);
        dataBean.setFile_context(fileContext);
        dataBean.setSoft_code("XY001");
        dataBean.setSoft_version_code(""+PhoneUtil.getAPPVersion());
        dataBean.setEnabled_down(1);
        dataBean.setNeed_acc_point(0);
        dataBean.setRemark(remark);
        UpdateBean.BodyBean bodyBean=new UpdateBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        updateBean.setHead(headBean);
        updateBean.setBody(bodyBean);
        OkHttpUtils.postString()
                .url("https://api.backend.example/bak/bakinfo")
                .content(new Gson().toJson(updateBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call,Exception e) {
                        LogUtil.d(TAG,"备份失败："+e.getMessage());
                        // The listener is called without a null check, so callers must pass one.
                        onUploadListener.result(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"备份成功："+response);
                        // Success means an HTTP reply arrived; the body is only logged, not
                        // checked.
                        onUploadListener.result(true);
                    }
                });
    }

    /**
     * Receives the backlist on success, or null when the request fails or the reply cannot be
     * parsed; a reply with no backlist field also gives null, since Gson leaves absent fields
     * null.
     */
    public interface OnShareDataListener{
        void result(List<FindDataResBean.BodyBean.DataBean.BacklistBean> listBean);
    }

    /**
     * Looks up this device's backups named packageName_IMEI plus autoID under the IMEI account,
     * the same names upLoad writes.
     */
    public void searchBckFile(final String autoID, final OnShareDataListener onShareDataListener){
        String fileName=MyApp.getContext().getPackageName()+"_"+PhoneUtil.getIMEI(MyApp.getContext())+autoID;
        FindDataBean findDataBean=new FindDataBean();
        FindDataBean.HeadBean headBean=new FindDataBean.HeadBean();
        headBean.setCmd("1001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(""+System.currentTimeMillis());
        FindDataBean.BodyBean.ResultBean resultBean=new FindDataBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        FindDataBean.BodyBean.DataBean dataBean=new FindDataBean.BodyBean.DataBean();
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));
        dataBean.setFile_name(fileName);
        FindDataBean.BodyBean bodyBean=new FindDataBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        findDataBean.setHead(headBean);
        findDataBean.setBody(bodyBean);
        OkHttpUtils.postString()
                .url("https://api.backend.example/bak/getbak")
                .content(new Gson().toJson(findDataBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call,Exception e) {
                        LogUtil.d(TAG,"查询备份失败："+e.getMessage());
                        e.printStackTrace();
                        // The listener is required here; any failure reports null.
                        onShareDataListener.result(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"查询备份成功："+response);
                        try {
                            // The getBody().getData().getBacklist() chain throws when body or data
                            // is missing, and the catch turns that into a null result.
                            List<FindDataResBean.BodyBean.DataBean.BacklistBean> listBean=new Gson().fromJson(response, FindDataResBean.class).getBody().getData().getBacklist();
                            onShareDataListener.result(listBean);
                        }catch (Exception e){
                            e.printStackTrace();
                            onShareDataListener.result(null);
                        }
                    }
                });
    }
    /*获取所有联网共享文件*/
    public void downAllShare(String userID, String fileName, final OnShareDataListener onShareDataListener){
        // Same request and endpoint as searchBckFile, but the account id and file name are taken
        // verbatim from the caller, so the query is not tied to this device's IMEI or package
        // prefix.
        FindDataBean findDataBean=new FindDataBean();
        FindDataBean.HeadBean headBean=new FindDataBean.HeadBean();
        headBean.setCmd("1001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(""+System.currentTimeMillis());
        FindDataBean.BodyBean.ResultBean resultBean=new FindDataBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        FindDataBean.BodyBean.DataBean dataBean=new FindDataBean.BodyBean.DataBean();
        dataBean.setAccount_id(userID);
        dataBean.setFile_name(fileName);
        FindDataBean.BodyBean bodyBean=new FindDataBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        findDataBean.setHead(headBean);
        findDataBean.setBody(bodyBean);
        OkHttpUtils.postString()
                .url("https://api.backend.example/bak/getbak")
                .content(new Gson().toJson(findDataBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call,Exception e) {
                        LogUtil.d(TAG,"查询备份失败："+e.getMessage());
                        e.printStackTrace();
                        onShareDataListener.result(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"查询备份成功："+response);
                        try {
                            // Parsing mirrors searchBckFile: a list, possibly null, on success and
                            // null on any exception.
                            List<FindDataResBean.BodyBean.DataBean.BacklistBean> listBean=new Gson().fromJson(response, FindDataResBean.class).getBody().getData().getBacklist();
                            onShareDataListener.result(listBean);
                        }catch (Exception e){
                            e.printStackTrace();
                            onShareDataListener.result(null);
                        }
                    }
                });
    }
    /**
     * Callback for delFile; true only means that a reply arrived.
     */
    public interface OndelDataListener{
        void result(boolean isSuc);
    }

    /**
     * Asks delbak to remove the backup with the given back id, sending the package name as the
     * account id, which is the account id upLoadAutoFile stores; upLoadFile stores the IMEI
     * instead.
     */
    public void delFile(String backID, final OndelDataListener onDelDataListener){

        DelDataBean delDataBean=new DelDataBean();
        DelDataBean.HeadBean headBean=new DelDataBean.HeadBean();
        headBean.setCmd("1001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(""+System.currentTimeMillis());
        DelDataBean.BodyBean.ResultBean resultBean=new DelDataBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        DelDataBean.BodyBean.DataBean dataBean=new DelDataBean.BodyBean.DataBean();
        dataBean.setAccount_id(MyApp.getContext().getPackageName());
        dataBean.setBack_id(backID);
        DelDataBean.BodyBean bodyBean=new DelDataBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        delDataBean.setHead(headBean);
        delDataBean.setBody(bodyBean);
        OkHttpUtils.postString()
                .url("https://api.backend.example/bak/delbak")
                .content(new Gson().toJson(delDataBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call,Exception e) {
                        LogUtil.d(TAG,"删除备份失败："+e.getMessage());
                        e.printStackTrace();
                        onDelDataListener.result(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"删除备份成功："+response);
                        // The reply body is only logged; any reply is reported as a successful
                        // delete.
                        onDelDataListener.result(true);
                    }
                });
    }



    /**
     * Shares one script: reads autoID.clc from external storage, Base64-encodes it and posts it to
     * bakinfo with the script's stored name as remark.
     */
    public void upLoadAutoFile(String autoID, final OnBasicListener onBasicListener){
        try {
            File file=new File(Environment.getExternalStorageDirectory()+"/FengClick", autoID+".clc");
            // Created empty when absent so the path exists for the read below.
            if (!file.exists()){
                file.createNewFile();
            }
            // For IMEI 123 and autoID 7 this gives back id 123_7 and file name 123_autotoolfile_7;
            // downAutoFile rebuilds that file name from a user id and the autoID.
            String back_id=PhoneUtil.getIMEI(MyApp.getContext())+"_"+autoID;//IMEI_autoID
            String file_name=PhoneUtil.getIMEI(MyApp.getContext())+"_autotoolfile_"+autoID;//IMEI_autotoolfile_autoID
            // Reads the script record before any request is made; an exception here goes to the
            // catch and reports false.
            String remark=""+AutoBeanSqlUtil.getInstance().searchByID(autoID).getAutoName();
            String file_context=FileUtils.fileToBase64String(file.getAbsolutePath());


            UpdateBean updateBean=new UpdateBean();
            UpdateBean.HeadBean headBean=new UpdateBean.HeadBean();
            headBean.setCmd("1001");
            headBean.setSession_id("000000000");
            headBean.setTime_stamp(""+System.currentTimeMillis());
            UpdateBean.BodyBean.ResultBean resultBean=new UpdateBean.BodyBean.ResultBean();
            resultBean.setErrcode("-1");
            resultBean.setErrmsg("");

            UpdateBean.BodyBean.DataBean dataBean=new UpdateBean.BodyBean.DataBean();
            dataBean.setBack_id(back_id);
            // The package name, not the IMEI, is the account id, matching what downAutoFile and
            // delFile send.
            dataBean.setAccount_id(MyApp.getContext().getPackageName());
            dataBean.setFile_name(file_name);
            dataBean.setFile_note("点击器免费版分享脚本");
            dataBean.setFile_context(file_context);
            dataBean.setSoft_code("XY001");
            dataBean.setSoft_version_code(""+PhoneUtil.getAPPVersion());
            dataBean.setEnabled_down(1);
            dataBean.setNeed_acc_point(0);
            dataBean.setRemark(remark);

            UpdateBean.BodyBean bodyBean=new UpdateBean.BodyBean();
            bodyBean.setData(dataBean);
            bodyBean.setResult(resultBean);

            updateBean.setHead(headBean);
            updateBean.setBody(bodyBean);

            OkHttpUtils.postString()
                    .url("https://api.backend.example/bak/bakinfo")
                    .content(new Gson().toJson(updateBean))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call,Exception e) {
                            LogUtil.d(TAG,"上传失败："+e.getMessage());
                            e.printStackTrace();
                            if (onBasicListener!=null){
                                onBasicListener.result(false,"");
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtil.d(TAG,"上传成功："+response);
                            if (onBasicListener!=null){
                                onBasicListener.result(true,"");
                            }
                        }
                    });
        }catch (Exception e){
            // Failures before queueing and network failures both report false with an empty
            // message; the listener may be null.
            e.printStackTrace();
            if (onBasicListener!=null){
                onBasicListener.result(false,"");
            }
        }
    }



    /*获取共享文件*/
    public void downAutoFile(String userID, String autoID, final OnShareDataListener onShareDataListener){
        // For userID 123 and autoID 7 this queries 123_autotoolfile_7, the name upLoadAutoFile
        // writes when 123 is the uploader's IMEI.
        String fileName=userID+"_autotoolfile_"+autoID;
        FindDataBean findDataBean=new FindDataBean();
        FindDataBean.HeadBean headBean=new FindDataBean.HeadBean();
        headBean.setCmd("1001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(""+System.currentTimeMillis());
        FindDataBean.BodyBean.ResultBean resultBean=new FindDataBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        FindDataBean.BodyBean.DataBean dataBean=new FindDataBean.BodyBean.DataBean();
        // The package name as account id pairs with the account id upLoadAutoFile stores.
        dataBean.setAccount_id(MyApp.getContext().getPackageName());
        dataBean.setFile_name(fileName);
        FindDataBean.BodyBean bodyBean=new FindDataBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        findDataBean.setHead(headBean);
        findDataBean.setBody(bodyBean);
        OkHttpUtils.postString()
                .url("https://api.backend.example/bak/getbak")
                .content(new Gson().toJson(findDataBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call,Exception e) {
                        LogUtil.d(TAG,"下载备份失败："+e.getMessage());
                        e.printStackTrace();
                        // A failure reports null to the listener when one is given.
                        if (onShareDataListener!=null){
                            onShareDataListener.result(null);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"下载备份成功："+response);
                        try {
                            // Same parsing as searchBckFile: the list is null when the reply has
                            // no backlist, and any exception reports null.
                            List<FindDataResBean.BodyBean.DataBean.BacklistBean> listBean=new Gson().fromJson(response, FindDataResBean.class).getBody().getData().getBacklist();
                            onShareDataListener.result(listBean);
                        }catch (Exception e){
                            e.printStackTrace();
                            onShareDataListener.result(null);
                        }
                    }
                });
    }
}
