package com.calritor.data_bean;

/**
 * Answer of api-m/userTransactionNode/ifCanCkeck: data 0 means the user may read the opinion.
 */
public class quanxianccc_beannc {
    private int data;

    public int getData() {
        return data;
    }
}
