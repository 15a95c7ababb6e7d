/*
 * Declares the login calls as void methods. Each takes a leading callback and then the arguments
 * of the matching CmasAuthenService method, in the same order.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAuthenService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

/**
 * 认证服务客户端<br>
 * Bound to CmasAuthenService through TargetCmasApi; results arrive via the leading CmaResult.
 */
@TargetCmasApi(CmasAuthenService.class)
public interface CmaAuthenService {
	/**
	 * The arguments after cmaResult fill username through pushToken of the contract's login, and
	 * are sent as query parameters of a POST.
	 */
	void login(CmaResult<CmasControlResult<CmasLoginResult>> cmaResult, String username, String password, String terminalOsVersion, String terminalModel, String appVersion, String pushToken);

	/**
	 * type and openId fill the two path segments, with the enum sent by name, and thirdAccountInfo
	 * becomes the JSON body.
	 */
	void thirdLogin(CmaResult<CmasControlResult<CmasLoginResult>> cmaResult, CmasThirdAccountType type, String openId, ThirdAccountInfo thirdAccountInfo);
}
