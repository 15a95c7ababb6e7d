/*
 * Serializable holder for one health-news tab with a sort order, code, name, status and a
 * selection flag. code and status have setters only.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;

/**
 * 健康资讯的一个标签
 */
public class MediaclTabBean implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized copies stay readable while the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private Integer sortNum;
	private String code;
	private String name;
	private String status;
	/**
	 * The setter is named setIsSelected, not setSelected; callers must use that name.
	 */
	private boolean isSelected;

	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
