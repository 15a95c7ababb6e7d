/*
 * REST contract for phone consultation, mapped under /rest/CallService/, with
 * @AuthenticationAccess on the type so it covers all three endpoints. The three endpoints share
 * the "call" path and are told apart by HTTP method: GET returns the dialing prompt, POST with a
 * doctorId path segment places the call, and DELETE cancels it. Each method returns a
 * CmasControlResult and declares Exception, so failures surface either as thrown exceptions or as
 * the error codes documented below.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCallAlertResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 呼叫业务服务<br>
 */
@AutoJavadoc(name = "电话问诊", desc = "")
@AuthenticationAccess
@RequestMapping(value = "/rest/CallService/")
public interface CmasCallService {

	/**
	 * 获取拨打提示<br>
	 */
	@AutoJavadoc(name = "获取拨打提示", desc = "")
	@ResponseBody
	@RequestMapping(value = "call", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasCallAlertResult> alert() throws Exception;

	/**
	 * 电话问诊<br>
	 *
	 * @param doctorId
	 *            doctorId
	 */
	@AutoJavadocException({
            // Here len holds the numeric error code, not a length: 5001001 means the application
            // was not found, 5001002 insufficient balance, and 5001003 a phone-number registration
            // problem, the same pattern CmasArticleService uses for 9002001.
            @AutoJavadoc(name = "", desc = "未找到应用", len = 5001001),
            @AutoJavadoc(name = "", desc = "余额不足", len = 5001002),
            @AutoJavadoc(name = "", desc = "电话号注册异常，请联系管理员", len = 5001003) })
    @AutoJavadoc(name = "电话问诊", desc = "")
	@ResponseBody
	@RequestMapping(value = "call/{doctorId}", method = RequestMethod.POST, produces = "application/json")
	public CmasControlResult<?> call(@AutoJavadoc(name = "doctorId", desc = "") @PathVariable("doctorId") String doctorId) throws Exception;

	/**
	 * 取消拨打<br>
	 */
	@AutoJavadoc(name = "取消拨打", desc = "")
	@ResponseBody
	@RequestMapping(value = "call", method = RequestMethod.DELETE, produces = "application/json")
	public CmasControlResult<?> cancel() throws Exception;

}
