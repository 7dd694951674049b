/*
 * Reporter subclass whose formatLine appends a timestamp to each line and passes the combined
 * string through v5_2.s.
 */
package app.orm;

import com.amap.api.mapcore.util.v5_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimestampFormatter extends Reporter {

    public TimestampFormatter(int type) {
        super(type);
    }

    @Override
    public String formatLine(String line) {
        // The long from d_2.a() is used as epoch milliseconds for the Date below.
        long currentTime = androidx.activity.d_2.a();

        String time = null;
        try {
            // Format to the millisecond with the China locale. If formatting fails, time stays
            // null and "null" is appended to the line.
            SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd HH:mm:ss:SSS", Locale.CHINA);
            time = date.format(new Date(currentTime));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return v5_2.s(line + time);
    }
}
