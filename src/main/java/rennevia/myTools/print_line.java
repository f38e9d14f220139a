/*
 * Writes a message to the Android error log under a tag; printLine has an empty body.
 */
package rennevia.myTools;

import android.util.Log;

public class print_line {


    public  static void printLine(String tag, boolean isTop) {
    }

    public static void printJson(String tag, String msg) {

        Log.e(tag, msg);


    }




}
