package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasDoctorEstimate implements Serializable {
	private static final long serialVersionUID = 7866881068628732125L;
	@AutoJavadoc(
		desc = "",
		name = "评价ID"
	)
	private String estimateId;
	@AutoJavadoc(
		desc = "",
		name = "是否已评价"
	)
	private boolean estimateStatus;
	@AutoJavadoc(
		desc = "",
		name = "星级"
	)
	private int starLevel;
	@AutoJavadoc(
		desc = "",
		name = "评价内容"
	)
	private String estimateComment;
	@AutoJavadoc(
		desc = "",
		name = "评价时间"
	)
	private String convertModifyDateTime;

	public String getEstimateId() {
		return this.estimateId;
	}

	public void setEstimateId(String estimateId) {
		this.estimateId = estimateId;
	}

	public boolean isEstimateStatus() {
		return this.estimateStatus;
	}

	public void setEstimateStatus(boolean estimateStatus) {
		this.estimateStatus = estimateStatus;
	}

	public int getStarLevel() {
		return this.starLevel;
	}

	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
	}

	public String getEstimateComment() {
		return this.estimateComment;
	}

	public void setEstimateComment(String estimateComment) {
		this.estimateComment = estimateComment;
	}

	public String getConvertModifyDateTime() {
		return this.convertModifyDateTime;
	}

	public void setConvertModifyDateTime(String convertModifyDateTime) {
		this.convertModifyDateTime = convertModifyDateTime;
	}
}
