package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasDoctorEstimate
implements Serializable {
    private static final long serialVersionUID = 7866881068628732125L;
    @AutoJavadoc(desc="", name="\u8bc4\u4ef7ID")
    private String estimateId;
    @AutoJavadoc(desc="", name="\u662f\u5426\u5df2\u8bc4\u4ef7")
    private boolean estimateStatus;
    @AutoJavadoc(desc="", name="\u661f\u7ea7")
    private int starLevel;
    @AutoJavadoc(desc="", name="\u8bc4\u4ef7\u5185\u5bb9")
    private String estimateComment;
    @AutoJavadoc(desc="", name="\u8bc4\u4ef7\u65f6\u95f4")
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

