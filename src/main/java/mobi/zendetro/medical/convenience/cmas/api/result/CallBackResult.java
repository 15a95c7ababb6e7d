/*
 * Summarises a finished phone consultation: the total charge, the call length and the doctor who
 * took the call, with the doctor nested as a CmasInquDoc.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CallBackResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Amount is in hundredths of a fen, so 150000 means 1500 fen, or 15 yuan; as a nullable Long
     * it can also be absent.
     */
    @AutoJavadoc(desc = "", name = "共花费金额（患者端为总价 单位：1%分）")
    private Long amount;
    @AutoJavadoc(desc = "", name = "通话时长 单位：分")
    private Integer duration;

    @AutoJavadoc(desc = "", name = "电话问诊医生信息")
    private CmasInquDoc inquDoc;

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public CmasInquDoc getInquDoc() {
        return inquDoc;
    }

    public void setInquDoc(CmasInquDoc inquDoc) {
        this.inquDoc = inquDoc;
    }
}
