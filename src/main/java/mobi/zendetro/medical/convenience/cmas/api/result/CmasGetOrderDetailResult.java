/*
 * Holds one payment row as seven fields: patient, hospital label, order type text, amount, status,
 * status text and creation time, all set through setters with no checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import java.util.Date;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 缴费记录<br>
 * One row of the payment list; createDateTime is a Date, unlike the string times elsewhere.
 */
public class CmasGetOrderDetailResult implements Serializable {
	private static final long serialVersionUID = 3923634874060152932L;
	@AutoJavadoc(name = "就诊人", desc = "")
	private String patientName;
	@AutoJavadoc(name = "医院名称", desc = "")
	private String hospitalLabel;
	@AutoJavadoc(name = "订单类型描述", desc = "")
	private String orderTypeDesc;
	/**
	 * Boxed Long, so an order without an amount is null and unboxing it unchecked throws
	 * NullPointerException; no unit is fixed in this class.
	 */
	@AutoJavadoc(name = "订单金额", desc = "")
	private Long orderAmount;
	/**
	 * orderStatus and orderStatusDesc are separate strings; nothing here keeps them consistent, so
	 * set both together.
	 */
	@AutoJavadoc(name = "订单状态", desc = "")
	private String orderStatus;
	@AutoJavadoc(name = "订单状态描述", desc = "")
	private String orderStatusDesc;
	/**
	 * java.util.Date is mutable and the getter returns the stored instance, so a caller changing
	 * it changes this row.
	 */
	@AutoJavadoc(name = "创建时间", desc = "")
	private Date createDateTime;

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getHospitalLabel() {
		return hospitalLabel;
	}

	public void setHospitalLabel(String hospitalLabel) {
		this.hospitalLabel = hospitalLabel;
	}

	public String getOrderTypeDesc() {
		return orderTypeDesc;
	}

	public void setOrderTypeDesc(String orderTypeDesc) {
		this.orderTypeDesc = orderTypeDesc;
	}

	public Long getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(Long orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	public Date getCreateDateTime() {
		return createDateTime;
	}

	/**
	 * Stores the caller's instance as is, so later changes to that Date show here too.
	 */
	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}
}
