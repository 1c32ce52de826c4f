/*
 * Shows a settings screen with the app version, the device brand and a value from
 * PhoneUtil.getIMEI. Its rows open a chat intent, a share sheet, two bundled HTML pages, an
 * upgrade check, a permissions screen and an exit dialog. onCreateView binds the views through the
 * generated binder and fills the labels. onViewClicked receives every row click and branches on
 * the view id, reusing mIntent in each branch that starts an activity.
 */
package com.seldato.click.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldato.click.Activity.PermissionsActivity;
import com.seldato.click.Activity.WebViewActivity;
import com.seldato.click.App.MyApp;
import com.seldato.click.R;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.Util.PhoneUtil;
import com.seldato.click.Util.ToastUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;

import java.util.List;

/**
 * onCreateView takes mContext from the hosting activity, so an instance re-created by the system
 * through the empty constructor has it too.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {
    @SuppressLint("ValidFragment")
    public SettingFragment() {
    }

    @Bind(R.id.auto_icon)
    RoundedImageView mAutoIcon;
    @Bind(R.id.id_user_id)
    TextView mIdUserId;
    @Bind(R.id.id_user_detail)
    TextView mIdUserDetail;
    @Bind(R.id.id_bt_us)
    LinearLayout mIdBtUs;
    @Bind(R.id.id_bt_share)
    LinearLayout mIdBtShare;
    @Bind(R.id.id_server)
    LinearLayout mIdServer;
    @Bind(R.id.id_private)
    LinearLayout mIdPrivate;
    @Bind(R.id.id_version)
    TextView mIdVersion;
    @Bind(R.id.id_bt_update)
    LinearLayout mIdBtUpdate;
    @Bind(R.id.id_exit)
    LinearLayout mIdExit;
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdYideng168TitleBar;
    @Bind(R.id.id_bt_permission)
    LinearLayout mIdBtPermission;
    private Context mContext;
    private Intent mIntent;

    @SuppressLint("ValidFragment")
    public SettingFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // Taken before the labels are filled, because getVersion reads the package name through
        // mContext.
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // The versionName is appended directly after the now_version text with no separator added.
        // For example, versionName 1.2 follows the prefix text immediately.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
        mIdUserId.setText(PhoneUtil.getBrand());
        // Uses the application context from MyApp rather than mContext.
        mIdUserDetail.setText(PhoneUtil.getIMEI(MyApp.getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.id_exit, R.id.id_bt_us, R.id.id_bt_share, R.id.id_server, R.id.id_private, R.id.id_bt_update, R.id.id_bt_permission})
    public void onViewClicked(View view) {
        // The seven cases match the seven ids in @OnClick, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.id_bt_us://关于我们
                jumpQQ();
                break;
            case R.id.id_bt_share://分享
                ShareApk();
                break;
            case R.id.id_server://服务协议
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private://隐私政策
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_update://版本升级
                // Hands the check for a newer version to the Beta upgrade library.
                Beta.checkUpgrade();
                break;
            case R.id.id_bt_permission://权限设置
                mIntent = new Intent(mContext, PermissionsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_exit://退出
                // MyApp.getInstance().exit() runs only when the dialog reports confirmed. A false
                // result does nothing here.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示",
                        "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean confirmed) {
                                if (confirmed) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        }, false);
                break;
        }
    }

    private void jumpQQ() {
        // If the checked package is missing, a warning toast is shown instead of starting the chat
        // intent, which would then have no handler.
        if (isQQClientAvailable(mContext)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
            startActivity(intent);
        } else {
            ToastUtil.warning("请安装QQ客户端");
        }
    }

    /**
     * Walks every installed package and returns true on the first exact name match. A null list or
     * no match gives false. It is static, so the caller supplies the Context.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void ShareApk() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // ACTION_SEND with text/plain shares only this link text, and createChooser makes the user
        // pick the target app each time.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://download.example/app");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_to)));
    }

    /**
     * Any failure returns an empty string, so the label then shows only its prefix.
     */
    private String getVersion() {
        try {
            // Reads the versionName of this app's own package; flag 0 asks for no extra package
            // details.
            String pkName = mContext.getPackageName();
            return mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
