/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation): start() puts a fragment in this one's place and keeps this one on the back stack; pop() goes back. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    public void start(ISupportFragment toFragment) {
        int container = ((View) getView().getParent()).getId();
        getFragmentManager().beginTransaction().replace(container, (Fragment) toFragment).addToBackStack(null).commit();
    }

    protected void showSoftInput(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }
}
