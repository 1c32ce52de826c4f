/*
 * Full-screen, untitled trampoline activity started with a "flag" extra. For "executeAuto" it
 * loads an AutoBean by the "autoID" extra and posts a DoAutoBean on EventBus for the script
 * runner, then finishes.
 */
package com.seldato.click.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.seldato.click.Bean.DoAutoBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.R;
import com.seldato.click.Util.ClickUtils;
import com.seldato.click.Util.LogUtil;
import com.seldato.click.Util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class IntentActivity extends BaseActivity {

    private boolean mFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise the no-title request
        // is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intent);

        String flag = getIntent().getStringExtra("flag");
        // Without a flag, nothing is executed and the activity stays open instead of finishing.
        if (!TextUtils.isEmpty(flag)) {
            LogUtil.d("IntentActivity00", flag);
            switch (flag) {
                case "executeAuto":
                    ClickUtils.Click(IntentActivity.this);
                    //执行
                    String mAutoID = getIntent().getStringExtra("autoID");
                    LogUtil.d("IntentActivity00", mAutoID);
                    // A missing autoID or an unknown id gives a null bean, which leads to the
                    // warning toast instead of an event.
                    AutoBean mAutoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
                    if (mAutoBean != null) {
                        EventBus.getDefault().post(new DoAutoBean(101, mAutoBean, 0));
                    } else {
                        ToastUtil.warning(getString(R.string.ff10));
                    }
                    break;
            }
            // Runs for any non-empty flag, including values the switch does not handle.
            finish();
        }
    }
}
