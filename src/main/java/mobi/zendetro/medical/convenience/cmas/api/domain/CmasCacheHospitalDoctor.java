/*
 * Holds the cached doctor summary as seven independent fields set one by one through setters; no
 * constructor fills them and none are checked, so unset strings read as null.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 医院医生<br>
 * Cached summary of the doctor an estimate is about; doctorAge is boxed and may be null.
 */
public class CmasCacheHospitalDoctor implements Serializable {
	/**
	 * Kept fixed because changing it makes Java serialization reject streams written with the old
	 * value.
	 */
	private static final long serialVersionUID = -9032714396993568500L;
	@AutoJavadoc(name = "医生ID", desc = "")
	private String doctorId;
	@AutoJavadoc(name = "医生姓名", desc = "")
	private String doctorName;
	@AutoJavadoc(name = "医生职称", desc = "")
	private String doctorPosition;
	@AutoJavadoc(name = "医生头像地址", desc = "")
	private String doctorImgUrl;
	/**
	 * Boxed so a missing age stays null; unboxing it into an int without a null check throws
	 * NullPointerException.
	 */
	@AutoJavadoc(name = "医生年龄", desc = "")
	private Integer doctorAge;
	/**
	 * departmentGroupName and departmentName are stored separately; nothing here requires the
	 * department to belong to the group.
	 */
	@AutoJavadoc(name = "科室分组名称", desc = "")
	private String departmentGroupName;
	@AutoJavadoc(name = "科室名称", desc = "")
	private String departmentName;

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorPosition() {
		return doctorPosition;
	}

	public void setDoctorPosition(String doctorPosition) {
		this.doctorPosition = doctorPosition;
	}

	public String getDoctorImgUrl() {
		return doctorImgUrl;
	}

	public void setDoctorImgUrl(String doctorImgUrl) {
		this.doctorImgUrl = doctorImgUrl;
	}

	public Integer getDoctorAge() {
		return doctorAge;
	}

	/**
	 * Accepts null, which clears an age set earlier.
	 */
	public void setDoctorAge(Integer doctorAge) {
		this.doctorAge = doctorAge;
	}

	public String getDepartmentGroupName() {
		return departmentGroupName;
	}

	public void setDepartmentGroupName(String departmentGroupName) {
		this.departmentGroupName = departmentGroupName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
}
