/*
 * Shows the details of one TrainEntity taken from the arguments: name, ID number, three level
 * values and one more value in text views, plus an attachment list in a recycler view. newInstance
 * stores the entity as a Serializable. init casts it back, sets up the list adapter with the
 * stored site id and the entity's file value, fills the text views, then hands four of them with
 * their values to a shared handler.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.activity.submodule.task.TaskListFujianListActivity;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.adapter.EnclosureAdapter;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.entity.TrainEntity;
import com.xindanci.zhubao.utils.SPUtils;

import me.yokeyword.fragmentation.ISupportFragment;

@TitleBar(title = "运维项目培训详情")
public class DevOpsDetailFragment extends BaseFragment {
    RecyclerView vRecyclerView;
    TextView vName;
    TextView vCard;
    TextView vPersonNames;
    TextView vLevel1;
    TextView vLevel2;
    TextView vLevel3;

    private EnclosureAdapter adapter;

    private TrainEntity entity;

    public static ISupportFragment newInstance(TrainEntity entity) {
        DevOpsDetailFragment fragment = new DevOpsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        // The entity must be present, since every later line calls its getters without a null
        // check.
        entity = (TrainEntity) getArguments().getSerializable("entity");
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; its content comes from the setFileUrl call below.
        adapter = new EnclosureAdapter(null, this);
        // The site id is read from stored preferences under "siteid", defaulting to an empty
        // string.
        String siteId = SPUtils.get(getContext(), "siteid", "").toString();
        adapter.setFileUrl(siteId, entity.getNotificationIndustrialDisease());
        vRecyclerView.setAdapter(adapter);
        vName.setText(entity.getRealName());
        vCard.setText(entity.getIdNumber());
        vPersonNames.setText(entity.getTertiaryTrainUrl());
        vLevel1.setText(entity.getLevelPlantUrl());
        vLevel2.setText(entity.getLevelDepartmentUrl());
        vLevel3.setText(entity.getLevelGroupUrl());

        // Each of these four views already shows its raw value; the handler then gets the same
        // view and value, with the activity and -1, so it always runs after setText.
        TaskListFujianListActivity.formItemContentIsFujianHandle(vPersonNames ,entity.getTertiaryTrainUrl(),getActivity(),-1);
        TaskListFujianListActivity.formItemContentIsFujianHandle(vLevel1 , entity.getLevelPlantUrl(),getActivity(),-1);
        TaskListFujianListActivity.formItemContentIsFujianHandle(vLevel2 , entity.getLevelDepartmentUrl(),getActivity(),-1);
        TaskListFujianListActivity.formItemContentIsFujianHandle(vLevel3 , entity.getLevelGroupUrl(),getActivity(),-1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dev_ops;
    }
}
