/*
 * Runnable that, when run, makes the given activity request and display its workflow plan data
 * again.
 */
package com.renratix;

class PlanDetailsJihuaReloadTask implements Runnable {
    final PlanDetailsActivity activity;

    PlanDetailsJihuaReloadTask(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.post_okhttp3_data_jihua();
    }
}
