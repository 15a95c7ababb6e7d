/*
 * One entry in a patient's phone-consultation history: which doctor took the call, when it began,
 * how long it lasted, what it cost, and the order id and serial number that identify it.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInquiryPhoneRecord implements Serializable {

    /**
     * A primitive long, so an unset total reads as 0, while CallBackResult.amount is a nullable
     * Long; code copying values between the two must handle null itself, since unboxing null
     * throws NullPointerException.
     */
    @AutoJavadoc(desc = "", name = "总价（患者端为总价）")
    private long amount;

    @AutoJavadoc(desc = "", name = "医生头像")
    private String avatarUrl;

    /**
     * The start time is a string in whatever format the producer uses, so sorting records by it
     * only works if that format orders correctly as text.
     */
    @AutoJavadoc(desc = "", name = "开始时间")
    private String beginDateTime;

    @AutoJavadoc(desc = "", name = "医生Id")
    private String doctorId;

    @AutoJavadoc(desc = "", name = "医生名字")
    private String doctorName;

    @AutoJavadoc(desc = "", name = "时长")
    private Integer duration;

    @AutoJavadoc(desc = "", name = "订单Id")
    private String recordId;

    @AutoJavadoc(desc = "", name = "流水号")
    private String serialNumber;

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


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getBeginDateTime() {
        return beginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }


    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
