/*
 * Declares the SMS send and check calls, forwarded by name and position to CmasVerifyService.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasVerifyService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

/**
 * 短信验证服务客户端<br>
 * Bound to CmasVerifyService through TargetCmasApi; results arrive via the leading CmaResult.
 */
@TargetCmasApi(CmasVerifyService.class)
public interface CmaVerifyService {
	/**
	 * mobile is sent as a query parameter, and usage fills the sms/{verifyCodeUsage} segment by
	 * its enum name.
	 */
	void sendVerifySms(CmaResult<CmasControlResult<CmasSendVerifyCodeResult>> cmaResult, String mobile, CmasVerifyCodeUsage usage);

	/**
	 * verifySession fills the path, and verifyCode goes in the query.
	 */
	void checkVerifyCode(CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>> cmaResult, String verifySession, String verifyCode);
}
