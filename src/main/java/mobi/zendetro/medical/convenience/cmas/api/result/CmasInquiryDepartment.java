package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInquiryDepartment implements Serializable {
	private static final long serialVersionUID = -3431582539949106467L;
	@AutoJavadoc(
		desc = "",
		name = "科室ID"
	)
	private String departmentId;
	@AutoJavadoc(
		desc = "",
		name = "科室名称"
	)
	private String departmentName;
	@AutoJavadoc(
		desc = "",
		name = "科室图标地址"
	)
	private String iconUrl;

	public String getDepartmentId() {
		return this.departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return this.departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
