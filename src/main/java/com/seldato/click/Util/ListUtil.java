/*
 * Splits a list into consecutive chunks of a fixed size, with any leftover elements as a shorter
 * final chunk.
 */
package com.seldato.click.Util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * Returns null for a null list or an avg of 0. The chunks are subList views, so later changes
     * to list show through them. For example, size 7 with avg 3 gives a quotient of 2 and a
     * remainder of 1, hence [0,3), [3,6) and [6,7).
     */
    public static <T> List<List<T>> partList(List<T> list, int avg) {
        if (list == null) return null;
        if (avg == 0) return null;
        List<List<T>> result = new ArrayList<>();
        int remaider = list.size() % avg;
        System.out.println("\u4f59\u6570:" + remaider);
        int number = list.size() / avg;
        System.out.println("\u5546:" + number);
        int offset = 0;
        for (int i = 0; i < number; i++) {
            List<T> value = list.subList(offset, avg * (i + 1));
            result.add(value);
            offset += avg;
        }
        if (remaider > 0) {
            List<T> value = list.subList(list.size() - remaider, list.size());
            result.add(value);
        }
        return result;
    }

}
