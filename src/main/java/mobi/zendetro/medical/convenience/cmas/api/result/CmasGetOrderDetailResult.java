package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import java.util.Date;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasGetOrderDetailResult
implements Serializable {
    private static final long serialVersionUID = 3923634874060152932L;
    @AutoJavadoc(desc="", name="\u5c31\u8bca\u4eba")
    private String patientName;
    @AutoJavadoc(desc="", name="\u533b\u9662\u540d\u79f0")
    private String hospitalLabel;
    @AutoJavadoc(desc="", name="\u8ba2\u5355\u7c7b\u578b\u63cf\u8ff0")
    private String orderTypeDesc;
    @AutoJavadoc(desc="", name="\u8ba2\u5355\u91d1\u989d")
    private Long orderAmount;
    @AutoJavadoc(desc="", name="\u8ba2\u5355\u72b6\u6001")
    private String orderStatus;
    @AutoJavadoc(desc="", name="\u8ba2\u5355\u72b6\u6001\u63cf\u8ff0")
    private String orderStatusDesc;
    @AutoJavadoc(desc="", name="\u521b\u5efa\u65f6\u95f4")
    private Date createDateTime;

    public String getPatientName() {
        return this.patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getHospitalLabel() {
        return this.hospitalLabel;
    }

    public void setHospitalLabel(String hospitalLabel) {
        this.hospitalLabel = hospitalLabel;
    }

    public String getOrderTypeDesc() {
        return this.orderTypeDesc;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        this.orderTypeDesc = orderTypeDesc;
    }

    public Long getOrderAmount() {
        return this.orderAmount;
    }

    public void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return this.orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public Date getCreateDateTime() {
        return this.createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }
}

