package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import java.util.Collections;
import javax.servlet.http.HttpServletRequest;
import mobi.zendetro.cmas.stub.CallServiceStub;
import mobi.zendetro.cmas.stub.StubPage;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.cmas.stub.UserWalletServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasWithdrawalService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasWalletWithdrawalResult;
import mobi.zendetro.medical.convenience.cmas.api.result.WalletWithdrawal;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WithdrawalServiceStub
implements CmasWithdrawalService {
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private UserWalletServiceStub wallet;
    @Autowired
    private CallServiceStub calls;

    /*
     * WARNING - Removed try catching itself - possible behaviour change.
     */
    @Override
    public CmasControlResult<CmasWalletWithdrawalResult> walletWithdrawal(Integer startIndex, Integer pageSize) {
        ArrayList<WalletWithdrawal> ledger;
        String user = StubState.userOf(this.request);
        if (user == null) {
            return UserWalletServiceStub.notLoggedIn();
        }
        this.calls.finishedCalls();
        UserWalletServiceStub userWalletServiceStub = this.wallet;
        synchronized (userWalletServiceStub) {
            ledger = new ArrayList<WalletWithdrawal>(this.wallet.ledger(user));
        }
        Collections.reverse(ledger);
        CmasWalletWithdrawalResult result = new CmasWalletWithdrawalResult();
        result.setWalletWithdrawal(StubPage.of(ledger, startIndex, pageSize, 20).toArray(new WalletWithdrawal[0]));
        return new CmasControlResult<CmasWalletWithdrawalResult>(result);
    }
}

