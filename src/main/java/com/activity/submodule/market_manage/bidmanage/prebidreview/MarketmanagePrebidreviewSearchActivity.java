/*
 * Shows a form of search conditions and sends the entered values back to the page that opened it.
 * The caller passes a title and an int "type"; initView uses that type to hide the condition rows
 * that do not apply. Free-text conditions come from the text fields. Three groups of tappable
 * labels each act as a single-choice selector, and each group keeps the index of its picked
 * option. The Confirm button runs ok(), which packs every field and index into a result Intent
 * with result code 1 and closes the page.
 */
package com.activity.submodule.market_manage.bidmanage.prebidreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;

public class MarketmanagePrebidreviewSearchActivity extends myBaseActivity implements View.OnClickListener {

    private final String logkeyName = "MmPrebidreviewSA";
    private String pageTitle;
    private Context context = this;
    private TextView et_projectName, et_projectName2, et_faqiPersonName, et_BiddingAgency,
            et_bidopeningPlace, et_contractName;
    private TextView tv_approvalStatus1, tv_approvalStatus2, tv_approvalStatus3;
    private TextView tv_winningbidStatus1, tv_winningbidStatus2, tv_winningbidStatus3;
    private TextView tv_isSuccess1, tv_isSuccess2;
    /**
     * These lists fix the index mapping for the three selector groups: a label's position here is
     * the number ok() returns for that group.
     */
    List<TextView> tv_approvalStatuss = new ArrayList<>();
    List<TextView> tv_winningbidStatuss = new ArrayList<>();
    List<TextView> tv_isSuccesss = new ArrayList<>();
    /**
     * -1 means nothing has been picked in that group. It stays -1 for any group the user never
     * taps, including groups hidden by type.
     */
    private int approvalStatusTabCheckItemIndex = -1, winningbidStatusTabCheckItemIndex = -1,
            isSuccessTabCheckItemIndex = -1;

    /**
     * Chooses which condition rows initView hides. Only 0 to 6 are handled; any other value leaves
     * every row visible.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_prebidreview_search);

        // initData must run first because initView reads pageTitle and type.
        initData();
        initView();
    }

    private void initData() {
        // A missing or empty title becomes "", so initView falls back to the default heading
        // "请选择".
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }

        // When the caller sends no "type", the default 0 gives the type-0 layout.
        type = getIntent().getIntExtra("type", 0);
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title,
                TextUtils.isEmpty(pageTitle) ? "请选择" : pageTitle);

        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("确认");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is the only path in this class that sets a result. Pressing back returns
                // no "type"-1 result, so the caller's filters stay unchanged.
                ok();
            }
        });

        // The order matters: allViewListInit adds the view fields to the lists, so it needs
        // allViewInit to have filled them. vClickListenInit then walks those lists; if it ran
        // earlier it would find them empty or holding nulls.
        allViewInit();
        allViewListInit();
        vClickListenInit();

        // 按类型隐藏不需要的搜索条件
        if (type == 0) {
            findViewById(R.id.ll_BiddingAgency).setVisibility(View.GONE);
            findViewById(R.id.ll_bidopeningPlace).setVisibility(View.GONE);
            findViewById(R.id.ll_winningbidStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_contractName).setVisibility(View.GONE);
            findViewById(R.id.ll_isSuccess).setVisibility(View.GONE);
            findViewById(R.id.ll_projectName2).setVisibility(View.GONE);
        } else if (type == 1) {
            //需要显示的有：评审类型(项目名称、项目编号二选一)、发起人
            //隐藏：招标机构、开标地点、审批状态、中标状态、是否中标、合同名称；
            findViewById(R.id.ll_BiddingAgency).setVisibility(View.GONE);
            findViewById(R.id.ll_approvalStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_bidopeningPlace).setVisibility(View.GONE);
            findViewById(R.id.ll_winningbidStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_contractName).setVisibility(View.GONE);
            findViewById(R.id.ll_isSuccess).setVisibility(View.GONE);
            findViewById(R.id.ll_projectName2).setVisibility(View.GONE);

        } else if (type == 2) {
            findViewById(R.id.ll_approvalStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_bidopeningPlace).setVisibility(View.GONE);
            findViewById(R.id.ll_winningbidStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_contractName).setVisibility(View.GONE);
            findViewById(R.id.ll_isSuccess).setVisibility(View.GONE);
            findViewById(R.id.ll_projectName2).setVisibility(View.GONE);

        } else if (type == 3) {
            findViewById(R.id.ll_BiddingAgency).setVisibility(View.GONE);
            findViewById(R.id.ll_approvalStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_contractName).setVisibility(View.GONE);
            findViewById(R.id.ll_isSuccess).setVisibility(View.GONE);
            findViewById(R.id.ll_projectName2).setVisibility(View.GONE);

        } else if (type == 4) {
            findViewById(R.id.ll_projectName).setVisibility(View.GONE);
            findViewById(R.id.ll_BiddingAgency).setVisibility(View.GONE);
            findViewById(R.id.ll_bidopeningPlace).setVisibility(View.GONE);
            findViewById(R.id.ll_approvalStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_winningbidStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_projectName2).setVisibility(View.GONE);

        } else if (type == 5) {
            findViewById(R.id.ll_faqiPersonName).setVisibility(View.GONE);
            findViewById(R.id.ll_BiddingAgency).setVisibility(View.GONE);
            findViewById(R.id.ll_bidopeningPlace).setVisibility(View.GONE);
            findViewById(R.id.ll_approvalStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_winningbidStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_isSuccess).setVisibility(View.GONE);
            findViewById(R.id.ll_projectName2).setVisibility(View.GONE);

        } else if (type == 6) {
            findViewById(R.id.ll_BiddingAgency).setVisibility(View.GONE);
            findViewById(R.id.ll_bidopeningPlace).setVisibility(View.GONE);
            findViewById(R.id.ll_winningbidStatus).setVisibility(View.GONE);
            findViewById(R.id.ll_contractName).setVisibility(View.GONE);
            findViewById(R.id.ll_isSuccess).setVisibility(View.GONE);
            findViewById(R.id.ll_projectName).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void allViewInit() {
        et_projectName = (TextView) findViewById(R.id.et_projectName);
        et_projectName2 = (TextView) findViewById(R.id.et_projectName2);
        et_faqiPersonName = (TextView) findViewById(R.id.et_faqiPersonName);
        et_BiddingAgency = (TextView) findViewById(R.id.et_BiddingAgency);
        et_bidopeningPlace = (TextView) findViewById(R.id.et_bidopeningPlace);
        et_contractName = (TextView) findViewById(R.id.et_contractName);

        tv_approvalStatus1 = (TextView) findViewById(R.id.tv_approvalStatus1);
        tv_approvalStatus2 = (TextView) findViewById(R.id.tv_approvalStatus2);
        tv_approvalStatus3 = (TextView) findViewById(R.id.tv_approvalStatus3);

        tv_winningbidStatus1 = (TextView) findViewById(R.id.tv_winningbidStatus1);
        tv_winningbidStatus2 = (TextView) findViewById(R.id.tv_winningbidStatus2);
        tv_winningbidStatus3 = (TextView) findViewById(R.id.tv_winningbidStatus3);

        tv_isSuccess1 = (TextView) findViewById(R.id.tv_isSuccess1);
        tv_isSuccess2 = (TextView) findViewById(R.id.tv_isSuccess2);
    }

    private void allViewListInit() {
        tv_approvalStatuss.add(tv_approvalStatus1);
        tv_approvalStatuss.add(tv_approvalStatus2);
        tv_approvalStatuss.add(tv_approvalStatus3);

        tv_winningbidStatuss.add(tv_winningbidStatus1);
        tv_winningbidStatuss.add(tv_winningbidStatus2);
        tv_winningbidStatuss.add(tv_winningbidStatus3);

        tv_isSuccesss.add(tv_isSuccess1);
        tv_isSuccesss.add(tv_isSuccess2);
    }

    private void vClickListenInit() {
        for (int i = 0; i < tv_approvalStatuss.size(); i++) {
            // Each listener needs its own final copy of the loop index, because an anonymous class
            // can only capture final or effectively final locals.
            final int itemIndex = i;
            tv_approvalStatuss.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    approvalStatusTabItemClickHandle(itemIndex);
                }
            });
        }

        for (int i = 0; i < tv_winningbidStatuss.size(); i++) {
            final int itemIndex = i;
            tv_winningbidStatuss.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    winningbidStatusTabItemClickHandle(itemIndex);
                }
            });
        }

        for (int i = 0; i < tv_isSuccesss.size(); i++) {
            final int itemIndex = i;
            tv_isSuccesss.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSuccessTabItemClickHandle(itemIndex);
                }
            });
        }
    }

    /**
     * Repaints every label in the group light grey (#eeeeee), then marks only the tapped one
     * darker (#cccccc), so at most one looks picked. For example, tapping the second approval
     * label stores 1 and darkens it. Passing -1 clears the highlight and the choice.
     */
    private void approvalStatusTabItemClickHandle(int itemIndex) {
        approvalStatusTabCheckItemIndex = itemIndex;
        for (int i = 0; i < tv_approvalStatuss.size(); i++) {
            tv_approvalStatuss.get(i).setBackgroundColor(Color.parseColor("#eeeeee"));
        }
        if (itemIndex != -1) {
            tv_approvalStatuss.get(itemIndex).setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    private void winningbidStatusTabItemClickHandle(int itemIndex) {
        winningbidStatusTabCheckItemIndex = itemIndex;
        for (int i = 0; i < tv_winningbidStatuss.size(); i++) {
            tv_winningbidStatuss.get(i).setBackgroundColor(Color.parseColor("#eeeeee"));
        }
        if (itemIndex != -1) {
            tv_winningbidStatuss.get(itemIndex).setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    private void isSuccessTabItemClickHandle(int itemIndex) {
        isSuccessTabCheckItemIndex = itemIndex;
        for (int i = 0; i < tv_isSuccesss.size(); i++) {
            tv_isSuccesss.get(i).setBackgroundColor(Color.parseColor("#eeeeee"));
        }
        if (itemIndex != -1) {
            tv_isSuccesss.get(itemIndex).setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    private void ok() {

        // All fields are read whether or not type hid their row, so the result always carries
        // every key.
        String p_projectName = et_projectName.getText().toString();
        String p_projectNo = et_projectName2.getText().toString();
        String p_userName = et_faqiPersonName.getText().toString();
        int p_approvalStatus = approvalStatusTabCheckItemIndex;

        String p_biddingAgency = et_BiddingAgency.getText().toString();
        String p_bidopeningPlace = et_bidopeningPlace.getText().toString();
        String p_contractName = et_contractName.getText().toString();

        int p_bidwinningStatus = winningbidStatusTabCheckItemIndex;
        int p_isSuccess = isSuccessTabCheckItemIndex;

        // The extra keys differ from the field names: et_projectName2 goes out as "projectName2"
        // and et_faqiPersonName as "userName". The three indices go out as ints.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("projectName", p_projectName);
        returnIntent.putExtra("projectName2", p_projectNo);
        returnIntent.putExtra("userName", p_userName);
        returnIntent.putExtra("approvalStatus", p_approvalStatus);
        returnIntent.putExtra("biddingAgency", p_biddingAgency);
        returnIntent.putExtra("bidopeningPlace", p_bidopeningPlace);
        returnIntent.putExtra("contractName", p_contractName);
        returnIntent.putExtra("bidwinningStatus", p_bidwinningStatus);
        returnIntent.putExtra("isSuccess", p_isSuccess);
        // Result code 1 is used, not RESULT_OK, so a caller must compare resultCode with 1 to
        // accept these values.
        setResult(1, returnIntent);
        finish();
    }
}
