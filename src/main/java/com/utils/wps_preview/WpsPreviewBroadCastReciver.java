/*
 * Listens for the broadcasts whose actions are listed in WpsModel.Reciver and, for the close
 * action, opens WpsPreviewResponseActivity, while the back, home and save actions and any unknown
 * action are only logged. onReceive first maps the action string to an index from 0 to 3, leaving
 * -1 for anything else, then branches on that index. WpsModel also holds parameter names, open
 * modes and package and class names for starting the external document viewer, but only its
 * Reciver constants are read here.
 */
package com.utils.wps_preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WpsPreviewBroadCastReciver extends BroadcastReceiver {
    private final String logkeyName = "wpsOnlinePreviewReciver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Stays -1 when the action matches none of the four constants, which routes to the default
        // branch.
        int actionIndex=-1;
        // A String switch needs compile-time constants, which is why every Reciver value is a
        // static final literal.
        switch (action){
            case WpsModel.Reciver.ACTION_BACK: actionIndex=0;//返回键
            break;
            case WpsModel.Reciver.ACTION_CLOSE: actionIndex=1;//关闭
            break;
            case WpsModel.Reciver.ACTION_HOME: actionIndex=2;//home键
            break;
            case WpsModel.Reciver.ACTION_SAVE: actionIndex=3;//保存
            break;
        }
        switch (actionIndex) {
            case 0:
                // Every action, routine ones included, is logged at error level under the tag
                // wpsOnlinePreviewReciver.
                Log.e(logkeyName, WpsModel.Reciver.ACTION_BACK);
                break;
            case 1:
                Log.e(logkeyName, WpsModel.Reciver.ACTION_CLOSE);
                // The try keeps a failed activity launch from escaping onReceive; the exception is
                // only logged.
                try {
                    // Only the close action starts an activity, and that activity finishes itself
                    // in onCreate.
                    Intent responseIntent = new Intent(context, WpsPreviewResponseActivity.class);
                    responseIntent.setFlags(268435456);
                    context.startActivity(responseIntent);
                } catch (Exception e) {
                    Log.e(logkeyName, "startActivity.e=" + e.toString());
                }
                break;
            case 2:
                Log.e(logkeyName, WpsModel.Reciver.ACTION_HOME);
                break;
            case 3:
                Log.e(logkeyName, WpsModel.Reciver.ACTION_SAVE);
                break;
            default:
                // Reached only when actionIndex is still -1, and logs the raw action string.
                Log.e(logkeyName, intent.getAction());
        }
    }

    /**
     * wps预览参数
     */
    class WpsModel {

        /** 参数名 */
        public static final String OPEN_MODE            = "OpenMode";
        /**
         * None of these parameter names is read in onReceive.
         */
        public static final String SEND_CLOSE_BROAD     = "SendCloseBroad";
        public static final String THIRD_PACKAGE        = "ThirdPackage";
        public static final String CLEAR_TRACE          = "ClearTrace";
        public static final String CLEAR_FILE           = "ClearFile";
        public static final String ENTER_REVISE_MODE    = "EnterReviseMode";
        public static final String SEND_SAVE_BROAD      = "SendSaveBroad";
        public static final String USER_NAME            = "UserName";
        public static final String SAVE_PATH            = "SavePath";
        public static final String VIEW_PROGRESS        = "ViewProgress";
        public static final String VIEW_SCALE           = "ViewScale";
        public static final String VIEW_SCALE_X         = "ViewScrollX";
        public static final String VIEW_SCALE_Y         = "ViewScrollY";
        public static final String CLEAR_BUFFER         = "ClearBuffer";
        public static final String AUTO_JUMP            = "AutoJump";
        public static final String HOMEKEY_DOWN         = "HomeKeyDown";
        public static final String BACKKEY_DOWN         = "BackKeyDown";
        public static final String CACHE_FILE_INVISIBLE = "CacheFileInvisible";

        public class OpenMode {
            public static final String NORMAL      = "Normal";
            public static final String READ_MODE   = "ReadMode";//加载只读模式
            public static final String READ_ONLY   = "ReadOnly";
            public static final String SAVE_ONLY   = "SaveOnly";
        }

        /**
         * ENGLISH and NORMAL hold the same package string, so either one selects the same target
         * app.
         */
        public class PackageName {
            public static final String ENGLISH     = "cn.wps.moffice_eng";
            public static final String NORMAL      = "cn.wps.moffice_eng";
        }

        /**
         * All three variants name the same class, so the choice among them does not change the
         * launch target.
         */
        public class ClassName {
            public static final String ENTERPRISE  = "cn.wps.moffice.documentmanager.PreStartActivity2";
            public static final String ENGLISH     = "cn.wps.moffice.documentmanager.PreStartActivity2";
            public static final String NORMAL      = "cn.wps.moffice.documentmanager.PreStartActivity2";
        }

        /** 接收广播，wps给出的。 */
        public class Reciver {
            /**
             * These four strings are the only actions onReceive recognises; each one appears as a
             * case label in its first switch.
             */
            public static final String ACTION_BACK  = "com.kingsoft.writer.back.key.down";
            public static final String ACTION_CLOSE = "cn.wps.moffice.file.close";
            public static final String ACTION_HOME  = "com.kingsoft.writer.home.key.down";
            public static final String ACTION_SAVE  = "cn.wps.moffice.file.save";
        }
    }

}
