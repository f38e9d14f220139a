/*
 * Reuses the whole dynamic form row of the pre-bid review page and only reroutes typed text to the
 * buy-tendering page's saveEditData222. The context must be that activity, or the cast fails.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;

import com.activity.submodule.market_manage.bidmanage.buytenderingfile.MarketmanageBuytenderingfileFaqiActivity;

/** The dynamic form rows of the buy-tendering-file start page. */
public class MarketmanageBuytenderingfileFaqiFormAdapter<T> extends MarketmanagePrebidreviewFaqiFormAdapter<T> {

    public MarketmanageBuytenderingfileFaqiFormAdapter(Context context) {
        super(context);
    }

    @Override
    protected void saveEdit(int position, String text) {
        ((MarketmanageBuytenderingfileFaqiActivity) context).saveEditData222(position, text);
    }
}
