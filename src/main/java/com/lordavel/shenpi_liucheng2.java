/*
 * Builds one path through a parent/child table stored with greenDAO and shows it as a list.
 * Starting at pid 0, mmdatacc_getlistcc asks mmdatacc_get_one_data_by_pid for one child of the
 * current parent, appends it to datalist_n_n, and repeats with that child's id as the next parent.
 * When no child is found, it binds the path to a new adapter. mmmclickdata maps each pid to the
 * index of the child to take, and mmBusData moves that index cyclically on each event, clears the
 * path and rebuilds it from the root.
 */
package com.lordavel;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.GreenDao.mmcc_ddcc.licheng_beanDao;
import com.adapter.BaseAdapter;
import com.welrelio.licheng_bean;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.adapter.shenpi_liuche_N_N_Adapter;
import com.lordavel.data_bean.duo_ceng_banncn;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class shenpi_liucheng2 extends myBaseActivity {
    private Context context = this;

    BaseAdapter mAdapter_n_n;
    /**
     * Path being shown, one record per level, in order from the child of pid 0 downward.
     */
    List<duo_ceng_banncn> datalist_n_n = new ArrayList<>();

    /**
     * Taken from the last event; of these three, only c_click_pid is read again, by
     * mmdatacc_get_one_data_by_pid.
     */
    int c_click_id;
    int c_click_pid;
    String c_click_name;

    /**
     * Index chosen for c_click_pid, used as the starting index when that pid is looked up again.
     */
    int index_position = 0;
    /**
     * Chosen child index per parent, with key and value both stored as decimal strings; kept only
     * as long as this activity instance.
     */
    HashMap<String, String> mmmclickdata = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenpi_liucheng1);
        myfunction.setView(context, R.id.show_title, "APP");

        // mmBusData receives events only after registration; nothing is listed until an event
        // arrives or get_one_list_data is tapped.
        register_event_bus();

    }

    /**
     * Moves the stored index for the event's pid and wraps it within getItem_num. With 3 items and
     * index 0, "上" gives -1, which wraps to 2; "下" from 2 gives 3, which wraps to 0. Any other
     * getMmclick value keeps the index but still saves it and rebuilds. getMmclick must not be
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(duo_ceng_banncn mmdatabag) {
        print.all(mmdatabag);
        c_click_id = mmdatabag.getId();
        c_click_pid = mmdatabag.getPid();
        c_click_name = mmdatabag.getName();
        print.string("c_click_id=" + c_click_id);
        print.string("c_click_pid=" + c_click_pid);
        print.string("c_click_name=" + c_click_name);
        String savedPosition = mmmclickdata.get(String.valueOf(c_click_pid));
        // No entry yet means the first child; stored values always come from String.valueOf(int),
        // so parsing them succeeds.
        index_position = savedPosition == null ? 0 : Integer.parseInt(savedPosition);
        if (mmdatabag.getMmclick().equals("上")) {
            index_position--;
            if (index_position < 0) {
                index_position = mmdatabag.getItem_num() - 1;
            }
        } else if (mmdatabag.getMmclick().equals("下")) {
            index_position++;
            if (index_position > (mmdatabag.getItem_num() - 1)) {
                index_position = 0;
            }
        }
        print.string("index_position=" + index_position);
        mmmclickdata.put(String.valueOf(c_click_pid), String.valueOf(index_position));
        print.all(mmmclickdata);
        // Cleared first because mmdatacc_getlistcc only appends.
        datalist_n_n.clear();

        mmdatacc_getlistcc(0);

    }

    /**
     * Empties the table, then inserts a single record built from id 1, 0 and two strings.
     */
    public void add_data(View v) {
        get_greendao_db().getLicheng_beanDao().deleteAll();

        mmdatacc_addc(new licheng_bean((long) 1, 0, "节点", ""));
    }

    /**
     * Returns the child at the chosen index among the records with this pid sorted by id, or null
     * when that index is out of range, including when the pid has no children. Example: children
     * with ids 4, 7 and 9 and a saved index of "1" give id 7 with item_num 3.
     */
    public duo_ceng_banncn mmdatacc_get_one_data_by_pid(int pid) {
        List<licheng_bean> list0 = get_greendao_db().getLicheng_beanDao().queryBuilder()
                .where(licheng_beanDao.Properties.Pid.eq(pid))
                .orderAsc(licheng_beanDao.Properties.Id)
                .list();

        Long countnumandd = get_greendao_db().getLicheng_beanDao().queryBuilder()
                .where(licheng_beanDao.Properties.Pid.eq(pid))
                .count();
        print.string("countnummmm=" + countnumandd);

        duo_ceng_banncn mydatabean = new duo_ceng_banncn();
        int wimnid = 0;
        if (pid == c_click_pid) {
            wimnid = index_position;
        }

        // a saved position for this pid takes precedence
        try {
            // With no saved entry, the argument is null and Integer.valueOf throws; the exception
            // is caught, so the earlier index stands.
            wimnid = Integer.valueOf(mmmclickdata.get(String.valueOf(pid)));
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        try {
            licheng_bean mmdValue = list0.get(wimnid);
            mydatabean.setId(mmdValue.getId());
            mydatabean.setPid(mmdValue.getPid());
            mydatabean.setName(mmdValue.getName());
            // The child count becomes item_num, which mmBusData uses to wrap.
            mydatabean.setItem_num(Integer.parseInt(String.valueOf(countnumandd)));
        } catch (Exception e) {
            print.all(e.getMessage());
            // Null marks the end of the path for mmdatacc_getlistcc.
            mydatabean = null;
        }
        return mydatabean;
    }

    public void get_one_list_data(View v) {
        mmdatacc_getlistcc(0);
    }

    /**
     * Recursive: each call adds one record and passes that record's id on, so the depth equals the
     * path length, and only the last call reaches mmdatacc_handle_listview.
     */
    public void mmdatacc_getlistcc(int pid_data) {
        duo_ceng_banncn mydata = mmdatacc_get_one_data_by_pid(pid_data);
        print.all(mydata);
        if (mydata == null) {
            print.string("循环结束..............");
            mmdatacc_handle_listview();
        } else {
            datalist_n_n.add(mydata);
            if (mydata != null) {
                mmdatacc_getlistcc(mydata.getId());
            }
        }
    }

    public void mmdatacc_handle_listview() {
        print.all(datalist_n_n);
        mmdatacc_mmlistview();
    }

    /**
     * Each call attaches a new adapter to the same view, with refresh, load-more, nested scrolling
     * and focus switched off.
     */
    public void mmdatacc_mmlistview() {
        XRecyclerView mmlistview11;

        mmlistview11 = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
        mmlistview11.setNestedScrollingEnabled(false);
        mmlistview11.setFocusable(false);
        mmlistview11.setLayoutManager(new LinearLayoutManager(context));
        mmlistview11.setPullRefreshEnabled(false);
        mmlistview11.setLoadingMoreEnabled(false);

        mAdapter_n_n = new shenpi_liuche_N_N_Adapter(context);
        mmlistview11.setAdapter(mAdapter_n_n);
        mAdapter_n_n.setListAll(datalist_n_n);
    }

    public void mmdatacc_addc(licheng_bean mydata) {
        // greenDAO insertOrReplace overwrites a row whose key already exists instead of failing.
        get_greendao_db().getLicheng_beanDao().insertOrReplace(mydata);
    }

    /**
     * Changes nothing: it logs every row and the row count, the rows with pid 7 in descending id
     * order, and how many rows carry the name "主任".
     */
    public void get_data_list(View v) {
        List<licheng_bean> list0 = get_greendao_db().getLicheng_beanDao().loadAll();
        print.all(list0);
        print.string("数量：" + list0.size());

        List<licheng_bean> list1 = get_greendao_db().getLicheng_beanDao().queryBuilder()
                .where(licheng_beanDao.Properties.Pid.eq(7))
                .orderDesc(licheng_beanDao.Properties.Id)
                .list();

        print.all(list1);

        Long countnumandd = get_greendao_db().getLicheng_beanDao().queryBuilder()
                .where(licheng_beanDao.Properties.Name.eq("主任"))
                .count();
        print.string("countnummmm=" + countnumandd);


    }
}
