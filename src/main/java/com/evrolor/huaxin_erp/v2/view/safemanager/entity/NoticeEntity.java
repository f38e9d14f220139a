/*
 * Read-only safety notice: title, body text, author, update time and one attachment address, all
 * strings set only by deserialization. It is Serializable so a notice can travel whole in an
 * Intent or Bundle.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.entity;

import java.io.Serializable;

/** A safety notice. */
public class NoticeEntity implements Serializable {
    private String annunciateName;
    private String annunciateText;
    private String realName;
    private String updateTime;
    private String attachmentUrl;

    public String getAnnunciateName() {
        return annunciateName;
    }

    public String getAnnunciateText() {
        return annunciateText;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }
}
