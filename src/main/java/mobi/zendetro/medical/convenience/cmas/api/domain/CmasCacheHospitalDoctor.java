package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasCacheHospitalDoctor
implements Serializable {
    private static final long serialVersionUID = -9032714396993568500L;
    @AutoJavadoc(desc="", name="\u533b\u751fID")
    private String doctorId;
    @AutoJavadoc(desc="", name="\u533b\u751f\u59d3\u540d")
    private String doctorName;
    @AutoJavadoc(desc="", name="\u533b\u751f\u804c\u79f0")
    private String doctorPosition;
    @AutoJavadoc(desc="", name="\u533b\u751f\u5934\u50cf\u5730\u5740")
    private String doctorImgUrl;
    @AutoJavadoc(desc="", name="\u533b\u751f\u5e74\u9f84")
    private Integer doctorAge;
    @AutoJavadoc(desc="", name="\u79d1\u5ba4\u5206\u7ec4\u540d\u79f0")
    private String departmentGroupName;
    @AutoJavadoc(desc="", name="\u79d1\u5ba4\u540d\u79f0")
    private String departmentName;

    public String getDoctorId() {
        return this.doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorPosition() {
        return this.doctorPosition;
    }

    public void setDoctorPosition(String doctorPosition) {
        this.doctorPosition = doctorPosition;
    }

    public String getDoctorImgUrl() {
        return this.doctorImgUrl;
    }

    public void setDoctorImgUrl(String doctorImgUrl) {
        this.doctorImgUrl = doctorImgUrl;
    }

    public Integer getDoctorAge() {
        return this.doctorAge;
    }

    public void setDoctorAge(Integer doctorAge) {
        this.doctorAge = doctorAge;
    }

    public String getDepartmentGroupName() {
        return this.departmentGroupName;
    }

    public void setDepartmentGroupName(String departmentGroupName) {
        this.departmentGroupName = departmentGroupName;
    }

    public String getDepartmentName() {
        return this.departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}

