/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation): an activity whose container holds a root fragment. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, (Fragment) toFragment).commitNow();
    }
}
