package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 医生评价服务<br>
 * The logged-in user's estimates of the doctors they consulted.
 */
@AutoJavadoc(name = "医生评价", desc = "")
@AuthenticationAccess
@RequestMapping("/rest/EstimateService/")
public interface CmasEstimateService {

	/**
	 * 获取待评价数量<br>
	 *
	 * @return 待评价数量
	 */
	@AutoJavadoc(name = "获取待评价数量", desc = "")
	@RequestMapping(value = "noEstimateNum", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasUserNoEstimateNumResult> getUserNoEstimateNum() throws Exception;

	/**
	 * 获取我的评价列表（已评价和待评价）<br>
	 *
	 * @param startIndex
	 *            开始记录位置，默认值：0
	 * @param pageSize
	 *            单页内记录数，默认值：20
	 * @return 评价列表
	 */
	@AutoJavadoc(name = "获取我的评价列表", desc = "已评价和待评价")
	@RequestMapping(value = "estimates", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasUserEstimate[]> getUserEstimateList(
		@AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex,
		@AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize
	) throws Exception;

	/**
	 * 评价医生<br>
	 *
	 * @param estimateId
	 *            评价ID
	 * @param starLevel
	 *            星级
	 * @param estimateComment
	 *            评价内容
	 * @return 无结果内容
	 */
	@AutoJavadoc(name = "评价医生", desc = "")
	@AutoJavadocException({@AutoJavadoc(name = "", desc = "评价未找到", len = 6001001), @AutoJavadoc(name = "", desc = "已经评价过", len = 6001002)})
	@RequestMapping(value = "estimate/{estimateId}/{starLevel}", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<?> addDoctorEstimate(
		@AutoJavadoc(name = "评价ID", desc = "") @PathVariable("estimateId") String estimateId,
		@AutoJavadoc(name = "星级", desc = "") @PathVariable("starLevel") int starLevel,
		@AutoJavadoc(name = "评价内容", desc = "") @RequestParam("estimateComment") String estimateComment
	) throws Exception;
}
