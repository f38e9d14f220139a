/*
 * Dialog-style screen for entering an amount of money, which hands the amount back through a
 * static callback rather than an activity result. The caller sets moneyInputOkListener before
 * starting it, and the "isMoneyInteger" extra chooses between a decimal keypad and a digits-only
 * one. A TextWatcher normalises the text as it is typed, and the OK button tidies the final string
 * before passing it on.
 */
package com.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

public class MoneyInputActivity extends Activity implements View.OnClickListener {


    public interface MoneyInputOkListener {
        void moneyInputOk(String money);
    }

    /**
     * This field is static, so every instance shares it, and it stays set after this screen closes
     * until it is replaced.
     */
    public static MoneyInputOkListener moneyInputOkListener;

    public static void setMoneyInputOkListener(MoneyInputOkListener moneyInputOkListener1) {
        moneyInputOkListener = moneyInputOkListener1;
    }

    private EditText etMoney;
    private int isMoneyInteger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activtiy_money_input);
        initData();
        initView();
    }

    private void initView() {
        findViewById(R.id.rl_all).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.ll_card).setOnClickListener(this);

        etMoney = (EditText) findViewById(R.id.tv1);

        // A value of 0, which is also the default when the extra is absent, allows a decimal
        // point; any other value allows digits only.
        if (isMoneyInteger == 0) {
            etMoney.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        } else {
            etMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        //监听控制小数点
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //控制小数点位数

            @Override
            public void onTextChanged(CharSequence aa, int start, int before, int count) {
                CharSequence s = aa;
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the point: "12.345" has 3 decimals, so it is
                    // cut to "12.34" with the cursor at the end. The setText call re-enters this
                    // method with text that is already valid.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0." with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }


                // A leading zero not followed by a point collapses to a single "0", so "05"
                // becomes "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }

        });

    }

    private void initData() {
        isMoneyInteger = getIntent().getIntExtra("isMoneyInteger", 0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the outer layout closes the screen without calling the listener.
            case R.id.rl_all:
                finish();
                break;
            case R.id.tv_ok:
                // Empty input shows a toast and keeps the screen open.
                String money = etMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.toast("您还没有输入金额");
                    return;
                }
                // Completes partial amounts: "12." becomes "12.00" and ".5" becomes "0.5".
                if (money.endsWith(".")) {
                    money += "00";
                }
                if (money.startsWith(".")) {
                    money = "0" + money;
                }
                if (moneyInputOkListener != null) {
                    moneyInputOkListener.moneyInputOk(money);
                }
                finish();
                break;
        }
    }
}
