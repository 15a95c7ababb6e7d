/*
 * Wraps the phone-consultation history as an array of CmasInquiryPhoneRecord entries; the array is
 * stored and returned by reference, so changes made through either side show up in this object.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInquiryPhoneRecordResult implements Serializable {

    @AutoJavadoc(desc = "", name = "电话咨询记录")
    private CmasInquiryPhoneRecord[] cmasInquiryPhoneRecord;

    public CmasInquiryPhoneRecord[] getCmasInquiryPhoneRecord() {
        return cmasInquiryPhoneRecord;
    }

    public void setCmasInquiryPhoneRecord(CmasInquiryPhoneRecord[] cmasInquiryPhoneRecord) {
        this.cmasInquiryPhoneRecord = cmasInquiryPhoneRecord;
    }
}
