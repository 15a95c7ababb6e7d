/*
 * Declares the Spring MVC REST contract for finding doctors available for consultation. One GET
 * returns a filtered, paginated doctor list and another returns one doctor's details. Both wrap
 * their payload in CmasControlResult and are written out as JSON.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInitDocListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDocDetailResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "获取可咨询医生列表")
@TerminalAccess
@RequestMapping("/rest/InquDocService/")
public interface CmasInquDocService {

	/**
	 * Resolves to /rest/InquDocService/getInquDocList by appending the method path to the
	 * interface path. Every filter is optional, and the String filters bind as null when omitted.
	 * startIndex and pageSize are boxed Integer, so they also arrive as null when absent; the
	 * values 0 and 100 appear only in the documentation text, not as a defaultValue.
	 */
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "getInquDocList")
	@ResponseBody
	@AutoJavadoc(desc = "", name = "获取可咨询医生列表")
	public CmasControlResult<CmasInitDocListResult> getInquDocList(
			@AutoJavadoc(desc = "医院名或者医生姓名", name = "搜索输入框") @RequestParam(required = false, value = "searchStr") String searchStr,
			@AutoJavadoc(desc = "省ID", name = "ID") @RequestParam(required = false, value = "province") String province,
			@AutoJavadoc(desc = "市ID", name = "city") @RequestParam(required = false, value = "city") String city,
			@AutoJavadoc(desc = "科室Id", name = "departmentId") @RequestParam(required = false, value = "departmentId") String departmentId,
			@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(required = false, value = "startIndex") Integer startIndex,
			@AutoJavadoc(desc = "分页用，默认值：100", name = "单页内记录数") @RequestParam(required = false, value = "pageSize") Integer pageSize
	) throws Exception;

	/**
	 * The doctorId segment is required by the path pattern, so GET /rest/InquDocService/detail/42
	 * binds doctorId as the string 42.
	 */
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "detail/{doctorId}")
	@ResponseBody
	@AutoJavadoc(desc = "", name = "获取可咨询医生详细信息")
	public CmasControlResult<CmasInquDocDetailResult> getInquDocDetail(
			@AutoJavadoc(desc = "", name = "doctorId") @PathVariable("doctorId") String doctorId) throws Exception;

}
