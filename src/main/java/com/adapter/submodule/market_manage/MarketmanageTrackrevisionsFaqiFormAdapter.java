/*
 * Same form rows as the pre-bid review page, with typed text sent to the track-revisions page's
 * saveEditData222. The context must be that activity or the cast fails.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;

import com.activity.submodule.market_manage.budgetmanage.track_revisions.MarketmanageTrackRevisionsFaqiActivity;

/** The dynamic form rows of the track-revisions start page. */
public class MarketmanageTrackrevisionsFaqiFormAdapter<T> extends MarketmanagePrebidreviewFaqiFormAdapter<T> {

    public MarketmanageTrackrevisionsFaqiFormAdapter(Context context) {
        super(context);
    }

    @Override
    protected void saveEdit(int position, String text) {
        ((MarketmanageTrackRevisionsFaqiActivity) context).saveEditData222(position, text);
    }
}
