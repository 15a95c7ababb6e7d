/*
 * Carries one trade order for display: the doctor's id, name and avatar, the order's id and type,
 * its start time and duration, and a total amount. Each field has its own getter and setter, with
 * no validation and no rule linking one field to another.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasTradeOrder {

    @AutoJavadoc(desc = "", name = "医生头像")
    private String avatarUrl;

    @AutoJavadoc(desc = "", name = "医生名字")
    private String doctorName;

    @AutoJavadoc(desc = "", name = "订单Id")
    private String orderId;

    @AutoJavadoc(desc = "", name = "订单类型")
    private String orderType;

    /**
     * Kept as the exact string given to the setter; nothing here parses or checks its format, and
     * the same holds for duration below.
     */
    @AutoJavadoc(desc = "", name = "开始时间")
    private String beginDateTime;

    @AutoJavadoc(desc = "", name = "时长")
    private String duration;

    @AutoJavadoc(desc = "", name = "医生Id")
    private String doctorId;

    /**
     * A primitive long, unlike the other fields, so an order whose amount was never set reads 0
     * rather than null; the label calls it the total price, which on the patient side is the
     * total.
     */
    @AutoJavadoc(desc = "", name = "总价（患者端为总价）")
    private long amount;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


    public String getBeginDateTime() {
        return beginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
