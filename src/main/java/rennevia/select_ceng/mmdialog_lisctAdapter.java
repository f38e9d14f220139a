/*
 * Adapter that shows each mydialog_bean's message as a row title in the dialog's list. Rows reuse
 * recycled views through a ViewHolder stored as the view tag. Tapping a title posts that bean on
 * the default EventBus and then dismisses the dialog passed to the constructor, so the selection
 * reaches subscribers and the dialog closes.
 */
package rennevia.select_ceng;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbenia.cc_nn_3m4k.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 自定义dialog的列表适配器
 */

public class mmdialog_lisctAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;


    private Dialog dialog;



    /**
     * Holds the caller's list reference, which getCount and getItem read directly, so a null list
     * fails there; getItemId returns the position itself.
     */
    private List<mydialog_bean> dataList; // 显示的数据

    public mmdialog_lisctAdapter(List<mydialog_bean> dataList,
                                 Context context, Dialog dialog) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        //取得一个LayoutInflater对象
        this.dataList = dataList;
        this.dialog=dialog;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.content_dialog_list_item, null);// 获取设计的布局
            viewHolder = new ViewHolder();// 实例化一个内部类对象
            viewHolder.mm_title = (TextView) convertView.findViewById(R.id.mm_title);// 获取组件对象
            convertView.setTag(viewHolder); // 为了实现重用 setTag
        }
        // 接收为viewHolder声明的对象
        viewHolder = (ViewHolder) convertView.getTag();
        // 取出当前位置的数据
        final mydialog_bean oneData = dataList.get(position);
        viewHolder.mm_title.setText(oneData.getMessage());

        // The listener is set again on every bind, so a recycled row posts the bean of its current
        // position, not the one it first showed.
        viewHolder.mm_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(oneData);

                dialog.dismiss();

            }
        });

        return convertView;
    }







    private class ViewHolder {
        TextView mm_title;
    }

}
