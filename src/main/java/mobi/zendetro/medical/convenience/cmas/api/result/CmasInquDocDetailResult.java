/*
 * Detail view of one phone-consultation doctor: the shared CmasInquDoc record plus a string array
 * of the diseases the doctor specialises in, which CmasInquDoc itself does not hold.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInquDocDetailResult implements Serializable {

    @AutoJavadoc(desc = "", name = "医生基本信息")
    private CmasInquDoc inquDoc;

    @AutoJavadoc(desc = "", name = "擅长疾病")
    private String[] specializeDisease;

    public String[] getSpecializeDisease() {
        return specializeDisease;
    }

    public void setSpecializeDisease(String[] specializeDisease) {
        this.specializeDisease = specializeDisease;
    }

    public CmasInquDoc getInquDoc() {
        return inquDoc;
    }

    public void setInquDoc(CmasInquDoc inquDoc) {
        this.inquDoc = inquDoc;
    }
}
