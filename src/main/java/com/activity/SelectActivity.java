/*
 * List picker that shows the strings passed under PreIntentPutDataKey and returns the choice as an
 * activity result under AfterIntentPutKey. The caller also supplies, as a string, the code to hand
 * back to setResult, and it may pass "isMultipleChoices". In single mode the adapter's click
 * callback returns one string at once. In multiple mode a confirm button joins the checked items
 * with commas.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.adapter.selectAdapter;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends Activity {
    public static final String PreIntentPutDataKey = "strlist";//传递进来的初始数据
    public static final String AfterIntentPutKey = "str";//返回的数据
    public static final String PreIntentPutResultCodeKey = "resultCode";//传递过来的返回code

    private Context context;
    /**
     * Holds one "0"/"1" flag per item, index-aligned with strlist and shared with the adapter; the
     * confirm handler treats "1" as selected.
     */
    private List<String> checkList = new ArrayList<>();

    private ArrayList<String> strlist;
    private int resultCode = 0;
    private String isMultipleChoices;//是否多选
    private View mm_queDing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        context = this;


        isMultipleChoices = getIntent().getStringExtra("isMultipleChoices");

        // A missing flag means single choice; only "1" enables the confirm button.
        if (isMultipleChoices == null) {
            isMultipleChoices = "0";
        }
        Intent intent = getIntent();
        strlist = (ArrayList<String>) intent.getSerializableExtra(PreIntentPutDataKey);
        String resultCodeStr = intent.getStringExtra(PreIntentPutResultCodeKey);
        // The supplied string becomes the result code given back to the caller, so "5" leads to
        // setResult(5, ...).
        resultCode = Integer.parseInt(resultCodeStr);
        findViewById(R.id.mm_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        get_mm_list_data();

    }


    public void get_mm_list_data() {

        // Rebuilt so that every item starts unchecked and both lists have the same size.
        checkList.clear();
        for (int i = 0; i < strlist.size(); i++) {
            checkList.add("0");
        }
        //适配器
        selectAdapter adapter = new selectAdapter(strlist, context, checkList, isMultipleChoices);
        ((ListView) findViewById(R.id.mmlissstvioew)).setAdapter(adapter);
        adapter.setOnClickListener(new selectAdapter.OnClickListener() {
            @Override
            public void onClickListener(String s) {
                Intent intent = new Intent();
                intent.putExtra(AfterIntentPutKey, s);
                setResult(resultCode, intent);
                finish();
            }
        });
        if (isMultipleChoices.equals("1")) {
            mm_queDing = findViewById(R.id.mm_queDing);
            mm_queDing.setVisibility(View.VISIBLE);
            mm_queDing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = "";
                    for (int i = 0; i < checkList.size(); i++) {
                        if (checkList.get(i).equals("1")) {
                            // Null entries add an empty slot, so checking a, null and c yields
                            // "a,,c,".
                            str += (strlist.get(i) == null ? "" : strlist.get(i)) + ",";
                        }
                    }

                    // Drops the trailing comma, so "a,b," becomes "a,b"; with nothing checked, str
                    // stays "".
                    if (str.indexOf(",") != -1) {
                        str = str.substring(0, str.length() - 1);
                    }
                    Intent intent = new Intent();
                    intent.putExtra(AfterIntentPutKey, str);
                    setResult(resultCode, intent);
                    finish();
                }
            });
        }
    }

}
