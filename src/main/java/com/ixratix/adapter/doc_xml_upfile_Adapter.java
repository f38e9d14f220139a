/*
 * Binds each row of a list to a doc_xml_upfile_bean.DataBean: name and id fill two text views,
 * every row's ImageView gets the same fixed server image through Glide with the options from
 * myfunction.get_glide4_config_hu, and a tap shows a success dialog with the row's name.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.doc_xml_upfile_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

@SuppressWarnings("unchecked")
public class doc_xml_upfile_Adapter<T> extends BaseAdapter<T> {


    public doc_xml_upfile_Adapter(Context mContext) {
        super(mContext, R.layout.activity_doc_xml_upfile_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        final doc_xml_upfile_bean.DataBean oneData = (doc_xml_upfile_bean.DataBean) getData(beijing);

        mHelperHolder2.setText(R.id.title,oneData.getName())
                .setText(R.id.info,oneData.getId());

        //////////////////////////////////////头像处理///////////////////////////////////
        ImageView people = (ImageView) mHelperHolder2.getView(R.id.img);

        // The URL does not depend on the bean, so all rows show one picture, and after the first
        // load Glide can serve it from its cache.
        String myneturl = "http://files.example/upload/detail/20190512/20190512100948487.jpg";//服务器资源

        Glide.with(context).load(myneturl).apply(myfunction.get_glide4_config_hu()).into(people);


        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("点击：测试文件上传"+oneData.getName());
            }
        });

    }
}
