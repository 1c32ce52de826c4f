package com.seldato.click.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldato.click.App.MyApp;
import com.seldato.click.Util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The scripts in SQLite, one row per AutoBean and one script per autoID. The string lists are
 * stored as JSON, the action list through ActionBean_Converter.
 */
public class AutoBeanSqlUtil {
    private static final String TABLE = "AUTO_BEAN";
    private static AutoBeanSqlUtil mInstance;
    private final Context mContext;
    private final SQLiteOpenHelper mHelper;
    private final Gson mGson = new Gson();
    private final Type mListType = new TypeToken<List<String>>() {
    }.getType();
    private final ActionBean_Converter mConverter = new ActionBean_Converter();

    private AutoBeanSqlUtil(Context context) {
        mContext = context;
        mHelper = new SQLiteOpenHelper(context, "auto_bean.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " autoID TEXT UNIQUE, autoType TEXT, autoName TEXT, repeatNum INTEGER,"
                        + " isEnable INTEGER, createTime TEXT, execute_timeList TEXT, execute_textList TEXT,"
                        + " execute_noticList TEXT, action_list TEXT, phoneWidth INTEGER, phoneHeight INTEGER,"
                        + " icon TEXT, groupID TEXT, isLocked INTEGER, password TEXT, level INTEGER,"
                        + " userID TEXT, remark TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * One instance per application context: a new process (or app) gets a helper on its own
     * context.
     */
    public static synchronized AutoBeanSqlUtil getInstance() {
        Context context = MyApp.getContext();
        if (mInstance == null || mInstance.mContext != context) {
            mInstance = new AutoBeanSqlUtil(context);
        }
        return mInstance;
    }

    /**
     * Inserts the script as a new row; a stored script with the same autoID is replaced. The
     * bean's id is ignored on the way in and set to the new row's id. Like update, it writes the
     * script's .clc anew, so the file always holds the stored script.
     */
    public void add(AutoBean autoBean) {
        long id = mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(autoBean),
                SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1) {
            autoBean.setId(id);
        }
        saveFile(autoBean);
    }

    public void update(AutoBean autoBean) {
        mHelper.getWritableDatabase().update(TABLE, toValues(autoBean), "autoID = ?",
                new String[]{autoBean.getAutoID()});
        saveFile(autoBean);
    }

    /**
     * FileUtils writes the .clc from the stored row on a thread of its own; this waits for it, so
     * that the file holds the script as stored before the caller goes on (to share it, say).
     */
    private static void saveFile(AutoBean autoBean) {
        CountDownLatch latch = new CountDownLatch(1);
        FileUtils.saveToLocalData(autoBean.getAutoID(), (ok, msg) -> latch.countDown());
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public AutoBean searchByID(String autoID) {
        List<AutoBean> list = search("autoID = ?", new String[]{autoID});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Every script, oldest first.
     */
    public List<AutoBean> searchAll() {
        return search(null, null);
    }

    public void delAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    public void delByID(String autoID) {
        mHelper.getWritableDatabase().delete(TABLE, "autoID = ?", new String[]{autoID});
    }

    public void delByName(String autoName) {
        mHelper.getWritableDatabase().delete(TABLE, "autoName = ?", new String[]{autoName});
    }

    private List<AutoBean> search(String selection, String[] args) {
        List<AutoBean> result = new ArrayList<>();
        Cursor c = mHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                result.add(new AutoBean(c.getLong(c.getColumnIndexOrThrow("_id")), str(c, "autoID"), str(c, "autoType"),
                        str(c, "autoName"), num(c, "repeatNum"), num(c, "isEnable") == 1, str(c, "createTime"),
                        list(c, "execute_timeList"), list(c, "execute_textList"), list(c, "execute_noticList"),
                        mConverter.convertToEntityProperty(str(c, "action_list")),
                        num(c, "phoneWidth"), num(c, "phoneHeight"), str(c, "icon"), str(c, "groupID"),
                        num(c, "isLocked") == 1, str(c, "password"), num(c, "level"), str(c, "userID"),
                        str(c, "remark")));
            }
        } finally {
            c.close();
        }
        return result;
    }

    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private List<String> list(Cursor c, String column) {
        return mGson.fromJson(str(c, column), mListType);
    }

    private static int num(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    private ContentValues toValues(AutoBean a) {
        ContentValues v = new ContentValues();
        v.put("autoID", a.getAutoID());
        v.put("autoType", a.getAutoType());
        v.put("autoName", a.getAutoName());
        v.put("repeatNum", a.getRepeatNum());
        v.put("isEnable", a.getIsEnable() ? 1 : 0);
        v.put("createTime", a.getCreateTime());
        v.put("execute_timeList", json(a.getExecute_timeList()));
        v.put("execute_textList", json(a.getExecute_textList()));
        v.put("execute_noticList", json(a.getExecute_noticList()));
        v.put("action_list", mConverter.convertToDatabaseValue(a.getAction_list()));
        v.put("phoneWidth", a.getPhoneWidth());
        v.put("phoneHeight", a.getPhoneHeight());
        v.put("icon", a.getIcon());
        v.put("groupID", a.getGroupID());
        v.put("isLocked", a.getIsLocked() ? 1 : 0);
        v.put("password", a.getPassword());
        v.put("level", a.getLevel());
        v.put("userID", a.getUserID());
        v.put("remark", a.getRemark());
        return v;
    }

    private String json(List<String> list) {
        return list == null ? null : mGson.toJson(list);
    }
}
