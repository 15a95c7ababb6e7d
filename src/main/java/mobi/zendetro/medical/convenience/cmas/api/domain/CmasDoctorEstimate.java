/*
 * Describes one doctor estimate: its id, whether it has been given, the star count, the text and
 * the time as ready-made text, all set field by field with no checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 医生评价<br>
 * estimateStatus tells an estimate already given (true) from one still to give (false).
 */
public class CmasDoctorEstimate implements Serializable {
	private static final long serialVersionUID = 7866881068628732125L;
	@AutoJavadoc(name = "评价ID", desc = "")
	private String estimateId;
	/**
	 * Primitive, so a freshly built or partly filled estimate reads as not yet given (false).
	 */
	@AutoJavadoc(name = "是否已评价", desc = "")
	private boolean estimateStatus;
	/**
	 * Defaults to 0 and no range is enforced, so 0 cannot be told from a star count that was never
	 * set.
	 */
	@AutoJavadoc(name = "星级", desc = "")
	private int starLevel;
	@AutoJavadoc(name = "评价内容", desc = "")
	private String estimateComment;
	/**
	 * A string, not a Date: it is carried as given and never parsed here.
	 */
	@AutoJavadoc(name = "评价时间", desc = "")
	private String convertModifyDateTime;

	public String getEstimateId() {
		return estimateId;
	}

	public void setEstimateId(String estimateId) {
		this.estimateId = estimateId;
	}

	public boolean isEstimateStatus() {
		return estimateStatus;
	}

	public void setEstimateStatus(boolean estimateStatus) {
		this.estimateStatus = estimateStatus;
	}

	public int getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
	}

	public String getEstimateComment() {
		return estimateComment;
	}

	public void setEstimateComment(String estimateComment) {
		this.estimateComment = estimateComment;
	}

	public String getConvertModifyDateTime() {
		return convertModifyDateTime;
	}

	public void setConvertModifyDateTime(String convertModifyDateTime) {
		this.convertModifyDateTime = convertModifyDateTime;
	}
}
