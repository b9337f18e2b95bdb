package com.elrerel.network;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server's clock, calibrated from the Date header of answers (TimeInterceptor): the device time
 * plus the last measured offset.
 */
public class TimeManager {
    private static final TimeManager INSTANCE = new TimeManager();

    private volatile long offset = 0L;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public void initServerTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public long getServiceTime() {
        return System.currentTimeMillis() + offset;
    }

    /** The server's date, yyyy-MM-dd. */
    public String serviceDateKey() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(getServiceTime()));
    }
}
