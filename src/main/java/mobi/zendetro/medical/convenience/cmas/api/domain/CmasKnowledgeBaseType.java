/*
 * Describes one knowledge base type by code, name, sort number and status, all set through plain
 * setters with no checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 知识库类型<br>
 * One tab of the health-information screen; sortNum orders the tabs and may be null.
 */
public class CmasKnowledgeBaseType implements Serializable {
	private static final long serialVersionUID = 5211516962278104842L;
	@AutoJavadoc(name = "类型编码", desc = "")
	private String code;
	@AutoJavadoc(name = "类型名称", desc = "")
	private String name;
	/**
	 * Boxed: a comparator that unboxes it throws NullPointerException on a type with no number.
	 */
	@AutoJavadoc(name = "排序号", desc = "")
	private Integer sortNum;
	/**
	 * A free string; no set of allowed status values is defined here.
	 */
	@AutoJavadoc(name = "状态", desc = "")
	private String status;

	public String getCode() {
		return code;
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

	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
