/*
 * Holds the strings returned for a recharge: the merchant order info, a private key and the full
 * payment order info, each a plain field with a getter and setter and no checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasRechargeResult {

    /**
     * Per its label, this is a set of key="value" pairs joined by &.
     */
    @AutoJavadoc(desc = "主要包含商户的订单信息，key=“value”形式，以&连接。", name = "订单信息")
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    @AutoJavadoc(desc = "", name = "私有KEY")
    private String privateKey;

    @AutoJavadoc(desc = "完整的符合支付宝参数规范的订单信息", name = "订单信息")
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
