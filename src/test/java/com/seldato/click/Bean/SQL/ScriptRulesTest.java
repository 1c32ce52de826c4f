/*
 * Checks AutoBeanSqlUtil's storage of scripts, the converter that keeps a script's action list as
 * JSON, and ActionBean.clone, under Robolectric. Each test builds beans with the script and action
 * helpers and reads them back through AutoBeanSqlUtil.getInstance().
 */
package com.seldato.click.Bean.SQL;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

/** The rules the stored scripts rest on: one script per autoID, deletes, the action list's JSON and the clone. */
@RunWith(RobolectricTestRunner.class)
public class ScriptRulesTest {

    /**
     * Each script holds a click with detail x 10 and a key_back with no detail, so both kinds pass
     * through storage and JSON.
     */
    private static AutoBean script(String autoID, String name) {
        AutoBean bean = new AutoBean();
        bean.setAutoID(autoID);
        bean.setAutoName(name);
        bean.setAction_list(new ArrayList<>(Arrays.asList(action("a_click", 10), action("key_back", -1))));
        return bean;
    }

    private static ActionBean action(String type, int x) {
        ActionBean action = new ActionBean();
        action.setActionType(type);
        action.setDelay(500);
        // A negative x marks an action without a DetailBean.
        if (x >= 0) {
            DetailBean detail = new DetailBean();
            detail.setPointX0(x);
            detail.setImgPath("/sdcard/FengClick/" + x + ".png");
            action.setDetailBean(detail);
        }
        return action;
    }

    private static List<String> names(List<AutoBean> list) {
        List<String> names = new ArrayList<>();
        for (AutoBean bean : list) {
            names.add(bean.getAutoName());
        }
        return names;
    }

    @Test
    public void addInsertsOrReplacesTheScriptWithTheSameAutoID() {
        AutoBeanSqlUtil sql = AutoBeanSqlUtil.getInstance();
        AutoBean one = script("1", "one");
        sql.add(one);
        sql.add(script("2", "two"));
        sql.add(script("1", "one again"));
        // Re-adding autoID "1" replaces its row, and the test expects the replacement after "two"
        // in searchAll's order.
        assertEquals(Arrays.asList("two", "one again"), names(sql.searchAll()));
        // A copied script (AutoAdapter) gets a new autoID and a row of its own.
        AutoBean copy = one.clone();
        // Both the id and the autoID change before adding, and the count of 3 shows the copy did
        // not replace script "1".
        copy.setId(null);
        copy.setAutoID("3");
        sql.add(copy);
        assertEquals(3, sql.searchAll().size());
        one.setAutoName("renamed");
        // update with the first bean still changes stored script "1", and its action details
        // survive, as the x of 10 shows.
        sql.update(one);
        assertEquals("renamed", sql.searchByID("1").getAutoName());
        assertEquals(10, sql.searchByID("1").getAction_list().get(0).getDetailBean().getPointX0());
        assertNull(sql.searchByID("4"));
    }

    @Test
    public void deletesByIdByNameAndAll() {
        AutoBeanSqlUtil sql = AutoBeanSqlUtil.getInstance();
        sql.add(script("1", "a"));
        sql.add(script("2", "b"));
        sql.add(script("3", "b"));
        sql.add(script("4", "c"));
        sql.delByID("1");
        // Both scripts named "b" go, leaving only "c" of the four.
        sql.delByName("b");
        assertEquals(Arrays.asList("c"), names(sql.searchAll()));
        sql.delAll();
        assertEquals(0, sql.searchAll().size());
    }

    @Test
    public void converterRoundTripsActionsWithTheirDetails() {
        ActionBean_Converter converter = new ActionBean_Converter();
        List<ActionBean> list = script("1", "a").getAction_list();
        List<ActionBean> back = converter.convertToEntityProperty(converter.convertToDatabaseValue(list));
        assertEquals(ActionBean.class, back.get(0).getClass());
        assertEquals(10, back.get(0).getDetailBean().getPointX0());
        // Equal Gson output compares every field at once rather than one by one.
        assertEquals(new Gson().toJson(list), new Gson().toJson(back));
        // An empty list is stored as null, and null reads back as null rather than as an empty
        // list.
        assertNull(converter.convertToDatabaseValue(new ArrayList<ActionBean>()));
        assertNull(converter.convertToEntityProperty(null));
    }

    @Test
    public void cloneHasItsOwnDetailBean() {
        ActionBean action = action("a_click", 10);
        ActionBean copy = action.clone();
        assertNotSame(action.getDetailBean(), copy.getDetailBean());
        // Setting the copy's x to 99 leaves the original at 10, so the detail is copied, not
        // shared, while fields such as the image path carry over.
        copy.getDetailBean().setPointX0(99);
        assertEquals(10, action.getDetailBean().getPointX0());
        assertEquals("/sdcard/FengClick/10.png", copy.getDetailBean().getImgPath());
        // An action without detail clones to one without detail.
        assertNull(action("key_back", -1).clone().getDetailBean());
    }
}
