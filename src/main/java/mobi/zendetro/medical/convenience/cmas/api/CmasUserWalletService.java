/*
 * Declares two wallet endpoints that both wrap their result in CmasControlResult and respond with
 * JSON. A GET returns the balance, and a POST submits a recharge amount taken from the URL path.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetBalanceResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRechargeResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "用户钱包")
@AuthenticationAccess
@RequestMapping("/rest/UserWalletService/")
public interface CmasUserWalletService {
	/**
	 * Takes no parameters, so the request signature itself carries no user or account identifier.
	 */
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "userWallet")
	@ResponseBody
	@AutoJavadoc(desc = "", name = "获取余额")
	public CmasControlResult<CmasGetBalanceResult> getBalance() throws Exception;

	/**
	 * The amount is a primitive long path segment and can never be null. POST
	 * /rest/UserWalletService/recharge/500 binds 500, while a non-numeric segment fails type
	 * conversion before the method runs.
	 */
	@RequestMapping(method = RequestMethod.POST, produces = "application/json", value = "recharge/{rechargeAmount}")
	@ResponseBody
	@AutoJavadoc(desc = "", name = "获取余额")
	public CmasControlResult<CmasRechargeResult> recharge(@PathVariable("rechargeAmount") @AutoJavadoc(desc = "", name = "充值金额") long rechargeAmount) throws Exception;
}
