/*
 * Top-level menu for this module: it shows a header title from an optional "pageTitle" extra and
 * maps eleven clickable tiles to their list or report screens. onCreate sets the layout, then
 * initData reads the title and initView wires the views, so pageTitle is never null when the
 * header is set. Every tile uses this activity as its click listener, and onClick picks the target
 * screen from the tapped view id.
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class ProducemanagementActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produce_management);

        initData();
        initView();
    }


    private void initData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)){
            pageTitle = "";
        }
    }

    private void initView() {
        // Example: launched with no extra, getStringExtra gives null, initData stores "", and the
        // header shows "生产经营".
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "生产经营" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "功能" label opens a new copy of this menu with no extras, so that copy shows
                // the default title.
                startActivity(new Intent(context,ProducemanagementActivity.class));
            }
        });

        // Each id registered here needs a matching case in onClick; an id left out of the switch
        // hits default and opens nothing.
        findViewById(R.id.ll_function1).setOnClickListener(this);
        findViewById(R.id.ll_function2).setOnClickListener(this);
        findViewById(R.id.ll_function3).setOnClickListener(this);
        findViewById(R.id.ll_function4).setOnClickListener(this);
        findViewById(R.id.ll_function5).setOnClickListener(this);
        findViewById(R.id.ll_function6).setOnClickListener(this);
        findViewById(R.id.ll_function7).setOnClickListener(this);
        findViewById(R.id.ll_function8).setOnClickListener(this);
        findViewById(R.id.ll_function9).setOnClickListener(this);
        findViewById(R.id.ll_function10).setOnClickListener(this);
        findViewById(R.id.ll_produceDailypaper).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        boolean go = true;
        switch (v.getId()) {
            case R.id.ll_function1:
                // Tile 1 opens the transaction request menu, which offers its own three tiles.
                intent = new Intent(context, PmTransactionrequestActivity.class);
                break;
            case R.id.ll_function2:
                intent = new Intent(context, PmProjectmanageListActivity.class);
                break;
            case R.id.ll_function3:
                intent = new Intent(context, PmContractmanageListActivity.class);
                break;
            case R.id.ll_function4:
                // Tile 4 reuses the project list screen, passing isHaveContract true and its own
                // pageTitle so it serves as the project/contract query; tile 2 opens the same
                // screen with neither extra.
                intent = new Intent(context, PmProjectmanageListActivity.class);
                intent.putExtra("isHaveContract", true);
                intent.putExtra("pageTitle","项目/合同查询");
                break;
            case R.id.ll_function5:
                intent = new Intent(context, PmMcivtListActivity.class);
                break;
            case R.id.ll_function6:
                intent = new Intent(context, PmEecivtListActivity.class);
                break;
            case R.id.ll_function7:
                intent = new Intent(context, PmMcvfListActivity.class);
                break;
            case R.id.ll_function8:
                intent = new Intent(context, PmLoisrListActivity.class);
                break;
            case R.id.ll_function9:
                intent = new Intent(context, PmMaterialplanListActivity.class);
                break;
            case R.id.ll_function10:
                intent = new Intent(context, PmLieListActivity.class);
                break;
            case R.id.ll_produceDailypaper:
                intent = new Intent(context, PmProduceDailypaperActivity.class);
                break;
            default:
                // Unknown ids clear go, and intent also stays null, so the check below fails and
                // no activity starts.
                go = false;
                break;
        }
        if (go && intent != null){
            startActivity(intent);
        }
    }
}
