/*
 * Declares one paginated endpoint that returns the wallet's fund-flow records as a
 * CmasWalletWithdrawalResult.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasWalletWithdrawalResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "资金流水")
@AuthenticationAccess
@RequestMapping("/rest/CmasWithdrawalService/")
public interface CmasWithdrawalService {
	/**
	 * Mapped to POST /rest/CmasWithdrawalService/walletWithdrawal. startIndex and pageSize are
	 * request parameters, so they may come from the query string or a form body, and each binds as
	 * null when absent. The documented page size here is 20, while the other list endpoints
	 * document 100.
	 */
	@RequestMapping(method = RequestMethod.POST, produces = "application/json", value = "walletWithdrawal")
	@ResponseBody
	@AutoJavadoc(desc = "", name = "资金流水")
	public CmasControlResult<CmasWalletWithdrawalResult> walletWithdrawal(@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(required = false, value = "startIndex") Integer startIndex,
			@AutoJavadoc(desc = "分页用，默认值：20", name = "单页内记录数") @RequestParam(required = false, value = "pageSize") Integer pageSize
	) throws Exception;
}
