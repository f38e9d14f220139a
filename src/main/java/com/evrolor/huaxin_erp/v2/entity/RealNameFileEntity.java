/*
 * Holds a site id and a list of strings, set through the constructor or the setters.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.util.List;

public class RealNameFileEntity {

    /**
     * siteId : 0
     * ufIpList : ["string"]
     */

    private String siteId;
    private List<String> ufIpList;

    /**
     * Keeps the given list reference itself, so later changes to that list show through the
     * entity.
     */
    public RealNameFileEntity(String siteId, List<String> ufIpList) {
        this.siteId = siteId;
        this.ufIpList = ufIpList;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public List<String> getUfIpList() {
        return ufIpList;
    }

    public void setUfIpList(List<String> ufIpList) {
        this.ufIpList = ufIpList;
    }
}
