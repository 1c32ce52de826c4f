/*
 * Shows the permissions screen. After binding, initView wires the title bar, then the status bar
 * is made immersive and the content layout is given a margin for it.
 */
package com.seldato.click.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seldato.click.R;
import com.seldato.click.Util.JumpActivityUtils;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.xiaoyi.intentsdklibrary.StateBarUtil;

public class PermissionsActivity extends BaseActivity {
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdYideng168TitleBar;
    @Bind(R.id.id_releate)
    LinearLayout mIdReleate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        ButterKnife.bind(this);
        initView();
        StateBarUtil.immersive(this);
        // This must come after ButterKnife.bind, because mIdReleate is null until then.
        StateBarUtil.setMargin(this, mIdReleate);
    }

    private void initView() {
        // A back tap opens MainActivity through JumpActivityUtils; menu and title taps are left
        // empty.
        mIdYideng168TitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                JumpActivityUtils.JumpToActivity(PermissionsActivity.this, MainActivity.class, true);
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }
}
