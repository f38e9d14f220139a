/*
 * Shows the details of one violation or check record passed in as a Serializable. newInstance puts
 * the record in the arguments. init creates the attachment adapter, reads the record back and
 * fills the text fields. Which fields feed each view depends on the record's concrete type.
 * Attachment URLs go to EnclosureAdapter, and the files section is hidden when it reports false.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.adapter.EnclosureAdapter;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.entity.CheckProjectEntity;
import com.evrolor.huaxin_erp.v2.entity.DevProjectEntity;
import com.xindanci.zhubao.utils.SPUtils;

import java.io.Serializable;

import butterknife.BindView;
import me.yokeyword.fragmentation.ISupportFragment;

@TitleBar(title = "违章详情")
public class ViolenceDetailFragment extends BaseFragment {

    @BindView(R.id.vName)
    TextView vName;
    @BindView(R.id.vTime)
    TextView vTime;
    @BindView(R.id.vDepartmentNmae)
    TextView vDepartmentNmae;
    @BindView(R.id.vViolenceTime)
    TextView vViolenceTime;
    @BindView(R.id.vPersonNames)
    TextView vPersonNames;
    @BindView(R.id.vReason)
    TextView vReason;
    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R.id.vFilesLayout)
    LinearLayout vFilesLayout;
    /**
     * Holds the record read from the arguments. It may be either supported type or any other
     * Serializable.
     */
    private Serializable entity;

    private EnclosureAdapter adapter;

    /**
     * The record is stored under "entity". A null value is accepted and makes dispatchEntity fill
     * nothing.
     */
    public static ISupportFragment newInstance(Serializable cameraEntity) {
        ViolenceDetailFragment fragment = new ViolenceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", cameraEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {

        // The adapter must exist before dispatchEntity runs, because setFileUrl is called on it
        // there.
        adapter = new EnclosureAdapter(null,this);
        vRecyclerView.setAdapter(adapter);

        entity = getArguments().getSerializable("entity");
        dispatchEntity(entity);

        // The layout manager is set after the data, and the list is laid out only once a manager
        // is present.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * A null record, or one of neither type, leaves every view as the layout defines it. The two
     * type checks are separate ifs, not else branches.
     */
    private void dispatchEntity(Serializable entity) {
        if (entity == null) {
            return;
        }
        // For DevProjectEntity, update time, project name, violation time, person names and
        // punishment cause fill the text views. Joining with "" turns any value, such as a numeric
        // time like 1700000000, into text.
        if (entity instanceof DevProjectEntity) {
            DevProjectEntity project = (DevProjectEntity) entity;

            vTime.setText("" + project.getUpdateTime());
            vDepartmentNmae.setText(project.getProjectName());
            vViolenceTime.setText("" + project.getIllegalTime());
            vPersonNames.setText(project.getIllegalRealName());
            vReason.setText(project.getPunishmentCause());

            String siteid = SPUtils.get(getContext(), "siteid", "").toString();

            // When setFileUrl returns false, the whole files section is hidden. Otherwise it keeps
            // the visibility set in the layout.
            if (!adapter.setFileUrl(siteid,project.getPunishmentUrl())){
                vFilesLayout.setVisibility(View.GONE);
            }

        }

        // For CheckProjectEntity, the project date fills the violation time and the department
        // name fills the person field. The reason view is set to an empty string.
        if (entity instanceof  CheckProjectEntity){
            CheckProjectEntity project = (CheckProjectEntity) entity;
            vTime.setText("" + project.getUpdateTime());
            vDepartmentNmae.setText(project.getProjectName());
            vViolenceTime.setText("" + project.getProjectDate());
            vPersonNames.setText(project.getDepartmentName());
            vReason.setText("");

            String siteid = SPUtils.get(getContext(), "siteid", "").toString();

            // Attachments are handled the same way here, using the appoint URL and the stored site
            // id.
            if (!adapter.setFileUrl(siteid,project.getAppointUrl())){
                vFilesLayout.setVisibility(View.GONE);
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_violence_detail;
    }

}
