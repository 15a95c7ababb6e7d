/*
 * Part of the stand-in server (see StubServer): CmasWithdrawalService, the user's wallet ledger
 * (kept by UserWalletServiceStub), newest first.
 */
package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasWithdrawalService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasWalletWithdrawalResult;
import mobi.zendetro.medical.convenience.cmas.api.result.WalletWithdrawal;

@RestController
public class WithdrawalServiceStub implements CmasWithdrawalService {

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private UserWalletServiceStub wallet;
	@Autowired
	private CallServiceStub calls;

	@Override
	public CmasControlResult<CmasWalletWithdrawalResult> walletWithdrawal(Integer startIndex, Integer pageSize) {
		String user = StubState.userOf(request);
		if (user == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		calls.finishedCalls();
		List<WalletWithdrawal> ledger;
		synchronized (wallet) {
			ledger = new ArrayList<WalletWithdrawal>(wallet.ledger(user));
		}
		Collections.reverse(ledger);
		CmasWalletWithdrawalResult result = new CmasWalletWithdrawalResult();
		result.setWalletWithdrawal(StubPage.of(ledger, startIndex, pageSize, 20).toArray(new WalletWithdrawal[0]));
		return new CmasControlResult<CmasWalletWithdrawalResult>(result);
	}
}
