package com.seldato.click.Action;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.AppBean;
import com.seldato.click.Bean.ItemBean;
import com.seldato.click.R;
import com.seldato.click.Util.ApplicationInfoUtil;
import com.seldato.click.Util.ClickUtils;
import com.seldato.click.Util.Constants;
import com.seldato.click.Util.EditDialogUtil;
import com.seldato.click.Util.LayoutDialogUtil;
import com.seldato.click.inteface.OnActionResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton bottom dialog for picking the next action. Tabs filter actions by group, and the app
 * tab lists installed apps loaded in the background.
 */
public class ChoseFirstAction {
    private static final ChoseFirstAction ourInstance = new ChoseFirstAction();
    private static final String TAG = "ChoseFirstAction";
    private Dialog mDailog;
    private ListView mGridView;
    private List<ItemBean> mFilterList;
    private ActionGridAdapter mAdapter;
    private int mChoseActionPosition;
    private ArrayList<AppBean> mAllApp;
    private Handler mHandler;
    private EditText mEditeSeach;
    private String mSearchName = "";
    private LinearLayout mSearchLayout;
    private OnActionResultListener mOnActionResultListener;

    public static ChoseFirstAction getInstance() {
        return ourInstance;
    }

    private ChoseFirstAction() {

    }

    public void showActionDialog(OnActionResultListener onActionResultListener) {
        // Built on the application context. It is not cancelable, so it closes only through the
        // cancel button or by choosing an item.
        mDailog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_action, true);
        mDailog.setCancelable(false);

        mSearchLayout = mDailog.findViewById(R.id.id_search_layout);
        mEditeSeach = mDailog.findViewById(R.id.id_search_edit);
        setEdit();

        RadioButton radioNormal = mDailog.findViewById(R.id.radio_normal);
        RadioButton radioApp = mDailog.findViewById(R.id.radio_app);
        RadioButton radioLogic = mDailog.findViewById(R.id.radio_logic);
        RadioButton radioOther = mDailog.findViewById(R.id.radio_other);
        TextView tvEmpty = mDailog.findViewById(R.id.id_empty);
        mGridView = mDailog.findViewById(R.id.id_gridview);
        TextView cancel = mDailog.findViewById(R.id.id_cancel);

        // This order is the display order inside each tab. An enum value left out of this list
        // never appears.
        List<Constants.ActionEnum> list = new ArrayList<>();
        mOnActionResultListener = onActionResultListener;

        list.add(Constants.ActionEnum.CLICK);
        list.add(Constants.ActionEnum.SWIPE);
        list.add(Constants.ActionEnum.IMG);
        list.add(Constants.ActionEnum.TEXT_CLICK);
        list.add(Constants.ActionEnum.TEXT_INPUT);
        list.add(Constants.ActionEnum.BACK);
        list.add(Constants.ActionEnum.HOME);
        list.add(Constants.ActionEnum.RECENT);
        list.add(Constants.ActionEnum.DELAY);
        list.add(Constants.ActionEnum.SHORTCUT);
        list.add(Constants.ActionEnum.SYSTEM_WIFI);
        list.add(Constants.ActionEnum.SYSTEM_FLY);
        list.add(Constants.ActionEnum.SYSTEM_NOTIC);
        list.add(Constants.ActionEnum.SYSTEM_LIGHT);
        list.add(Constants.ActionEnum.SYSTEM_BLUETOOTH);
        list.add(Constants.ActionEnum.SYSTEM_NFC);
        list.add(Constants.ActionEnum.SYSTEM_GPS);
        list.add(Constants.ActionEnum.SYSTEM_GPRS);
        list.add(Constants.ActionEnum.SYSTEM_VOLUME);
        list.add(Constants.ActionEnum.SYSTEM_SCREEN);
        list.add(Constants.ActionEnum.GOTO_SETTING);
        list.add(Constants.ActionEnum.GOTO_AS);
        list.add(Constants.ActionEnum.OTHER_VOICE);
        list.add(Constants.ActionEnum.OTHER_VIRIABLE);
        list.add(Constants.ActionEnum.OTHER_WX_SAO);
        list.add(Constants.ActionEnum.OTHER_ZFB_SAO);
        list.add(Constants.ActionEnum.OTHER_ZFB_SHOU);
        list.add(Constants.ActionEnum.OTHER_ZFB_FU);
        list.add(Constants.ActionEnum.OTHER_ZXING);
        list.add(Constants.ActionEnum.OTHER_QQ_TALK);
        list.add(Constants.ActionEnum.OTHER_OPEN_WEB);
        list.add(Constants.ActionEnum.OTHER_CALL);
        list.add(Constants.ActionEnum.APP);
        list.add(Constants.ActionEnum.AUTO);
        list.add(Constants.ActionEnum.STOP_AUTO);
        list.add(Constants.ActionEnum.PAUSE_AUTO);
        list.add(Constants.ActionEnum.REUSME_AUTO);
        list.add(Constants.ActionEnum.RANDOM);
        list.add(Constants.ActionEnum.FOR);
        list.add(Constants.ActionEnum.GOTO);
        list.add(Constants.ActionEnum.IF_BIGGER);
        list.add(Constants.ActionEnum.IF_HAS_TEXT);
        list.add(Constants.ActionEnum.IF_IMG);
        list.add(Constants.ActionEnum.IF_COLOR);
        list.add(Constants.ActionEnum.IF_WAIT_TEXT);
        list.add(Constants.ActionEnum.IF_WAIT_ID);
        list.add(Constants.ActionEnum.IF_HAS_ID);


        // Tab numbers must equal ActionEnum.getActionGroup(). Logic is 2 and app is 3, which is
        // not the order the buttons are found in.
        setCheck(radioNormal, 1, list, tvEmpty, onActionResultListener);
        setCheck(radioLogic, 2, list, tvEmpty, onActionResultListener);
        setCheck(radioApp, 3, list, tvEmpty, onActionResultListener);
        setCheck(radioOther, 4, list, tvEmpty, onActionResultListener);

        // Tab 1 is filled directly, since the radio listeners fire only when the checked state
        // changes.
        setPosition(1, tvEmpty, list, onActionResultListener);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDailog.dismiss();
                // Cancel brings the menu back. Picking an item does not do this; it hands control
                // to ParamUtils.
                MyApp.getInstance().showMenu(true);
            }
        });
    }

    private void setCheck(RadioButton radio, final int position, final List<Constants.ActionEnum> actionEnumList, final TextView empty, final OnActionResultListener onActionResultListener) {
        radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Only the newly checked button reloads the grid. The callback for the button
                    // being unchecked does nothing.
                    setPosition(position, empty, actionEnumList, onActionResultListener);
                }
            }
        });

    }

    private void setPosition(int position, TextView empty, List<Constants.ActionEnum> list, OnActionResultListener onActionResultListener) {
        // Stored so the background app load can tell whether the app tab is still the one showing.
        mChoseActionPosition = position;
        // A new list is made on every tab switch. Search filters this list, so it always matches
        // the current tab.
        mFilterList = new ArrayList<>();
        switch (position) {
            case 1: //普通
            case 2: //逻辑
            case 4: //其他
                // The search bar is shown only on the app tab.
                mSearchLayout.setVisibility(View.GONE);
                empty.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                for (Constants.ActionEnum actionEnum : list) {
                    if (actionEnum.getActionGroup() == position) {
                        mFilterList.add(new ItemBean(actionEnum.getActionGroup(), actionEnum.getActionType(), actionEnum.getActionName(), actionEnum.isAs(), actionEnum.isVip(), actionEnum.getActionImg(), actionEnum.getActionDetail(), null));
                    }
                }

                mAdapter = new ActionGridAdapter(mFilterList);
                mGridView.setAdapter(mAdapter);
                break;
            case 3: //app
                // On the first visit the placeholder is shown and the load starts. Later visits
                // reuse the cached mAllApp.
                if (mAllApp == null) {
                    empty.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                    appActionList(mFilterList, mGridView, empty, onActionResultListener);
                } else {
                    mSearchLayout.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    mGridView.setVisibility(View.VISIBLE);
                    for (AppBean element : mAllApp) {
                        // Each app row uses group 3, type "a_app", not VIP, image resource 0, the
                        // package name as detail and the app icon as drawable.
                        mFilterList.add(new ItemBean(3, "a_app", element.getAppName(), false, false, 0, element.getPackageName(), element.getAppIcon()));
                    }
                    mAdapter = new ActionGridAdapter(mFilterList);
                    mGridView.setAdapter(mAdapter);
                }
                break;
        }
    }

    private void setEdit() {
        mEditeSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Case-sensitive substring match on the action name. Clearing the text restores
                // the full mFilterList.
                mSearchName = charSequence.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mAdapter != null) {
                        mAdapter = new ActionGridAdapter(mFilterList);
                        mGridView.setAdapter(mAdapter);
                    }
                } else {
                    List<ItemBean> mSearchList = new ArrayList<>();
                    if (mFilterList != null && mFilterList.size() > 0) {
                        for (ItemBean itemBean : mFilterList) {
                            if (itemBean.getActionName().contains(mSearchName)) {
                                mSearchList.add(itemBean);
                            }
                        }
                        mAdapter = new ActionGridAdapter(mSearchList);
                        mGridView.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void appActionList(final List<ItemBean> mApplist, final ListView mGridView, final TextView mTvEmpty, final OnActionResultListener onActionResultListener) {
        // Set to non-null before loading starts, so setPosition does not start a second load. The
        // thread's result replaces it.
        mAllApp = new ArrayList<>();
        // A Handler built without a Looper binds to the calling thread. That thread is the UI
        // thread here, so handleMessage may change views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 5253 must equal the code the loader thread sends.
                if (msg.what == 5253) {
                    // If the user left the app tab before loading finished, nothing is shown now.
                    // The apps stay cached in mAllApp for the next visit. Otherwise they go into
                    // the tab's current list, which a visit made while loading has made anew.
                    if (mChoseActionPosition == 3) {
                        try {
                            mSearchLayout.setVisibility(View.VISIBLE);
                            mTvEmpty.setVisibility(View.GONE);
                            mGridView.setVisibility(View.VISIBLE);
                            for (AppBean element : mAllApp) {
                                mFilterList.add(new ItemBean(3, "a_app", element.getAppName(), false, false, 0, element.getPackageName(), element.getAppIcon()));
                            }
                            mGridView.setAdapter(new ActionGridAdapter(mFilterList));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                // Runs off the main thread, and the result goes back through mHandler.
                mAllApp = ApplicationInfoUtil.getAllApp(MyApp.getContext());
                mHandler.sendEmptyMessage(5253);
            }
        }.start();

    }

    /**
     * Adapter over a fixed list. A new adapter is set whenever the list changes.
     */
    private class ActionGridAdapter extends BaseAdapter {
        private List<ItemBean> mlist;

        public ActionGridAdapter(List<ItemBean> mlist) {
            this.mlist = mlist;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(MyApp.getContext(), R.layout.item_chose_action, null);
            ImageView img = inflate.findViewById(R.id.id_img);
            ImageView icon = inflate.findViewById(R.id.id_icon);
            final TextView name = inflate.findViewById(R.id.id_name);
            final TextView detail = inflate.findViewById(R.id.id_detail);
            final ItemBean itemBean = mlist.get(position);
            // Group 3 rows show the app icon and package name. All other rows show only the action
            // image.
            if (itemBean.getActionGroup() == 3) {
                //app
                img.setVisibility(View.GONE);
                detail.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);

                detail.setText(itemBean.getActionDetail());
                Glide.with(MyApp.getContext()).load(itemBean.getDrawable()).into(icon);
            } else {
                //非app
                img.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                detail.setVisibility(View.GONE);
                Glide.with(MyApp.getContext()).load(itemBean.getActionImg()).into(img);
            }
            name.setText(itemBean.getActionName());
            inflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press shows the action's detail text, and the confirm result is
                    // ignored.
                    EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "动作说明", itemBean.getActionDetail(), 0, new EditDialogUtil.setOnSureListener() {
                        @Override
                        public void sureClick(boolean sure) {

                        }
                    }, true);
                    return true;
                }
            });
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    // The picker closes first. The chosen item and the listener saved in
                    // showActionDialog then go to ParamUtils.
                    mDailog.dismiss();
                    ParamUtils.getInstance().getParam(itemBean, mOnActionResultListener);
                }
            });
            return inflate;
        }
    }
}
