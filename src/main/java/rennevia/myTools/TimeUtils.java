/*
 * Turns time values into display strings: epoch seconds into UTC+8 date-time text, and
 * 'T'-separated timestamps into plain date or date-time text. Each call builds its own
 * SimpleDateFormat objects, and no state is shared between methods. Parse failures give an empty
 * string, with the exception printed or logged through print.all.
 */
package rennevia.myTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

//时间日期相关的一般工具
public class TimeUtils {

    // 时间戳转本地时间
    public static String stampToDate(String s) {
        // s is taken as seconds since the epoch. It is shifted by 28800 s (8 h) before being
        // formatted in UTC, giving UTC+8 time. A non-numeric s throws from parseLong, because that
        // call sits outside the try.
        String res;
        int time = 28800;
        long lt = Long.parseLong(s);
        lt += time;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            res = simpleDateFormat.format(new Date(lt * 1000));
        } catch (Exception e) {
            res = "";
            e.printStackTrace();
        }
        return res;
    }

    //将 yyyy-MM-dd'T'HH:mm:ss 格式的时间转为 yyyy-MM-dd HH:mm:ss
    public static String dealDateFormat(String oldDateStr) {
        Date date = null;
        Date fromdate = null;
        DateFormat df2 = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            // Parsed in the default time zone; on a mismatch df2 and fromdate stay null and the
            // method returns an empty string.
            date = df.parse(oldDateStr);
            df2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            // Date.toString writes English day and month names, so the UK locale reads them back;
            // if this parse fails, fromdate stays null and the result is still empty.
            fromdate = df2.parse(date.toString());
            df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (df2 == null || fromdate == null) {
            return "";
        }
        return df2.format(fromdate);
    }




    /**
     * 将yyyy-MM-dd'T'HH:mm:ss.SSS Z格式的时间格式化为yyyy-MM-dd
     */
    public static String mm_formatemct(String jsdate) {
        String strDate = "";
        try {
            // Example: a stamp ending .678+0000 becomes .678 UTC, matching the space and zone of
            // the pattern below; a null input throws here and the catch returns an empty string.
            jsdate = jsdate.replace("+0000"," UTC");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf1.parse(jsdate);
            // Formatted in the default time zone, so the day can differ from the input's UTC day.
            strDate = sdf2.format(date);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        return strDate;
    }



    /**
     * 将yyyy-MM-dd'T'HH:mm:ss.SSS Z格式的时间格式化为yyyy-MM-dd HH:mm:ss
     */
    public static String mm_formatemct222(String jsdate) {
        String strDate = "";
        try {
            jsdate = jsdate.replace("+0000"," UTC");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf1.parse(jsdate);
            strDate = sdf2.format(date);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        return strDate;
    }





}
