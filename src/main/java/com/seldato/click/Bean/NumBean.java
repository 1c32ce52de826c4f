/*
 * Holds the TotalNum and VipNum values as strings; nothing here parses them, so non-numeric text
 * is stored unchanged.
 */
package com.seldato.click.Bean;

public class NumBean {

    private String TotalNum;
    private String VipNum;

    public NumBean(String totalNum, String vipNum) {
        TotalNum = totalNum;
        VipNum = vipNum;
    }

    public String getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(String totalNum) {
        TotalNum = totalNum;
    }

    public String getVipNum() {
        return VipNum;
    }

    public void setVipNum(String vipNum) {
        VipNum = vipNum;
    }
}
