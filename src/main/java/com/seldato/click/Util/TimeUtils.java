package com.seldato.click.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Ids made of the time (yyyyMMddHHmmss) and four more digits, such as 202005222135031332, and the
 * current time as text.
 */
public class TimeUtils {

    private static final Random RANDOM = new Random();
    private static long sLastID;

    /**
     * Four random digits follow the time; an id not above the last one handed out is raised to
     * the next number, so ids of one run never repeat.
     */
    public static synchronized String createID() {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        long id = Long.parseLong(time + (1000 + RANDOM.nextInt(9000)));
        if (id <= sLastID) {
            id = sLastID + 1;
        }
        sLastID = id;
        return String.valueOf(id);
    }

    public static String createActionID() {
        return createID();
    }

    public static String createAutoID() {
        return createID();
    }

    //yyyy-MM-dd HH:mm:ss
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
