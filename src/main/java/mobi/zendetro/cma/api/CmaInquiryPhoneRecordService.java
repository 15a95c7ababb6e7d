/*
 * A paged phone record listing tied to CmasInquiryPhoneRecordService; its one method returns void,
 * and the CmaResult passed first fixes its result type.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasInquiryPhoneRecordService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecordResult;

@TargetCmasApi(CmasInquiryPhoneRecordService.class)
public interface CmaInquiryPhoneRecordService {
    /**
     * Paged list; startIndex and pageSize are boxed Integers, so the signature accepts null.
     */
    void getInquiryPhoneRecordList(CmaResult<CmasControlResult<CmasInquiryPhoneRecordResult>> cmaResult, Integer startIndex, Integer pageSize);
}
