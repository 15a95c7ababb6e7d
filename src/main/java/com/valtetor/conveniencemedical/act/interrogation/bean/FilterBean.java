/*
 * Holds one filter option: a region kept as a CmasCity in province, an inquiry department, and a
 * selected flag. The two references are independent fields, and nothing here requires that exactly
 * one of them is set.
 */
package com.valtetor.conveniencemedical.act.interrogation.bean;

import mobi.zendetro.medical.convenience.cmas.api.result.CmasCity;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;

/**
 * 筛选项：地区或科室，及是否选中
 */
public class FilterBean {
	private CmasCity province;
	private CmasInquiryDepartment department;
	private boolean selected;

	public CmasCity getProvince() {
		return province;
	}

	public void setProvince(CmasCity province) {
		this.province = province;
	}

	public CmasInquiryDepartment getDepartment() {
		return department;
	}

	public void setDepartment(CmasInquiryDepartment department) {
		this.department = department;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
