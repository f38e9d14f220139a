/*
 * Lets the user rename an attachment while keeping its extension. initData splits the "name" extra
 * at its last dot into a base part (name1) and a suffix (name2). initView fills the edit box with
 * the base. A tap on OK checks the edited base and returns the base plus the unchanged suffix in
 * the "name" extra. initData must run before initView, because the box is filled from name1.
 */
package com.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * 附件名称
 */
public class NewFabuFujianNameUpdateActivity extends Activity implements View.OnClickListener {
    private EditText et;
    /**
     * For "a.b.pdf", name1 is "a.b" and name2 is ".pdf"; with no dot, name1 is the whole name and
     * name2 is empty.
     */
    private String name, name1 , name2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_newfabu_fujianname_update);
        initData();
        initView();
    }
    private void initView() {
        findViewById(R.id.rl_all).setOnClickListener(this);
        // ll_card has no case in onClick, so a tap on the card does nothing, while a tap on rl_all
        // outside it closes the screen.
        findViewById(R.id.ll_card).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        et = findViewById(R.id.et);
        et.setText(name1);
    }

    private void initData() {
        name = getIntent().getStringExtra("name");
        // A missing extra becomes "", so lastIndexOf never meets null; "" then gives two empty
        // parts.
        if(TextUtils.isEmpty(name))name = "";
        // 没有扩展名时整个名称作为主名
        int dot = name.lastIndexOf(".");
        if (dot < 0) {
            name1 = name;
            name2 = "";
            return;
        }
        name1 = name.substring(0, dot);
        name2 = name.substring(dot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_all:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                String etStr = et.getText().toString().trim();
                if(TextUtils.isEmpty(etStr)){
                    ToastUtils.toast("不能为空");
                    return;
                }
                // Rejecting "." keeps the user from adding another extension, since name2 is
                // appended as it is.
                if(etStr.contains(".") || etStr.contains("/") || etStr.contains(",")){
                    ToastUtils.toast("不能含有\".\"或\"/\"或\",\"字符");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", etStr+name2);
                // Callers must test for result code 1, not RESULT_OK.
                setResult(1,intent);
                finish();
                break;
        }
    }

}
