/*
 * Shows a help page in a WebView, under a title bar whose buttons open a camera scan or a settings
 * screen. onCreateView binds the views, then setTitle wires the title bar, and setWebView
 * configures and loads the page while a loading dialog shows until the page finishes. File inputs
 * on the page go through XHSWebChromeClient, which stores the page's callback in mUploadMessage
 * and starts a picker. onActivityResult then turns the picked content URI into a file URI and
 * answers that callback, so the two share mUploadMessage and must run in that order.
 */
package com.seldato.click.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.seldato.click.Activity.AutoSettingActivity;
import com.seldato.click.App.MyApp;
import com.seldato.click.R;
import com.seldato.click.Util.ActivityUtil;
import com.seldato.click.Util.LogUtil;
import com.seldato.click.Util.ToastUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.util.FileUtils;
import com.yzq.zxinglibrary.SDK.ZxingSdk;

import java.io.File;
import java.util.List;

/**
 * The lint check is suppressed because of the Context constructor. The system re-creates fragments
 * through the empty constructor, so onCreateView takes mContext from the hosting activity.
 */
@SuppressLint("ValidFragment")
public class HelpFragment extends Fragment {
    private static final String TAG = "HelpFragment";
    @Bind(R.id.id_lmiot_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.webView)
    WebView mWebView;
    @SuppressLint("ValidFragment")
    public HelpFragment() {
    }

    private Context mContext;
    private Intent mIntent;
    /**
     * Request code that ties the picker started in onShowFileChooser to its answer in
     * onActivityResult.
     */
    private int FILECHOOSER_RESULTCODE = 1003;
    /**
     * The WebView's pending file callback. It holds a value only while a chooser is open and is
     * set back to null once answered.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    private String URL = "https://support.qq.com/product/156073";

    @SuppressLint("ValidFragment")
    public HelpFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, null);
        // Taken before setup because setWebView and the title-bar listeners both use mContext.
        mContext = getActivity();
        // Must run before setTitle and setWebView, which use the bound mIdTitleBar and mWebView.
        ButterKnife.bind(this, view);
        setTitle();
        setWebView();
        return view;
    }

    private void setWebView() {
        // The dialog stays up until onPageFinished below hides it.
        LmiotDialog.show(mContext);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new XHSWebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView deal with a null URL itself.
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Every other URL loads in this same WebView instead of leaving the page, and true
                // tells the WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LmiotDialog.hidden();
            }
        });
        mWebView.loadUrl(URL);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // The back button first asks for the CAMERA permission. If it is granted, a scan
                // starts with mContext; if it is denied, a warning toast is shown.
                Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                ZxingSdk.startScan(mContext, true, new ZxingSdk.onResultLitener() {
                                    @Override
                                    public void result(String scanResult) {
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.warning("缺少必要权限");
                            }
                        });
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, AutoSettingActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment keeps no views after its view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * An inner, non-static class, so it can reach mUploadMessage and the fragment's
     * startActivityForResult.
     */
    public class XHSWebChromeClient extends WebChromeClient {
        private static final String TAG = "XHSWebChromeClient";

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier chooser is answered with null before the
            // new one replaces it.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            LogUtil.d(TAG, "file chooser params：" + fileChooserParams.toString());
            mUploadMessage = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                i.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                i.setType("*/*");
            }
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // with FILECHOOSER_RESULTCODE.
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            // True tells the WebView that the chooser is handled here and the callback will be
            // answered later.
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A result that arrives with no pending callback is dropped.
            if (null == mUploadMessage) return;
            // A cancel, any non-OK result code, or a missing intent all count as no selection and
            // answer the page with null.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            if (result == null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            LogUtil.d(TAG, "onActivityResult" + result.toString());
            // Resolves the content URI to a file path. A null or empty path is treated like a
            // cancel and answers null.
            String realPath = FileUtils.getPath(mContext, result);
            if (TextUtils.isEmpty(realPath)) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            Uri uri = Uri.fromFile(new File(realPath));
            LogUtil.d(TAG, "onActivityResult after parser uri:" + uri.toString());
            // The single-element array form of the callback is delivered on Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mUploadMessage.onReceiveValue(new Uri[]{uri});
            // Cleared so the next chooser or result finds no pending callback.
            mUploadMessage = null;
        }
    }
}
