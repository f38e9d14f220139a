/*
 * Binds each contract row to the item_pm_contractmanage_list layout, filling fourteen text fields
 * from a PmContractmanageListBean.DataBean.ListBean. HelperBindData is the bind hook overridden
 * from BaseAdapter. It fetches the row by position, turns empty fields into "", writes them to
 * their TextViews and then wires the row's buttons. tv_function1 opens PmContractAddActivity with
 * the row bean, and tv_function2 opens PmPublicFormDetailsActivity with a one-item list. The
 * isHideFunction flag is fixed at construction and decides whether tv_function1 shows on every
 * row.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.produce_management.PmContractAddActivity;
import com.activity.submodule.produce_management.PmPublicFormDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmContractmanageListBean;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*合同账-列表适配器*/
public class PmContractmanageListAdapter<T> extends BaseAdapter<T> {

    /**
     * Defaults to false, so the one-argument constructor leaves tv_function1 visible; only the
     * two-argument constructor can change it.
     */
    private  boolean isHideFunction =false;
    public PmContractmanageListAdapter(Context context) {
        super(context, R.layout.item_pm_contractmanage_list);
    }

    /**
     * Passing true hides tv_function1 on every row this adapter binds.
     */
    public PmContractmanageListAdapter(Context context,boolean isHideFunction) {
        super(context, R.layout.item_pm_contractmanage_list);
        this.isHideFunction =isHideFunction;
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        // The item argument is not read. The row is fetched with getData(position) and cast, so
        // this adapter must hold ListBean rows or binding throws ClassCastException.
        PmContractmanageListBean.DataBean.ListBean listBean = (PmContractmanageListBean.DataBean.ListBean) getData(position);
        String name = listBean.getName();
        String number = listBean.getNumber();
        String type = listBean.getType();
        String property = listBean.getProperty();
        String partyA = listBean.getPartyA();
        String partyB = listBean.getPartyB();
        String contractMoney = listBean.getContractMoney();
        String settlementMoney = listBean.getSettlementMoney();
        String payMoney = listBean.getPayMoney();
        String balance = listBean.getBalance();
        String invoiceMoney = listBean.getInvoiceMoney();
        String personA = listBean.getPersonA();
        String personB = listBean.getPersonB();
        String personZ = listBean.getPersonZ();

        // TextUtils.isEmpty is true for both null and a zero-length string, so these checks only
        // change a null field, into "". For example, a contract whose getPartyB() returns null
        // shows a blank tv_contractYifang.
        if (TextUtils.isEmpty(name)){
            name="";
        }
        if (TextUtils.isEmpty(number)){
            number="";
        }
        if (TextUtils.isEmpty(type)){
            type="";
        }
        if (TextUtils.isEmpty(property)){
            property="";
        }
        if (TextUtils.isEmpty(partyA)){
            partyA="";
        }
        if (TextUtils.isEmpty(partyB)){
            partyB="";
        }
        if (TextUtils.isEmpty(contractMoney)){
            contractMoney="";
        }
        if (TextUtils.isEmpty(settlementMoney)){
            settlementMoney="";
        }
        if (TextUtils.isEmpty(payMoney)){
            payMoney="";
        }
        if (TextUtils.isEmpty(balance)){
            balance="";
        }
        if (TextUtils.isEmpty(invoiceMoney)){
            invoiceMoney="";
        }
        if (TextUtils.isEmpty(personA)){
            personA="";
        }
        if (TextUtils.isEmpty(personB)){
            personB="";
        }
        if (TextUtils.isEmpty(personZ)){
            personZ="";
        }

        // Each setText returns the holder, so the fourteen fields are written in one chain, in the
        // same order as the getters above.
        viewHolder.setText(R.id.tv_contractName,name).
                setText(R.id.tv_contractNo,number).
                setText(R.id.tv_contractType,type).
                setText(R.id.tv_contractAttr,property).
                setText(R.id.tv_contractJiafang,partyA).
                setText(R.id.tv_contractYifang,partyB).
                setText(R.id.tv_contractMoney,contractMoney).
                setText(R.id.tv_totalAmountToBeSettled,settlementMoney).
                setText(R.id.tv_totalCollection,payMoney).
                setText(R.id.tv_balance,balance).
                setText(R.id.tv_totalInvoiceAmount,invoiceMoney).
                setText(R.id.tv_jiafangPersonInCharge,personA).
                setText(R.id.tv_yifangPersonInCharge,personB).
                setText(R.id.tv_contractPersonInCharge,personZ);
        viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        viewHolder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listBean is a local that is never reassigned, which lets this anonymous listener
                // capture it. The Intent carries the bound row's bean under "dataBean" and the
                // title 修改合同 (modify contract) under "pageTitle".
                Intent intent = new Intent(context,PmContractAddActivity.class);
                intent.putExtra("dataBean",listBean);
                intent.putExtra("pageTitle","修改合同");
                context.startActivity(intent);
            }
        });
        viewHolder.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,PmPublicFormDetailsActivity.class);
                List<PmPublicFormdetailsItemBean> dataList =new ArrayList<>();
                dataList.add(new PmPublicFormdetailsItemBean("",""));
                // The ArrayList is cast to Serializable so the Serializable overload of putExtra
                // is used. The list holds one PmPublicFormdetailsItemBean built from two empty
                // strings.
                intent.putExtra("dataList",(Serializable) dataList);
                context.startActivity(intent);

            }
        });
        // Both branches set visibility on every bind, so a recycled row view never keeps the state
        // of an earlier row. Because the flag is fixed per adapter, all rows end up the same.
        if (isHideFunction){
            viewHolder.getView(R.id.tv_function1).setVisibility( View.GONE);
        }else {
            viewHolder.getView(R.id.tv_function1).setVisibility( View.VISIBLE);
        }
    }


}
