/*
 * Supplies the consultation home screen: the department list and the URLs of the images in the top
 * scrolling banner. Both arrays are stored by reference and are null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInquuryIndexResult implements Serializable {

    @AutoJavadoc(desc = "", name = "科室列表")
    private CmasInquiryDepartment[] inquiryDepartments;

    @AutoJavadoc(desc = "", name = "顶部滚动图")
    private String[] picUrl;

    public String[] getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }

    public CmasInquiryDepartment[] getInquiryDepartments() {
        return inquiryDepartments;
    }

    public void setInquiryDepartments(CmasInquiryDepartment[] inquiryDepartments) {
        this.inquiryDepartments = inquiryDepartments;
    }
}
