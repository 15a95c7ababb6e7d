/*
 * Carries a doctor's basic account profile with plain getters and setters. It does not implement
 * Serializable, so passing it through Java serialization fails with NotSerializableException.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

public class CmasGoAccountResult {

    @AutoJavadoc(desc = "", name = "医生基本信息")
    private String avatarUrl;
    /**
     * The birthday is kept as a string, so its format is whatever the producer writes; nothing
     * here parses or checks it.
     */
    @AutoJavadoc(desc = "", name = "医生基本信息")
    private String doctorBirthday;
    @AutoJavadoc(desc = "", name = "医生基本信息")
    private CmasGender gender;
    @AutoJavadoc(desc = "", name = "医生基本信息")
    private String mobile;
    @AutoJavadoc(desc = "", name = "医生基本信息")
    private String realName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public CmasGender getGender() {
        return gender;
    }

    public void setGender(CmasGender gender) {
        this.gender = gender;
    }

    public String getDoctorBirthday() {
        return doctorBirthday;
    }

    public void setDoctorBirthday(String doctorBirthday) {
        this.doctorBirthday = doctorBirthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
