/*
 * Shows a setup screen that reports three checks (accessibility, floating window and a
 * vendor-specific one) and offers buttons to help pages and system settings. onCreateView inflates
 * the layout, binds the views and wires the title bar. onResume re-runs checkMethod, so each
 * status row reflects settings the user may have changed elsewhere. The title bar's back slot
 * requests camera permission and, once granted, starts a QR scan; resloveResult either turns the
 * scanned JSON into a download or shows the raw text in a dialog. onViewClicked handles every row
 * button by view id.
 */
package com.seldato.click.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldato.click.Activity.AutoSettingActivity;
import com.seldato.click.Activity.WebViewActivity;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.ZxingBean;
import com.seldato.click.R;
import com.seldato.click.Util.ActivityUtil;
import com.seldato.click.Util.AutoUtils;
import com.seldato.click.Util.CheckUtil;
import com.seldato.click.Util.EditDialogUtil;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.Util.PhoneUtil;
import com.seldato.click.Util.ToastUtil;
import com.google.gson.Gson;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yzq.zxinglibrary.SDK.ZxingSdk;

import java.util.List;

/**
 * Every click, dialog and check below reads mContext, which onCreateView takes from the hosting
 * activity, so an instance the system re-creates through the no-arg constructor has it too. Lint's
 * fragment-constructor check is suppressed for the Context constructor.
 */
@SuppressLint("ValidFragment")
public class AutoFragment extends Fragment {
    /**
     * The bound views are filled by AutoFragment$$ViewBinder in onCreateView and nulled in
     * onDestroyView. They are package-private so the binder in the same package can assign them.
     */
    @Bind(R.id.id_lmiot_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_new)
    LinearLayout mIdNew;
    @Bind(R.id.id_help)
    LinearLayout mIdHelp;
    @Bind(R.id.id_as_web)
    LinearLayout mIdAsWeb;
    /**
     * Each status row uses four views: a yes icon and label shown when its check passes, and a no
     * icon and action button shown when it fails. checkMethod keeps exactly one of those pairs
     * visible.
     */
    @Bind(R.id.id_as_yes)
    ImageView mIdAsYes;
    @Bind(R.id.id_as_no)
    ImageView mIdAsNo;
    @Bind(R.id.id_as)
    TextView mIdAs;
    @Bind(R.id.id_as_bt)
    TextView mIdAsBt;
    @Bind(R.id.id_float_yes)
    ImageView mIdFloatYes;
    @Bind(R.id.id_float_no)
    ImageView mIdFloatNo;
    @Bind(R.id.id_float)
    TextView mIdFloat;
    @Bind(R.id.id_float_bt)
    TextView mIdFloatBt;
    /**
     * This is the divider for the vendor row; checkMethod toggles it together with
     * mIdXiaomiLayout.
     */
    @Bind(R.id.id_xiaomi_layout_line)
    View mIdXiaomiLayoutLine;
    @Bind(R.id.id_xiaomi_yes)
    ImageView mIdXiaomiYes;
    @Bind(R.id.id_xiaomi_no)
    ImageView mIdXiaomiNo;
    @Bind(R.id.id_xiaomi)
    TextView mIdXiaomi;
    @Bind(R.id.id_xiaomi_bt)
    TextView mIdXiaomiBt;
    @Bind(R.id.id_xiaomi_layout)
    LinearLayout mIdXiaomiLayout;
    /**
     * Reused by each web-page case in onViewClicked, which replaces it with a new Intent before
     * starting it.
     */
    private Intent mIntent;
    /**
     * Set by the Context constructor when that constructor is used, then overwritten with the host
     * activity in onCreateView.
     */
    private Context mContext;

    /**
     * The system needs this constructor to re-create the fragment. mContext stays null here until
     * onCreateView runs.
     */
    public AutoFragment() {
    }

    public AutoFragment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto, null);
        mContext = getActivity();
        // Binding must come before setTitle, which dereferences mIdTitleBar; that field is null
        // until bind assigns it.
        ButterKnife.bind(this, view);
        setTitle();
        return view;
    }

    /**
     * The back slot does not navigate back: it starts QR scanning. The menu slot opens
     * AutoSettingActivity, and a title tap does nothing.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                zxing();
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

    /**
     * Acp requests CAMERA at runtime using the application context. The scanner starts only from
     * onGranted; a denial shows a warning toast and no scan result ever arrives.
     */
    private void zxing() {
        Acp.getInstance(MyApp.getContext())
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                ZxingSdk.startScan(mContext, true, new ZxingSdk.onResultLitener() {
                                    @Override
                                    public void result(String result) {
                                        // The scanned text is passed unchanged to resloveResult,
                                        // which decides between a download and a dialog.
                                        resloveResult(result);
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.warning("缺少必要权限");
                            }
                        });
    }

    /**
     * There are three outcomes. JSON whose type is ZXING_TYPE_AUTO starts an AutoUtils download
     * for its user id and auto id. JSON with any other type is silently ignored. Text that Gson
     * cannot parse throws, and the catch shows that raw text in a dialog; for example, a
     * plain-text code that is not a JSON object fails to parse and is displayed as is.
     */
    private void resloveResult(final String result) {
        try {
            ZxingBean zxingBean = new Gson().fromJson(result, ZxingBean.class);
            if (zxingBean != null) {
                String type = zxingBean.getType();
                // A bean with no type field yields null here. Switching on a null String throws
                // NullPointerException, which lands in the catch and shows the raw text.
                switch (type) {
                    case "ZXING_TYPE_AUTO":
                        AutoUtils.getInstance().downAutoData(zxingBean.getUserID(), zxingBean.getAutoID());
                        break;
                }
            } else {
                // Gson returns null rather than throwing for empty input. That case shows the same
                // raw-text dialog as a parse failure.
                EditDialogUtil.getInstance().sureDialog(mContext, "二维码识别结果", result, 0, new EditDialogUtil.setOnSureListener() {
                    @Override
                    public void sureClick(boolean oK) {

                    }
                }, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The listener ignores its argument, so the dialog only displays the scanned text.
            EditDialogUtil.getInstance().sureDialog(mContext, "二维码识别结果", result, 0, new EditDialogUtil.setOnSureListener() {
                @Override
                public void sureClick(boolean oK) {

                }
            }, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMethod();
    }

    /**
     * This method dereferences the bound views, so calling it before onCreateView or after
     * onDestroyView hits null fields.
     */
    public void checkMethod() {
        // Only the row's visibility depends on the manufacturer string. The vendor permission
        // check below still runs on every device and drives that row's icons even while the row is
        // hidden.
        if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
            mIdXiaomiLayout.setVisibility(View.VISIBLE);
            mIdXiaomiLayoutLine.setVisibility(View.VISIBLE);
        } else {
            mIdXiaomiLayout.setVisibility(View.GONE);
            mIdXiaomiLayoutLine.setVisibility(View.GONE);
        }
        // The accessibility check uses the application context, while the other checks use
        // mContext.
        boolean as = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean op = CheckUtil.checkOp(mContext);
        boolean xiaoMiOp = CheckUtil.checkXiaoMiOP(mContext);
        CheckUtil.checkNotic(mContext);
        CheckUtil.checkSystemSetting(mContext);
        // For example, as true shows mIdAsYes and mIdAs and hides mIdAsNo and mIdAsBt; as false
        // flips all four, so the action button appears only when the check fails. The same pattern
        // repeats for op and xiaoMiOp.
        mIdAsYes.setVisibility(as ? View.VISIBLE : View.GONE);
        mIdAs.setVisibility(as ? View.VISIBLE : View.GONE);
        mIdAsNo.setVisibility(as ? View.GONE : View.VISIBLE);
        mIdAsBt.setVisibility(as ? View.GONE : View.VISIBLE);
        mIdFloatYes.setVisibility(op ? View.VISIBLE : View.GONE);
        mIdFloat.setVisibility(op ? View.VISIBLE : View.GONE);
        mIdFloatNo.setVisibility(op ? View.GONE : View.VISIBLE);
        mIdFloatBt.setVisibility(op ? View.GONE : View.VISIBLE);
        mIdXiaomiYes.setVisibility(xiaoMiOp ? View.VISIBLE : View.GONE);
        mIdXiaomi.setVisibility(xiaoMiOp ? View.VISIBLE : View.GONE);
        mIdXiaomiNo.setVisibility(xiaoMiOp ? View.GONE : View.VISIBLE);
        mIdXiaomiBt.setVisibility(xiaoMiOp ? View.GONE : View.VISIBLE);

    }


    /**
     * Only the six listed ids are wired, matching the six listeners installed by the binder. Any
     * other view never reaches this switch.
     */
    @OnClick({R.id.id_new, R.id.id_help, R.id.id_as_web, R.id.id_as_bt, R.id.id_float_bt, R.id.id_xiaomi_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_new:
                // Each web case opens WebViewActivity with a page title and a URL passed as extras
                // under the keys title and url.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "快速入门");
                mIntent.putExtra("url", "https://docs.example/p/quick-start");
                mContext.startActivity(mIntent);
                break;
            case R.id.id_help:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "常见问题");
                mIntent.putExtra("url", "https://docs.example/p/faq");
                mContext.startActivity(mIntent);
                break;
            case R.id.id_as_web:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "无障碍保活");
                mIntent.putExtra("url", "https://docs.example/p/keep-alive");
                mContext.startActivity(mIntent);
                break;
            // Both branches show the same confirm dialog; only the step text changes for the
            // manufacturer string that checkMethod also tests. Settings open only when the
            // listener receives true, and a toast first points to the entry the user should look
            // for.
            case R.id.id_as_bt:
                String phoneCompany = PhoneUtil.getPhoneCompany();
                if (phoneCompany.equals("xiaomi")) {
                    LayoutDialogUtil.showSureDialog(mContext, "操作步骤", "请按以下步骤开启:\n\n" +
                            "无障碍>更多已下载到服务>点击器免费版>把开关打开\n\n" +
                            "注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean ok) {
                            if (ok) {
                                ToastUtil.warning("请找到：更多已下载的服务");
                                ActionNormalSDK.getInstance().gotoAsSetting(mContext);
                            }
                        }
                    }, false);
                } else {
                    LayoutDialogUtil.showSureDialog(mContext, "操作步骤", "请按以下步骤开启:\n\n" +
                            "无障碍>点击器免费版>把开关打开\n\n" +
                            "注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean ok) {
                            if (ok) {
                                ToastUtil.warning("找到点击器免费版，然后打开");
                                ActionNormalSDK.getInstance().gotoAsSetting(mContext);
                            }
                        }
                    }, false);
                }
                break;
            case R.id.id_float_bt:
                // These two buttons go straight to system settings without a dialog. onResume
                // refreshes the rows when the user returns.
                ActionNormalSDK.getInstance().gotoFloatSetting(mContext);
                break;
            case R.id.id_xiaomi_bt:
                ActionNormalSDK.getInstance().gotoSelfSetting(mContext);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field so the fragment stops holding views after they are
        // torn down. Nothing that reads those fields, such as checkMethod, may run after this.
        ButterKnife.unbind(this);
    }
}
