package com.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Base of the app's fragments: the prompt dialog once the activity exists, and EventBus
 * registration undone when the fragment goes.
 */
public class ccBaseFragment extends Fragment {

    public PromptDialog mmdialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mmdialog = new PromptDialog(getActivity());
    }

    public void register_event_bus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
