/*
 * The program's start on its host here: Robolectric stands in for the device. It launches the
 * launcher com.zwelcome against the stand-in server (started by AppTestBase) and walks the first
 * run as a user would: guide -> login (admin / 123456) -> main screen, printing what each screen
 * shows. Run: mvn -B -ntp test -Dtest=StartApp
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.app.UserPrivacyAgreementActivity;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(com.zwelcome.class).setup().get();
        show(screen);
        screen = open(nextStarted(screen));

        ViewPager pager = screen.findViewById(R.id.viewpage_vp);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        int pages = pager.getAdapter().getCount();
        System.out.println("  guide pages from the server: " + pages);
        pager.setCurrentItem(pages - 1);
        Activity guide = screen;
        waitFor(() -> lastPage(guide, pages) != null);
        lastPage(guide, pages).getView().findViewById(R.id.mmpl).performClick();
        screen = open(nextStarted(guide));

        type(screen, R.id.username, "admin");
        type(screen, R.id.password, "123456");
        screen.findViewById(R.id.btn_login).performClick();
        Activity privacy = open(nextStarted(screen));
        privacy.findViewById(R.id.tv_agree).performClick();
        open(nextStarted(screen));
    }

    /**
     * Under Robolectric, an Activity's startActivity only records the Intent and does not launch
     * the screen. So this helper builds each screen the app asks for from that recorded Intent, by
     * the class name it names, and brings it up to resumed.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        show(activity);
        return activity;
    }

    private static Fragment lastPage(Activity guide, int pages) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments().getInt("data_size") == pages
                    && ((com.news.data_bean.mmmqidongtu_beanc) f.getArguments().getSerializable("data_bean")).getId() == pages - 1) {
                return f;
            }
        }
        return null;
    }

    /** Prints the screen's name and the texts it shows. */
    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "";
            if (view instanceof EditText && text.getHint() != null) {
                shown = text.getHint() + ": " + shown;
            }
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + " " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
