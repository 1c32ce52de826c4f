/*
 * Shows a fixed screen from activity_share_know whose title bar's back button closes the activity,
 * while menu and title taps do nothing.
 */
package com.seldato.click.Activity.Share;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seldato.click.Activity.BaseActivity;
import com.seldato.click.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class ShareKnowActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_know);
        // Binding has to come after setContentView, because the title bar exists only once the
        // layout is inflated; otherwise mIdTitleBar stays null and the next line throws.
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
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
}
