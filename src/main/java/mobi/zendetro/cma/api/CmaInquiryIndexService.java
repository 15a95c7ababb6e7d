/*
 * A single call, getInquIndex, tied to CmasInquiryIndexService; it takes only the CmaResult, typed
 * with CmasInquuryIndexResult.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasInquiryIndexService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquuryIndexResult;

@TargetCmasApi(CmasInquiryIndexService.class)
public interface CmaInquiryIndexService {
    void getInquIndex(CmaResult<CmasControlResult<CmasInquuryIndexResult>> cmaResult);
}
