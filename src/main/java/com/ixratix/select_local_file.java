/*
 * A tap opens a FileChooser, and the path the user picks is shown in tv_msg and then passed to
 * upload_face_filec. That method posts the file to "api-f/file/moreuploads" and parses the reply
 * into up_picc_bean. On success it keeps the first returned URL in filec_url and closes mmdialog
 * after a delay. Any other result, and any network error, shows an error message in the same
 * dialog.
 */
package com.ixratix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.up_picc_bean;
import com.thl.filechooser.FileChooser;

import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class select_local_file extends myBaseActivity{

    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_local_file);
        myfunction.setView(context,R.id.show_title,"APP");
    }
    /**
     * Keeps its previous value (empty at first) when a successful reply carries no URL, because
     * that failure is caught and only logged.
     */
    String filec_url = "";
    /**
     * Only ret == 200 counts as success. Any other code switches the dialog to the error text.
     */
    public void upload_face_filec(String path){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                print.string("result="+result);
                up_picc_bean mmcc = new Gson().fromJson(result, up_picc_bean.class);
                if (mmcc.getRet()==200){//上传成功
                    // A null data list throws NullPointerException and an empty one throws
                    // IndexOutOfBoundsException. Both are caught, so a ret of 200 with no URL
                    // still counts as success.
                    try {
                        List<String> mm_picc = mmcc.getData();
                        filec_url = mm_picc.get(0);
                    }catch (Exception e){
                        print.all(e.getMessage());
                    }
                    print.string("filec_url="+filec_url);
                    // The dialog is closed 500 ms after success rather than at once.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }else {
                    // The message includes the returned code, for example "上传失败：500".
                    mmdialog.showError("上传失败："+mmcc.getRet());
                }

            }

            @Override
            public void onError(String error) {
                print.string("上传结果："+error);
                mmdialog.showError(error);
            }
        });
    }


    //所有onclick写在下面，点击事件初始传到这里
    public void click_select_local_file1(View view) {
        // The cast works because context is this activity. The selected path first goes to the
        // screen, then to the upload.
        FileChooser fileChooser = new FileChooser((Activity) context,new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String path) {
                TextView tv_msg = (TextView)findViewById(R.id.tv_msg);
                tv_msg.setText(path);
                upload_face_filec(path);

            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas);//设置返回箭头
        fileChooser.setTitle("选择文件路径");//设置标题
        fileChooser.setDoneText("确定");//设置右上角确定按钮
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);//按钮主题颜色，也包括 完成按钮
        fileChooser.setChooseType("type_file");//设置需要选择的文件类型
        fileChooser.showFile(true);//是否显示文件
        // open() comes last, so every option set above is in place when the chooser appears.
        fileChooser.open();
    }


}
