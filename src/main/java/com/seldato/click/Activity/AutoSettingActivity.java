/*
 * Settings screen with two switches, each backed by a FloatUtil preference, and a reset row.
 * onResume reloads both switch states from the preferences. Tapping a switch saves its new checked
 * state, and tapping the row around it flips the switch and saves the same value. Reset restores
 * local data, then broadcasts a ShowAutoListBean on EventBus so script lists refresh.
 */
package com.seldato.click.Activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldato.click.Bean.ShowAutoListBean;
import com.seldato.click.R;
import com.seldato.click.Util.FileUtils;
import com.seldato.click.Util.JumpActivityUtils;
import com.seldato.click.Util.ToastUtil;
import com.seldato.click.inteface.OnBasicListener;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.xiaoyi.intentsdklibrary.StateBarUtil;
import com.yhao.floatwindow.FloatUtil;

import org.greenrobot.eventbus.EventBus;

public class AutoSettingActivity extends BaseActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdYideng168TitleBar;
    @Bind(R.id.id_show_clickview_switch)
    SwitchCompat mIdShowClickviewSwitch;
    @Bind(R.id.id_show_clickview_layout)
    RelativeLayout mIdShowClickviewLayout;
    @Bind(R.id.id_app_switch)
    SwitchCompat mIdAppSwitch;
    @Bind(R.id.id_app_layout)
    RelativeLayout mIdAppLayout;
    @Bind(R.id.id_reset_layout)
    RelativeLayout mIdResetLayout;
    @Bind(R.id.id_releate)
    LinearLayout mIdReleate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_setting);
        // Binding has to follow setContentView, because the views must exist before initView() and
        // the click handlers use the fields.
        ButterKnife.bind(this);
        initView();

        // Makes the status bar immersive and offsets mIdReleate so the content is not drawn under
        // the bar.
        StateBarUtil.immersive(AutoSettingActivity.this);
        StateBarUtil.setMargin(AutoSettingActivity.this, mIdReleate);
    }

    private void initView() {
        mIdYideng168TitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Back goes to MainActivity through JumpActivityUtils rather than a plain
                // finish().
                JumpActivityUtils.JumpToActivity(AutoSettingActivity.this, MainActivity.class, true);
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showAllData();
    }

    private void showAllData() {
        //是否显示退出时候清除app
        mIdAppSwitch.setChecked(FloatUtil.getClearAPP(AutoSettingActivity.this));
        mIdShowClickviewSwitch.setChecked(FloatUtil.getClickView(AutoSettingActivity.this));
    }

    @OnClick({R.id.id_show_clickview_switch, R.id.id_show_clickview_layout, R.id.id_app_switch, R.id.id_app_layout, R.id.id_reset_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_show_clickview_switch:
                // By the time the click fires, the switch has already toggled itself, so
                // isChecked() is the new state being saved.
                if (mIdShowClickviewSwitch.isChecked()) {
                    FloatUtil.setClickView(AutoSettingActivity.this, true);
                } else {
                    FloatUtil.setClickView(AutoSettingActivity.this, false);
                }
                break;

            case R.id.id_show_clickview_layout:
                // Tapping the row does not toggle the child switch, so the switch is flipped here
                // and the preference is given the same new value.
                if (mIdShowClickviewSwitch.isChecked()) {
                    mIdShowClickviewSwitch.setChecked(false);
                    FloatUtil.setClickView(AutoSettingActivity.this, false);
                } else {
                    mIdShowClickviewSwitch.setChecked(true);
                    FloatUtil.setClickView(AutoSettingActivity.this, true);
                }
                break;

            case R.id.id_app_switch:
                if (mIdAppSwitch.isChecked()) {
                    FloatUtil.setClearAPP(AutoSettingActivity.this, true);
                } else {
                    FloatUtil.setClearAPP(AutoSettingActivity.this, false);
                }
                break;

            case R.id.id_app_layout:
                // Works like the click-view row: it flips the clear-app switch and stores the
                // matching value.
                if (mIdAppSwitch.isChecked()) {
                    mIdAppSwitch.setChecked(false);
                    FloatUtil.setClearAPP(AutoSettingActivity.this, false);
                } else {
                    mIdAppSwitch.setChecked(true);
                    FloatUtil.setClearAPP(AutoSettingActivity.this, true);
                }
                break;

            case R.id.id_reset_layout:
                // The list-refresh event is posted either way, since a reset that fails partway
                // may have restored some scripts.
                FileUtils.resetToLocalData(new OnBasicListener() {
                    @Override
                    public void result(boolean result, String Msg) {
                        if (result) {
                            ToastUtil.success("恢复成功！");
                        } else {
                            ToastUtil.err("恢复失败！");
                        }
                        EventBus.getDefault().post(new ShowAutoListBean(true));
                    }
                });
                break;
        }
    }
}
