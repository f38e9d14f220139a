/*
 * Fills in a user name on each info record by matching user ids against a separate user list,
 * using the same sample data in two ways. mmdatacc runs both. The first builds an id-to-name
 * HashMap and then looks each record up. The second compares every record with every user in
 * nested loops. Each method prints the records before and after matching.
 */
package com.branerex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.mm_info_beannn;
import com.branerex.data_bean.mm_user_info_bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class test_listvc_add_map extends myBaseActivity {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_listvc_add_map);
        myfunction.setView(context, R.id.show_title, "APP");

    }

    public void mmdatacc() {
        // Both get null for the view, which neither method reads.
        http_mmdatacc_getuser_info(null);
        http_mmdatacc_getuser_info222(null);

    }

    public void http_mmdatacc_getuser_info(View view) {
//        模拟数据
        List<mm_info_beannn> mm_info_list = new ArrayList<>();
        mm_info_list.add(new mm_info_beannn("1", "描述1", "101"));
        mm_info_list.add(new mm_info_beannn("2", "描述2", "102"));
        mm_info_list.add(new mm_info_beannn("3", "描述3", "103"));
        mm_info_list.add(new mm_info_beannn("4", "描述4", "104"));

        List<mm_user_info_bean> mm_userinfo_list = new ArrayList<>();
        mm_userinfo_list.add(new mm_user_info_bean("101", "用户名1"));
        mm_userinfo_list.add(new mm_user_info_bean("103", "用户名3"));
        mm_userinfo_list.add(new mm_user_info_bean("104", "用户名4"));


        // One pass over the users builds the lookup, so each record then costs one get instead of
        // a scan; a repeated user id keeps the last name put.
        Map<String, String> user_id_to_name = new HashMap<>();
        for (mm_user_info_bean oneuser : mm_userinfo_list) {
            user_id_to_name.put(oneuser.getUser_id(), oneuser.getUser_name());
        }
        print.all(user_id_to_name);

        print.all(mm_info_list);

        for (mm_info_beannn from_info : mm_info_list) {
            // The record with user id "102" has no entry, so get returns null and that record's
            // name is set to null.
            from_info.setUser_nammmmmm(user_id_to_name.get(from_info.getUser_id()));
        }

        print.all(mm_info_list);

    }

    public void http_mmdatacc_getuser_info222(View view) {
//        模拟数据
        List<mm_info_beannn> mm_info_list = new ArrayList<>();
        mm_info_list.add(new mm_info_beannn("1", "描述1", "101"));
        mm_info_list.add(new mm_info_beannn("2", "描述2", "102"));
        mm_info_list.add(new mm_info_beannn("3", "描述3", "103"));
        mm_info_list.add(new mm_info_beannn("4", "描述4", "104"));

        List<mm_user_info_bean> mm_userinfo_list = new ArrayList<>();
        mm_userinfo_list.add(new mm_user_info_bean("101", "用户名1"));
        mm_userinfo_list.add(new mm_user_info_bean("103", "用户名3"));
        mm_userinfo_list.add(new mm_user_info_bean("104", "用户名4"));

        print.all(mm_info_list);
        for (mm_info_beannn from_info : mm_info_list) {
            // Scans every user for each record, 4 × 3 = 12 comparisons here; the "102" record
            // finds no match and is left unchanged, and with duplicate ids the last match wins.
            for (mm_user_info_bean oneuser : mm_userinfo_list) {
                if (from_info.getUser_id().equals(oneuser.getUser_id())) {
                    from_info.setUser_nammmmmm(oneuser.getUser_name());
                }
            }
        }
        print.all(mm_info_list);

    }
}
