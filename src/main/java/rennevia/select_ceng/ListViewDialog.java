/*
 * Dialog that shows a list of mydialog_bean entries through mmdialog_lisctAdapter, with two
 * buttons that both just dismiss it. The constructor inflates the layout before binding the
 * adapter and listeners, since those need the views found in initView. Each time the window gains
 * focus, its height is capped at 60% of the screen height.
 */
package rennevia.select_ceng;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义对话框
 */

public class ListViewDialog extends Dialog {

    private final Context mContext;
    private ListView mListView;
    private Button quxiao,ookk;
    // 数据源
    List<mydialog_bean> mcData = new ArrayList<mydialog_bean>();

    ListView mmlistview;





    public ListViewDialog(Context context,List<mydialog_bean> myalldata) {
        super(context);
        this.mContext = context;
        // Replaces the empty default list with the caller's list; the adapter is given this same
        // list object.
        this.mcData = myalldata;
        initView();
        initListView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.content_dialog, null);
        mmlistview = (ListView) view.findViewById(R.id.mm_recyclerview_mmc);
        quxiao = (Button) view.findViewById(R.id.quxiao);
        ookk = (Button) view.findViewById(R.id.ookk);
        setContentView(view);
    }

    /**
     * 先初始化视图后初始化数据
     */
    private void initListView() {
        //设定列表适配器和点击事件
        mmdialog_lisctAdapter arrayAdapter = new mmdialog_lisctAdapter(mcData, mContext,this);

        mmlistview.setAdapter(arrayAdapter);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ookk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    /**
     * 获得焦点时设置对话框高度
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus leaves the size as it is; only gaining focus re-checks the height.
        if (!hasFocus) {
            return;
        }

        setHeight();
    }

    /**
     * 设置对话框的高度，
     * 高度超过屏幕高度的0.6倍时限制为0.6倍
     */
    private void setHeight() {
        Window dialogWindow = getWindow();
        DisplayMetrics realDisplayMetrics = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        //对话框当前高度
        int Dialogheight =  dialogWindow.getDecorView().getHeight();

        // Example: a 2000 px tall screen gives a cap of 1200. A dialog measuring 1500 px is set to
        // 1200, and one measuring 900 px keeps its layout height.
        final int weight = (int) (realDisplayMetrics.heightPixels * 0.6);// 高度设置:最大只能到手机高度的0.6
        if (Dialogheight >= weight) {
            p.height = weight;
        }
        dialogWindow.setAttributes(p);

    }




}
