/*
 * Converts a list of ActionBean objects to and from a JSON string for greenDAO's PropertyConverter
 * interface, using Gson in both directions.
 */
package com.seldato.click.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ActionBean_Converter implements PropertyConverter<List<ActionBean>,String> {


    @Override
    public List<ActionBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else { // 使用Gson 将 String 转换成 List
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose, so Gson builds ActionBean objects rather than generic maps.
            TypeToken<List<ActionBean>> typeToken = new TypeToken<List<ActionBean>>(){};
            return gson.fromJson(databaseValue,typeToken.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<ActionBean> entityProperty) {
        // An empty list is stored as null, so after a round trip it comes back as null, not as an
        // empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else { // 使用Gson 将 List 转换成 String
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
