/*
 * Holds the material rows of one plan: data is a bare list of DataBean rows. Each row names a
 * material with its count, unit, unit price, total, people count, using major, remark and creation
 * time.
 */
package com.rendador.submodule.produce_management;

import java.io.Serializable;
import java.util.List;

/** api-mg/materialPlanDetails/selectAll: the materials of a plan; rows travel as the "databean" extra. */
public class PmMaterialplanDetailsBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    /**
     * Only the row is Serializable, not the wrapper, so a row alone can be carried. Its fields are
     * all primitives or Strings, which Java serialization accepts.
     */
    public static class DataBean implements Serializable {
        /**
         * Both ids default to -1, so a row whose ids were never supplied stays distinct from one
         * with id 0.
         */
        private int id = -1;
        private int materialPlanId = -1;
        private int materialCount;
        private String materialName;
        private String modelType;
        private String materialUnits;
        private double materialMoeny;
        private double totalMoeny;
        private String popleCount;
        private String usingMajor;
        private String remark;
        private String createTime;
        public int getId() { return id; }
        public int getMaterialPlanId() { return materialPlanId; }
        public int getMaterialCount() { return materialCount; }
        public String getMaterialName() { return materialName; }
        public String getModelType() { return modelType; }
        public String getMaterialUnits() { return materialUnits; }
        public double getMaterialMoeny() { return materialMoeny; }
        public double getTotalMoeny() { return totalMoeny; }
        public String getPopleCount() { return popleCount; }
        public String getUsingMajor() { return usingMajor; }
        public String getRemark() { return remark; }
        public String getCreateTime() { return createTime; }
    }
}
