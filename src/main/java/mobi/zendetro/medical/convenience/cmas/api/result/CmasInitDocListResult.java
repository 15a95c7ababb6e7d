/*
 * Gathers the data for the doctor-list screen: the cities to filter by, the doctors available for
 * phone consultation and the department list.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInitDocListResult implements Serializable {

    @AutoJavadoc(desc = "", name = "位置(目前只有市)")
    private CmasCity[] citys;

    @AutoJavadoc(desc = "", name = "可电话问诊医生")
    private CmasInquDoc[] inquDocs;

    @AutoJavadoc(desc = "", name = "科室列表")
    private CmasInquiryDepartment[] inquiryDepartments;

    public CmasCity[] getCitys() {
        return citys;
    }

    public void setCitys(CmasCity[] citys) {
        this.citys = citys;
    }

    public CmasInquDoc[] getInquDocs() {
        return inquDocs;
    }

    /**
     * Returns this so calls can be chained, as in new
     * CmasInitDocListResult().setInquDocs(docs).setInquiryDepartments(depts);
     * java.beans.Introspector does not treat a non-void method like this as a property setter.
     */
    public CmasInitDocListResult setInquDocs(CmasInquDoc[] inquDocs) {
        this.inquDocs = inquDocs;
        return this;
    }

    public CmasInquiryDepartment[] getInquiryDepartments() {
        return inquiryDepartments;
    }

    public CmasInitDocListResult setInquiryDepartments(CmasInquiryDepartment[] inquiryDepartments) {
        this.inquiryDepartments = inquiryDepartments;
        return this;
    }
}
