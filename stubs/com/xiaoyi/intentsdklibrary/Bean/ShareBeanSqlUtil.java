// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): local cache of the market's list, in its own SQLite database.
package com.xiaoyi.intentsdklibrary.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareBeanSqlUtil extends SQLiteOpenHelper {
    private static final String TABLE = "share_bean";
    private static final String[] COLUMNS = {"id", "script_id", "script_type_code", "account_id", "script_name",
            "script_type_id", "script_img", "script_note", "script_context", "script_size", "script_pwd",
            "script_action_sum", "user_scene", "phone_size", "soft_code", "soft_version_code", "enabled_down",
            "need_acc_point", "down_sum", "checked_flag", "date", "grade_num"};
    private static ShareBeanSqlUtil sInstance;
    private final Context mApp;

    private ShareBeanSqlUtil(Context app) {
        super(app, "share_bean.db", null, 1);
        mApp = app;
    }

    /**
     * 这个 SDK 不拿应用的 Context，用 ActivityThread.currentApplication() 取应用本身（换了应用就重新打开）
     */
    public static synchronized ShareBeanSqlUtil getInstance() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new ShareBeanSqlUtil(app);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, script_id TEXT UNIQUE,"
                + " script_type_code TEXT, account_id TEXT, script_name TEXT, script_type_id TEXT, script_img TEXT,"
                + " script_note TEXT, script_context TEXT, script_size TEXT, script_pwd TEXT,"
                + " script_action_sum INTEGER, user_scene TEXT, phone_size TEXT, soft_code TEXT,"
                + " soft_version_code TEXT, enabled_down INTEGER, need_acc_point INTEGER, down_sum INTEGER,"
                + " checked_flag INTEGER, date TEXT, grade_num INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 同一个 script_id 只存一条，后加的替换先前的
     */
    public void addList(List<ShareBean> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ShareBean bean : list) {
                ContentValues values = new ContentValues();
                values.put("script_id", bean.script_id);
                values.put("script_type_code", bean.script_type_code);
                values.put("account_id", bean.account_id);
                values.put("script_name", bean.script_name);
                values.put("script_type_id", bean.script_type_id);
                values.put("script_img", bean.script_img);
                values.put("script_note", bean.script_note);
                values.put("script_context", bean.script_context);
                values.put("script_size", bean.script_size);
                values.put("script_pwd", bean.script_pwd);
                values.put("script_action_sum", bean.script_action_sum);
                values.put("user_scene", bean.user_scene);
                values.put("phone_size", bean.phone_size);
                values.put("soft_code", bean.soft_code);
                values.put("soft_version_code", bean.soft_version_code);
                values.put("enabled_down", bean.enabled_down ? 1 : 0);
                values.put("need_acc_point", bean.need_acc_point);
                values.put("down_sum", bean.down_sum);
                values.put("checked_flag", bean.checked_flag ? 1 : 0);
                values.put("date", bean.date);
                values.put("grade_num", bean.grade_num);
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void delByType(String type) {
        getWritableDatabase().delete(TABLE, "script_type_code = ?", new String[]{type});
    }

    public void delByScriptID(String scriptID) {
        getWritableDatabase().delete(TABLE, "script_id = ?", new String[]{scriptID});
    }

    /**
     * 类型 "top" 指的是热门列表（按下载量）
     */
    public List<ShareBean> searchByType(String type) {
        if ("top".equals(type)) {
            return searchTop();
        }
        return query("script_type_code = ?", new String[]{type}, "id");
    }

    public List<ShareBean> searchByName(String name) {
        return query("script_name LIKE ?", new String[]{"%" + name + "%"}, "id");
    }

    public List<ShareBean> searchTop() {
        return query(null, null, "down_sum DESC");
    }

    private List<ShareBean> query(String where, String[] args, String orderBy) {
        List<ShareBean> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                list.add(new ShareBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9),
                        c.getString(10), c.getInt(11), c.getString(12), c.getString(13), c.getString(14),
                        c.getString(15), c.getInt(16) == 1, c.getInt(17), c.getInt(18), c.getInt(19) == 1,
                        c.getString(20), c.getInt(21)));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
