/*
 * Describes one doctor offered for phone consultation, covering identity, department and hospital,
 * profile text, online status, service count and per-minute price. Other result types reuse it:
 * CallBackResult and CmasInquDocDetailResult embed a single instance, while CmasInitDocListResult
 * and CmasInquDocResult hold arrays of them for doctor lists.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasIsOnLine;

public class CmasInquDoc implements Serializable {

    @AutoJavadoc(desc = "", name = "头像")
    private String avatarUrl;

    @AutoJavadoc(desc = "", name = "科室Id")
    private String departmentId;

    @AutoJavadoc(desc = "", name = "科室名字")
    private String departmentName;

    /**
     * doctorId and doctorName carry empty display names in their annotations, unlike the other
     * fields of this class.
     */
    @AutoJavadoc(desc = "", name = "")
    private String doctorId;

    @AutoJavadoc(desc = "", name = "")
    private String doctorName;

    @AutoJavadoc(desc = "", name = "职称")
    private String doctorPosition;

    @AutoJavadoc(desc = "", name = "医院编码")
    private String hospitalCode;

    @AutoJavadoc(desc = "", name = "医院名字")
    private String hospitalName;

    @AutoJavadoc(desc = "", name = "专家简介")
    private String introduce;

    /**
     * Stored as the CmasIsOnLine enum rather than the 0/1 number the annotation describes; because
     * the getter is named getIsOnline, bean tools name the property isOnline.
     */
    @AutoJavadoc(desc = "0不在线，1在线", name = "是否在线")
    private CmasIsOnLine isOnline;

    /**
     * A count held as text, so sorting or arithmetic on it needs parsing first, and a non-numeric
     * value would make that parse fail.
     */
    @AutoJavadoc(desc = "", name = "服务次数")
    private String numberOfTimes;

    /**
     * Price per minute in hundredths of a fen: 20000 is 200 fen, or 2 yuan per minute. As a
     * primitive long, an unset price reads as 0 rather than null, so a zero price cannot be told
     * apart from a missing one.
     */
    @AutoJavadoc(desc = "", name = "单价 1%分/分")
    private long univalent;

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


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDoctorPosition() {
        return doctorPosition;
    }

    public void setDoctorPosition(String doctorPosition) {
        this.doctorPosition = doctorPosition;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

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

    public long getUnivalent() {
        return univalent;
    }

    public void setUnivalent(long univalent) {
        this.univalent = univalent;
    }

    public String getNumberOfTimes() {
        return numberOfTimes;
    }

    public void setNumberOfTimes(String numberOfTimes) {
        this.numberOfTimes = numberOfTimes;
    }

    public CmasIsOnLine getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(CmasIsOnLine isOnline) {
        this.isOnline = isOnline;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
