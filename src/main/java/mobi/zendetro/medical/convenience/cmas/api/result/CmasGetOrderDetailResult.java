package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import java.util.Date;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasGetOrderDetailResult implements Serializable {
	private static final long serialVersionUID = 3923634874060152932L;
	@AutoJavadoc(
		desc = "",
		name = "就诊人"
	)
	private String patientName;
	@AutoJavadoc(
		desc = "",
		name = "医院名称"
	)
	private String hospitalLabel;
	@AutoJavadoc(
		desc = "",
		name = "订单类型描述"
	)
	private String orderTypeDesc;
	@AutoJavadoc(
		desc = "",
		name = "订单金额"
	)
	private Long orderAmount;
	@AutoJavadoc(
		desc = "",
		name = "订单状态"
	)
	private String orderStatus;
	@AutoJavadoc(
		desc = "",
		name = "订单状态描述"
	)
	private String orderStatusDesc;
	@AutoJavadoc(
		desc = "",
		name = "创建时间"
	)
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
