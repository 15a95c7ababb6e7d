/*
 * Hospital lookups tied to CmasHospitalService, each returning void with the typed CmaResult as
 * its first argument.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasHospitalService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;

@TargetCmasApi(CmasHospitalService.class)
public interface CmaHospitalService {
    /**
     * visibilities is a varargs parameter, so callers may pass none, one or several
     * CmasHospitalVisibility values; passing none gives an empty array.
     */
    void getHospitalList(CmaResult<CmasControlResult<CmasGetHospitalListResult>> cmaResult, String applicationCode, CmasHospitalVisibility... visibilities);

    void getHospitalDetail(CmaResult<CmasControlResult<CmasGetHospitalDetailResult>> cmaResult, String hospitalId);

    /**
     * Reuses the article content payload, CmasGetArticleContentResult, rather than a hospital
     * result class.
     */
    void getModuleIntroduce(CmaResult<CmasControlResult<CmasGetArticleContentResult>> cmaResult, String module);
}
