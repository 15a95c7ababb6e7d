package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasInquDocService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInitDocListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDocDetailResult;

@TargetCmasApi(CmasInquDocService.class)
public interface CmaInquDocService {
    void getInquDocDetail(CmaResult<CmasControlResult<CmasInquDocDetailResult>> cmaResult, String doctorId);

    /**
     * searchStr, province, city and departmentId are plain Strings and paging uses boxed
     * Integers, so any of them can be null.
     */
    void getInquDocList(CmaResult<CmasControlResult<CmasInitDocListResult>> cmaResult, String searchStr, String province, String city, String departmentId, Integer startIndex, Integer pageSize);
}
