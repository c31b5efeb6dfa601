// Stand-in for the channel SDK's (com.yaoyue.release) payment order, so the app builds and runs in tests.
package com.yaoyue.release.model;

public class GamePayInfo {
    private String extInfo, money, notifyUrl, cpOrderId, productId, productName, ratio, sign;
    private int productCount;

    public void setExtInfo(String v) { extInfo = v; }
    public void setMoney(String v) { money = v; }
    public void setNotifyUrl(String v) { notifyUrl = v; }
    public void setCpOrderId(String v) { cpOrderId = v; }
    public void setProductCount(int v) { productCount = v; }
    public void setProductId(String v) { productId = v; }
    public void setProductName(String v) { productName = v; }
    public void setRatio(String v) { ratio = v; }
    public void setSign(String v) { sign = v; }

    @Override
    public String toString() {
        return "GamePayInfo{money=" + money + ", cpOrderId=" + cpOrderId + ", extInfo=" + extInfo
                + ", notifyUrl=" + notifyUrl + ", productId=" + productId + ", productName=" + productName
                + ", productCount=" + productCount + ", ratio=" + ratio + ", sign=" + sign + "}";
    }
}
