/*
 * Hosts the app's main screen. onCreate binds the views and calls FileUtils.checkFolder, then sets
 * up the window and the three-tab bottom navigation and runs the first-run check, and last shows
 * the agreement dialog. Tabs swap one of three fragments, built once in setMenu, into the frame
 * layout. While no registration flag is stored, the activity calls the registration service and
 * copies three raw resources to external storage on a background thread. onResume sets up the
 * float-view singletons when CheckUtil.checkOp passes, and onDestroy unregisters from EventBus and
 * stops recording.
 */
package com.seldato.click.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seldato.click.Activity.Share.ShareFragment;
import com.seldato.click.App.MyApp;
import com.seldato.click.Fragment.AutoFragment;
import com.seldato.click.Fragment.SettingFragment;
import com.seldato.click.R;
import com.seldato.click.Util.DataUtil;
import com.seldato.click.Util.FileUtils;
import com.seldato.click.Util.HttpUtilNew;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.Util.MyStateBarUtil;
import com.seldato.click.Util.PhoneUtil;
import com.seldato.click.inteface.OnBasicListener;
import com.umeng.analytics.MobclickAgent;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.RecordSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NormalTopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.RectViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDKShort;
import com.xiaoyi.intentsdklibrary.StateBarUtil;
import com.yhao.floatwindow.FloatUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;
    private AutoFragment mAutoFragment;
    private ShareFragment mShareFragment;
    private SettingFragment mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because the ids are looked up in the inflated layout,
        // and startMethod uses both bound views, so it must follow this call.
        ButterKnife.bind(this);
        //1.创建文件夹
        FileUtils.checkFolder();
        //2.开始做操作
        startMethod();
        //3.展示用户协议提示
        showTip();
        // This runs after startMethod's MyStateBarUtil.immersive call, so it is the last
        // status-bar setting applied.
        StateBarUtil.immersive(this);
        // The analytics profile is signed in with the device IMEI from PhoneUtil as its account
        // id.
        MobclickAgent.onProfileSignIn(PhoneUtil.getIMEI(MyApp.getContext()));
    }

    /**
     * Held as a field so a later showTip call can dismiss a dialog that is already showing, and so
     * the click listeners can close it.
     */
    private Dialog mDialog;

    private void showTip() {
        // The dialog only appears while the stored first-tip flag is true; tapping agree writes
        // false, so later launches skip it.
        if (DataUtil.getFisrtTip(this)) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_xy_agreement);
            // Back presses and outside taps cannot close it, so the user has to choose agree or
            // cancel.
            mDialog.setCancelable(false);
            TextView contentV = mDialog.findViewById(R.id.id_content);
            TextView serverV = mDialog.findViewById(R.id.tv_server);
            TextView privateV = mDialog.findViewById(R.id.tv_private);
            TextView cancelV = mDialog.findViewById(R.id.tv_cancel);
            TextView sureV = mDialog.findViewById(R.id.tv_sure);
            String contentStr = "感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。";
            contentV.setText(contentStr);
            // Each link view opens WebViewActivity on a bundled asset page, passing title and url
            // extras, while the dialog stays open underneath.
            serverV.setOnClickListener(v -> {
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
            });
            privateV.setOnClickListener(v -> {
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
            });
            // Declining leaves the flag unchanged, so the dialog appears again on the next launch.
            cancelV.setOnClickListener(v -> {
                mDialog.dismiss();
                MainActivity.this.finish();
            });
            sureV.setOnClickListener(v -> {
                DataUtil.setFisrtTip(MainActivity.this, false);
                mDialog.dismiss();
            });
        }
    }

    /**
     * Shared by both link listeners; each click overwrites it with a new intent.
     */
    private Intent mIntent;

    /**
     * The order is window flag, status bar, then frame padding, then setMenu, which selects the
     * first tab, and finally the registration check.
     */
    private void startMethod() {
        //1.控制亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //2.修改状态栏
        MyStateBarUtil.immersive(this, getResources().getColor(R.color.colorAccent));
        //3.距离内边距
        MyStateBarUtil.setPadding(this, mIdMainFramelayout);
        setMenu();
        //判断是否已注册
        JudgeSaveData();
    }

    /**
     * Neither callback acts on its result, so the registration call and the file copy repeat on
     * every launch for as long as the stored registration flag reads false.
     */
    private void JudgeSaveData() {
        boolean isRegister = DataUtil.getUserRetist(MainActivity.this);
        if (!isRegister) {
            //用户注册
            HttpUtilNew.getInstance().regist(new OnBasicListener() {
                @Override
                public void result(boolean isSuccess, String message) {
                }
            });
            //保存本地文件
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Three fixed-name .clc files under FengClick on external storage are filled
                    // from raw resources a01, a02 and a03 in that order. resetToLocalData runs
                    // only after all three saves, on this same thread.
                    File f1 = new File(Environment.getExternalStorageDirectory() + "/FengClick", "202005222135031332.clc");
                    File f2 = new File(Environment.getExternalStorageDirectory() + "/FengClick", "202005231120101918.clc");
                    File f3 = new File(Environment.getExternalStorageDirectory() + "/FengClick", "202005231255221242.clc");
                    FileUtils.saveToSDCard(f1, R.raw.a01);
                    FileUtils.saveToSDCard(f2, R.raw.a02);
                    FileUtils.saveToSDCard(f3, R.raw.a03);
                    FileUtils.resetToLocalData(new OnBasicListener() {
                        @Override
                        public void result(boolean isSuccess, String message) {
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * The float views are set up with the application context, not the activity, and only when
     * checkOp passes. showMenu(true) runs either way, and any exception is printed and swallowed
     * so resuming continues.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (CheckUtil.checkOp(this)) {
                CirCleViewSDK.getInstance().initView(MyApp.getContext());
                TopViewSDK.getInstance().initView(MyApp.getContext());
                TopViewSDKShort.getInstance().initView(MyApp.getContext());
                NormalTopViewSDK.getInstance().initView(MyApp.getContext());
                RectViewSDK.getInstance().initView(MyApp.getContext());
                PathViewSDK.getInstance().initView(MyApp.getContext());
            }
            MyApp.getInstance().showMenu(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three teardown calls share one try, so an exception in an earlier call skips the later
     * ones.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            RecordSDK.getInstance().stopRecord();
            FloatUtil.setShowPause(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragments are created once and reused. Each tab replaces the container's content with
     * commitAllowingStateLoss, so a commit after the state is saved does not throw. Returning true
     * marks the tapped item as selected.
     */
    private void setMenu() {
        mAutoFragment = new AutoFragment(MainActivity.this);
        mShareFragment = new ShareFragment(this);
        mSettingFragment = new SettingFragment(MainActivity.this);
        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_auto:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mAutoFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_help:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mShareFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                        break;
                }
                return true;
            }
        });
        // setSelectedItemId fires the listener set above, which shows the auto fragment at
        // startup, so the listener has to be set before this line.
        mNavigation.setSelectedItemId(R.id.id_menu_auto);
    }
}
