/*
 * Describes one inquiry department by id, name and icon URL, each a plain string that stays null
 * until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 问诊科室<br>
 */
public class CmasInquiryDepartment implements Serializable {
	/**
	 * Kept fixed so serialized departments stay readable by later builds.
	 */
	private static final long serialVersionUID = -3431582539949106467L;
	@AutoJavadoc(name = "科室ID", desc = "")
	private String departmentId;
	@AutoJavadoc(name = "科室名称", desc = "")
	private String departmentName;
	/**
	 * The icon URL is stored as given; nothing here checks that it is absolute or reachable.
	 */
	@AutoJavadoc(name = "科室图标地址", desc = "")
	private String iconUrl;

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
