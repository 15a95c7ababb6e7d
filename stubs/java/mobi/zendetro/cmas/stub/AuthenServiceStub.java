package mobi.zendetro.cmas.stub;

import mobi.zendetro.cmas.stub.AccountServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasAuthenService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AuthenServiceStub
implements CmasAuthenService {
    static final int THIRD_ACCOUNT_NOT_BOUND = 3002001;
    @Autowired
    private AccountServiceStub accounts;

    @Override
    public CmasControlResult<CmasLoginResult> login(String username, String password, String terminalOsVersion, String terminalModel, String appVersion, String pushToken) {
        AccountServiceStub.Account a = this.accounts.byMobile(username);
        if (a == null) {
            return new CmasControlResult<CmasLoginResult>(3001001, "\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c");
        }
        if (a.password == null || !a.password.equals(password)) {
            return new CmasControlResult<CmasLoginResult>(3001002, "\u5bc6\u7801\u9519\u8bef");
        }
        return new CmasControlResult<CmasLoginResult>(this.accounts.login(a, new CmasLoginResult()));
    }

    @Override
    public CmasControlResult<CmasLoginResult> thirdLogin(CmasThirdAccountType thirdAccountType, String openId, ThirdAccountInfo thirdAccountInfo) {
        AccountServiceStub.Account a = this.accounts.byUnionId(openId);
        if (a == null) {
            return new CmasControlResult<CmasLoginResult>(3002001, "\u4e09\u65b9\u5e10\u6237\u672a\u7ed1\u5b9a");
        }
        return new CmasControlResult<CmasLoginResult>(this.accounts.login(a, new CmasLoginResult()));
    }
}

