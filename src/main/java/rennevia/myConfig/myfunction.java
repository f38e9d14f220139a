package rennevia.myConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.mmApplication;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers the screens share.
 */
public class myfunction {

    /** Sets the text of a TextView of the activity (mostly the title bar's show_title). */
    public static void setView(Context context, int id, String text) {
        ((TextView) ((Activity) context).findViewById(id)).setText(text);
    }

    /** Rounded corners. */
    public static RequestOptions get_glide4_config_hu() {
        return new RequestOptions().transform(new RoundedCorners(12));
    }

    /** Round. */
    public static RequestOptions get_glide4_config_yuan() {
        return RequestOptions.circleCropTransform();
    }

    /** Square. */
    public static RequestOptions get_glide4_config_fang() {
        return RequestOptions.centerCropTransform();
    }

    /** Closes the activity after a short delay, so that a result message can be read. */
    public static void yanchi_finish(final Context context) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).finish();
            }
        }, 1000);
    }

    public static void call_phone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * A list request that failed: page 1 ends the refresh, a later page ends the load-more and
     * gives back the page before it, so the next load-more asks for the same page again.
     */
    public static int listLoadFailed(XRecyclerView list, int page) {
        if (page == 1) {
            list.refreshComplete();
            return page;
        }
        list.loadMoreComplete();
        return page - 1;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int packageCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Birthday (yyyy-MM-dd), age and sex read off an 18-digit ID number. */
    public static Map<String, String> getBirAgeSex(String idNumber) {
        Map<String, String> map = new HashMap<>();
        if (idNumber == null || idNumber.length() != 18) {
            return map;
        }
        String year = idNumber.substring(6, 10);
        String month = idNumber.substring(10, 12);
        String day = idNumber.substring(12, 14);
        map.put("birthday", year + "-" + month + "-" + day);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(year);
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (monthDay < Integer.parseInt(month + day)) {
            age--;
        }
        map.put("age", String.valueOf(age));
        map.put("sex", (idNumber.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        return map;
    }

    public static void set_config(String key, String value) {
        config().edit().putString(key, value).commit();
    }

    public static String get_config(String key) {
        return config().getString(key, "");
    }

    private static SharedPreferences config() {
        return mmApplication.getInstance().getSharedPreferences("myconfig", Context.MODE_PRIVATE);
    }

    /** A floating hint over the given view. */
    public static void layout_ceng_alert(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
