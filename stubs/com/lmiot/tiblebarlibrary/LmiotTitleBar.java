// Stand-in for the lmiot title-bar library: a bar with back, title and menu areas, set from layout attributes.
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LmiotTitleBar extends RelativeLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }

    public LmiotTitleBar(Context context) {
        this(context, null);
    }

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(0xFF3F51B5);
        }
        mBack = addArea("返回", ALIGN_PARENT_LEFT);
        mTitle = addArea("", CENTER_IN_PARENT);
        mMenu = addArea("", ALIGN_PARENT_RIGHT);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        boolean showBack = true;
        boolean showMenu = false;
        // The attributes are the app's own (declare-styleable LmiotTitleBar): read by name, not through the app's R.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (ANDROID_NS.equals(attrs.getAttributeNamespace(i))) {
                continue;
            }
            String name = attrs.getAttributeName(i);
            if ("title".equals(name)) {
                mTitle.setText(text(attrs, i));
            } else if ("menuText".equals(name)) {
                mMenu.setText(text(attrs, i));
            } else if ("showBack".equals(name)) {
                showBack = attrs.getAttributeBooleanValue(i, true);
            } else if ("showMenu".equals(name)) {
                showMenu = attrs.getAttributeBooleanValue(i, false);
            }
        }
        mBack.setVisibility(showBack ? VISIBLE : GONE);
        mMenu.setVisibility(showMenu ? VISIBLE : GONE);
    }

    private String text(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? getContext().getString(res) : attrs.getAttributeValue(i);
    }

    private TextView addArea(String text, int rule) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(mClick);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    private final OnClickListener mClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener == null) {
                return;
            }
            if (v == mBack) {
                mListener.onBackClick(v);
            } else if (v == mMenu) {
                mListener.onMenuClick(v);
            } else {
                mListener.onTitleClick(v);
            }
        }
    };
}
