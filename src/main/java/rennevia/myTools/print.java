/*
 * Debug logging helpers that write values to the Android error log under the tag "---". all, json,
 * string and object log only while is_show_log is "1", but memory logs regardless. object reaches
 * the log through print_line.printJson, and the other methods call Log.e directly.
 */
package rennevia.myTools;

import android.util.Log;

/**
 *
 * 主要为调试使用
 */

public class print {

    //控制日志输出开关
    private static final String is_show_log="1";//0关闭 1打开

    //打印所有类型
    public static void all(Object object){
        if (is_show_log=="1") {
            print_info_for_all(object);
        }
    }
     protected static void print_info_for_all(Object object) {
         Log.e("---", String.valueOf(object));
     }

    //打印json格式
    public static void json(Object object){
        if (is_show_log=="1") {
            print_info_for_json(object);
        }
    }
     protected static void print_info_for_json(Object object_string) {
         Log.e("---", String.valueOf(object_string));
     }


    //打印字符串
    public static void string(String string_msg){
        if (is_show_log=="1") {
            print_info_string(string_msg);
        }
    }

    //打印对象
    public static void object(Object object){
        if (is_show_log=="1") {
            // String.valueOf turns a null argument into the text "null" before logging.
            print_info(String.valueOf(object));
        }
    }



    //打印内存信息
    public static void memory(){
        // Runtime values are in bytes, so dividing twice by 1024 gives megabytes; for example,
        // 268435456 bytes prints as 256M.
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;
        long totalMemory = (int) Runtime.getRuntime().totalMemory() / 1024 / 1024;
        long freeMemory = (int) Runtime.getRuntime().freeMemory() / 1024 / 1024;
        print_info_string("--->最大可用内存: " + maxMemory + "M");
        print_info_string("--->应用程序已获得内存: " + totalMemory + "M");
        print_info_string("--->已获得内存中未使用内存: " + freeMemory + "M");
    }


    //-------------------工具类---------------------

    protected static void print_info(String string_msg){
        print_line.printJson("---", string_msg);
    }
    protected static  void print_info_string(String string_msg){

        // Exceptions thrown while logging are ignored rather than passed to the caller.
        try {

            Log.e("---", string_msg);

        }  catch (Exception ex){

        }
    }
}
