/*
 * Binds rows of a list sorted by first letter and shows a letter header only above the first row
 * of each letter group. getSectionForPosition takes the first character of the row's sort letters.
 * getPositionForSection then scans from the top for the first row whose uppercased first character
 * equals it. The header is visible only when that index is the current position. Rows must already
 * be grouped by letter for each header to appear once per group.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.SortModel;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class pinyin_fenzu_new1_Adapter<T> extends BaseAdapter<T> {
    public pinyin_fenzu_new1_Adapter(Context context) {
        super(context, R.layout.activity_pinyin_fenzu_new1_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {


        final SortModel oneData = (SortModel) getData(position);

        viewHolder.setText(android.support.v4.R.id.title, oneData.getName());

        // 根据position获取首字母作为目录catalog
        final TextView catalog = viewHolder.getView(R.id.catalog);
        catalog.setText(oneData.getSortLetters());
        // The section is the character's code as an int, for example 66 for B.
        int section = getSectionForPosition(position);



        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
        } else {
            catalog.setVisibility(View.GONE);
        }






        //整个item的点击
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击：" + oneData.getName());
            }
        });
    }




        /**
         * 根据Char的值获取首次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            List<T> data = getList();
            for (int i = 0; i < getItemCount(); i++) {
                Object sortStr =((SortModel) data.get(i)).getSortLetters();
                char firstChar = sortStr.toString().toUpperCase().charAt(0);
                // Returns the first matching index. For sort letters A, A, B, the rows get 0, 0,
                // 2, so only rows 0 and 2 show a header.
                if (firstChar == section) {
                    return i;
                }
            }

            // -1 means no row matched, and the caller then hides the header.
            return -1;
        }

        /**
         * 根据当前position获得所在区域的Char值，作为第一个出现 该索引的的对应字符
         */
        public int getSectionForPosition(int position) {
            List<T> data = getList();
            // Throws if the sort letters are empty, because charAt(0) needs at least one
            // character.
            String sortStr = ((SortModel) data.get(position)).getSortLetters();
            char section = sortStr.charAt(0);
            return section;
        }


    }
