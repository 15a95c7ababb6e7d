/*
 * Wraps an array of phone-consultation doctors; despite the singular name inquDoc the field holds
 * many, and the setter returns this so calls can be chained.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInquDocResult implements Serializable {

    @AutoJavadoc(desc = "", name = "可电话问诊医生")
    private CmasInquDoc[] inquDoc;

    public CmasInquDoc[] getInquDoc() {
        return inquDoc;
    }

    public CmasInquDocResult setInquDoc(CmasInquDoc[] inquDoc) {
        this.inquDoc = inquDoc;
        return this;
    }
}
