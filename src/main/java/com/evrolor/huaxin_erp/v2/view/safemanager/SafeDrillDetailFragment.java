/*
 * Shows an emergency drill as a list of label and value rows, where rows holding file URLs open an
 * image screen when tapped. newInstance stores an EmergencyEntity in the arguments. init reads it
 * back and builds SafeDrillItemEntity rows from the titles and isFiles arrays plus the entity's
 * getters, then gives the rows to SafeDrillDetailAdapter.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.ImageFragment;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.entity.EmergencyEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.SafeDrillDetailAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.SafeDrillItemEntity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 演练详情
 */
@TitleBar(title = "演练详情")
public class SafeDrillDetailFragment extends BaseFragment {

    /**
     * The entity is required: init reads it back and calls its getters without a null check.
     */
    public static ISupportFragment newInstance(EmergencyEntity entity) {
        SafeDrillDetailFragment fragment = new SafeDrillDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("entity", entity);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView vRecyclerView;


    private SafeDrillDetailAdapter adapter;

    /**
     * titles and isFiles are read by the same index in init. isFiles marks which rows hold a file
     * URL rather than plain text; for example, index 3 is the plan row and is true.
     */
    private String[] titles = {
            "发布人","演练名称","项目部","方案",
            "应急预案演练记录表","应急预案记录表","应急预案评估表","现场处置考评表","装置人员报警考评表"};

    private String[] contents = {
            "超级管理员","*******","*****项目部","方案照片.jpg",
            "照片.jpg","照片.jpg","照片.jpg","照片.jpg","照片.jpg"};

    private boolean[] isFiles = {
            false,false,false,true,true,true,true,true,true};

    @Override
    protected void init() {

        // Cast back from the arguments, so a record of another type fails here with
        // ClassCastException.
        EmergencyEntity entity = (EmergencyEntity) getArguments().getSerializable("entity");

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));



        List<SafeDrillItemEntity> entities = new ArrayList<>();

        entities.add(new SafeDrillItemEntity(titles[0], entity.getRealName(), isFiles[0]));
        entities.add(new SafeDrillItemEntity(titles[1], entity.getDrillName(), isFiles[1]));
        entities.add(new SafeDrillItemEntity(titles[2], entity.getProjectName(), isFiles[2]));
        entities.add(new SafeDrillItemEntity(titles[3], entity.getCaseStrUrl(), isFiles[3]));
        entities.add(new SafeDrillItemEntity(titles[4], entity.getDrillPlanRecodeUrl(), isFiles[4]));
        entities.add(new SafeDrillItemEntity(titles[5], entity.getDrillRecodeUrl(), isFiles[5]));
        entities.add(new SafeDrillItemEntity(titles[6], entity.getAssessUrl(), isFiles[6]));
        entities.add(new SafeDrillItemEntity(titles[7], entity.getEvaluationUrl(), isFiles[7]));

        adapter = new SafeDrillDetailAdapter(entities);

        // Taps on text rows do nothing. For a file row, the row's content (the URL from the
        // entity) is passed to ImageFragment, which is started on this fragment's stack.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the listener's own parameter
                // shadows it; both refer to the same adapter here.
                if (SafeDrillDetailFragment.this.adapter.getData().get(position).isFile()){
                    start(ImageFragment.newInstance(SafeDrillDetailFragment.this.adapter.getData().get(position).getContent()));
                }
            }
        });

        vRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_drill_detail;
    }
}
