/*
 * Carries the comment list for a tendering file review: ret and msg plus a flat list of comments,
 * each with an issuer name, a rich text body, an attachment URL and a creation time.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/** Comments on a tendering file review (marketingBiddingFileReviewComment). */
public class MarketmanageTfrCommentlistBean {
    public int ret;
    public String msg;
    /**
     * data is the list itself, with no page wrapper, so there is no total or page number.
     */
    public List<DataBean> data;
    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        public int id;
        public String issuerName;
        public String richText;
        public String attachmentUrl;
        public String createTime;
        public int getId() { return id; }
        public String getIssuerName() { return issuerName; }
        public String getRichText() { return richText; }
        public String getAttachmentUrl() { return attachmentUrl; }
        public String getCreateTime() { return createTime; }
    }
}
