/*
 * REST contract for hospital configuration, mapped under /rest/HospitalService/, with @AgentAccess
 * on the type. getModuleIntroduce also carries its own @TerminalAccess on top of the type-level
 * access. getHospitalList takes an optional applicationCode query parameter and one or more
 * visibility levels as a varargs path variable; Spring's conversion splits a comma-separated
 * segment, as in hospitals/X,Y, into the array. getModuleIntroduce returns the same
 * CmasGetArticleContentResult type as the article content endpoints, so the response shape stays
 * tied to that result class.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AgentAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 医院配置服务<br>
 */
@AutoJavadoc(name = "医院配置服务", desc = "")
@AgentAccess
@RequestMapping(value = "/rest/HospitalService/")
public interface CmasHospitalService {

	/**
	 * 获取医院详细信息<br>
	 *
	 * @param hospitalCode
	 *            医院编号
	 * @return 医院详细信息
	 */
	@AutoJavadoc(name = "获取医院详细信息", desc = "")
    @ResponseBody
	@RequestMapping(value = "hospital/{hospitalCode}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetHospitalDetailResult> getHospitalDetail(@AutoJavadoc(name = "医院编号", desc = "") @PathVariable("hospitalCode") String hospitalCode) throws Exception;

	/**
	 * 获取医院列表<br>
	 *
	 * @param applicationCode
	 *            应用编码
	 * @param visibilities
	 *            医院可见程度
	 * @return 医院列表
	 */
	@AutoJavadoc(name = "获取医院列表", desc = "")
    @ResponseBody
	@RequestMapping(value = "hospitals/{visibilities}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetHospitalListResult> getHospitalList(@AutoJavadoc(name = "应用编码", desc = "") @RequestParam(value = "applicationCode", required = false) String applicationCode, @AutoJavadoc(name = "医院可见程度", desc = "") @PathVariable("visibilities") CmasHospitalVisibility... visibilities) throws Exception;

	/**
	 * 获取模块简介信息<br>
	 *
	 * @param moduleCode
	 *            模块编码
	 * @return 简介信息
	 */
	@AutoJavadoc(name = "获取模块简介信息", desc = "与“获取文章内容”接口返回值相同，客户端可以使用相同代码处理")
	@AutoJavadocException({
			// Here len is the error code: 3001 means the module has no introduction and 3002 means
			// the introduction has not been written. These four-digit codes differ from
			// seven-digit CmasErrorCode values such as MOBILE_NOT_REGISTER (3001001).
			@AutoJavadoc(name = "", desc = "模块无简介", len = 3001),
			@AutoJavadoc(name = "", desc = "简介未编写", len = 3002) })
	@TerminalAccess
    @ResponseBody
	@RequestMapping(value = "introduce/{moduleCode}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleContentResult> getModuleIntroduce(@AutoJavadoc(name = "模块编码", desc = "") @PathVariable("moduleCode") String moduleCode) throws Exception;
}
