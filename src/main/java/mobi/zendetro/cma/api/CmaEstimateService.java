/*
 * Declares the doctor-estimate calls. Each passes its arguments after the callback, by position,
 * to the same-named CmasEstimateService method, and the reply arrives as a CmasControlResult.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasEstimateService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

/**
 * 医生评价服务客户端<br>
 * Bound to CmasEstimateService through TargetCmasApi; results arrive via the leading CmaResult.
 */
@TargetCmasApi(CmasEstimateService.class)
public interface CmaEstimateService {
	void getUserNoEstimateNum(CmaResult<CmasControlResult<CmasUserNoEstimateNumResult>> cmaResult);

	/**
	 * A null startIndex or pageSize is left out of the query entirely.
	 */
	void getUserEstimateList(CmaResult<CmasControlResult<CmasUserEstimate[]>> cmaResult, Integer startIndex, Integer pageSize);

	/**
	 * estimateId and starLevel go into the path; estimateComment goes in the query.
	 */
	void addDoctorEstimate(CmaResult<CmasControlResult<?>> cmaResult, String estimateId, int starLevel, String estimateComment);
}
