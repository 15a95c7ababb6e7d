package mobi.zendetro.cmas.stub;

import com.google.gson.reflect.TypeToken;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.servlet.http.HttpServletRequest;
import mobi.zendetro.cmas.stub.QiniuUploadStub;
import mobi.zendetro.cmas.stub.StubData;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.cmas.stub.VerifyServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasAccountService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserAccount;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGoAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.QiniuTokenResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@RestController
public class AccountServiceStub
implements CmasAccountService {
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private VerifyServiceStub verify;
    @Autowired
    private QiniuUploadStub qiniu;
    public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();

    public AccountServiceStub() {
        for (Account a : (Account[])StubData.read("accounts.json", new TypeToken<Account[]>(){}.getType())) {
            this.accounts.put(a.userId, a);
        }
    }

    public Account byMobile(String mobile) {
        for (Account a : this.accounts.values()) {
            if (!a.mobile.equals(mobile)) continue;
            return a;
        }
        return null;
    }

    Account byUnionId(String unionId) {
        for (Account a : this.accounts.values()) {
            if (unionId == null || !unionId.equals(a.unionId)) continue;
            return a;
        }
        return null;
    }

    private Account current() {
        String userId = StubState.userOf(this.request);
        return userId == null ? null : this.accounts.get(userId);
    }

    <T extends CmasLoginResult> T login(Account a, T result) {
        String session = UUID.randomUUID().toString();
        StubState.SESSIONS.put(session, a.userId);
        result.setUserId(a.userId);
        result.setSession(session);
        result.setMobile(a.mobile);
        result.setRealName(a.realName);
        result.setAvatarUrl(a.avatarUrl);
        return result;
    }

    private static <T> CmasControlResult<T> failed(Object taken) {
        return (CmasControlResult)taken;
    }

    @Override
    public CmasControlResult<CmasRegisterAccountResult> registerAccount(String validatedSession, String realName, String password, String repeatPassword, Boolean doLogin, String terminalOsVersion, String terminalModel, String appVersion) {
        Object taken = this.verify.take(validatedSession, null, CmasVerifyCodeUsage.REGISTER, 2001001, 2001002);
        if (!(taken instanceof VerifyServiceStub.Verify)) {
            return AccountServiceStub.failed(taken);
        }
        String mobile = ((VerifyServiceStub.Verify)taken).mobile;
        if (this.byMobile(mobile) != null) {
            return new CmasControlResult<CmasRegisterAccountResult>(2001003, "\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
        }
        if (repeatPassword != null && !repeatPassword.equals(password)) {
            return new CmasControlResult<CmasRegisterAccountResult>(2001011, "\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
        }
        Account a = new Account();
        a.userId = UUID.randomUUID().toString();
        a.mobile = mobile;
        a.password = password;
        a.realName = realName;
        this.accounts.put(a.userId, a);
        CmasRegisterAccountResult result = new CmasRegisterAccountResult();
        if (Boolean.TRUE.equals(doLogin)) {
            this.login(a, result);
        } else {
            result.setUserId(a.userId);
            result.setMobile(a.mobile);
            result.setRealName(a.realName);
        }
        return new CmasControlResult<CmasRegisterAccountResult>(result);
    }

    @Override
    public CmasControlResult<CmasRegisterAccountResult> bindThirdAccount(CmasThirdAccountType thirdAccountType, String openId, String verifySession, String verifyCode, ThirdAccountInfo thirdAccountInfo) {
        Object taken = this.verify.take(verifySession, verifyCode, CmasVerifyCodeUsage.BIND_THIRD_ACCOUNT, 2008001, 2008002);
        if (!(taken instanceof VerifyServiceStub.Verify)) {
            return AccountServiceStub.failed(taken);
        }
        String mobile = ((VerifyServiceStub.Verify)taken).mobile;
        Account a = this.byMobile(mobile);
        if (a == null) {
            a = new Account();
            a.userId = UUID.randomUUID().toString();
            a.mobile = mobile;
            a.realName = thirdAccountInfo.getNickName();
            a.avatarUrl = thirdAccountInfo.getHeadImgUrl();
            this.accounts.put(a.userId, a);
        }
        a.unionId = openId;
        return new CmasControlResult<CmasRegisterAccountResult>(this.login(a, new CmasRegisterAccountResult()));
    }

    @Override
    public CmasControlResult<?> resetPassword(String validatedSession, String newPassword, String repeatPassword) {
        Object taken = this.verify.take(validatedSession, null, CmasVerifyCodeUsage.RESET_PASSWORD, 2005001, 2005002);
        if (!(taken instanceof VerifyServiceStub.Verify)) {
            return AccountServiceStub.failed(taken);
        }
        if (!newPassword.equals(repeatPassword)) {
            return new CmasControlResult(2005003, "\u65b0\u5bc6\u7801\u548c\u786e\u8ba4\u5bc6\u7801\u4e0d\u4e00\u81f4");
        }
        Account a = this.byMobile(((VerifyServiceStub.Verify)taken).mobile);
        if (a == null) {
            return new CmasControlResult(2005004, "\u672a\u627e\u5230\u7528\u6237");
        }
        a.password = newPassword;
        return new CmasControlResult<Object>(null);
    }

    @Override
    public CmasControlResult<?> modifyMobile(String validatedSession, String mobile) {
        Account a = this.current();
        if (a == null) {
            return new CmasControlResult(2007003, "\u672a\u627e\u5230\u7528\u6237");
        }
        Object taken = this.verify.take(validatedSession, null, CmasVerifyCodeUsage.MODIFY_MOBILE, 2007001, 2007002);
        if (!(taken instanceof VerifyServiceStub.Verify)) {
            return AccountServiceStub.failed(taken);
        }
        if (!a.mobile.equals(((VerifyServiceStub.Verify)taken).mobile)) {
            return new CmasControlResult(2007001, "\u4fee\u6539\u4f1a\u8bdd\u672a\u627e\u5230");
        }
        Account other = this.byMobile(mobile);
        if (other != null && other != a) {
            return new CmasControlResult(2001003, "\u8be5\u624b\u673a\u53f7\u5df2\u7ecf\u6ce8\u518c");
        }
        a.mobile = mobile;
        return new CmasControlResult<Object>(null);
    }

    @Override
    public CmasControlResult<?> modifyRealName(String realName) {
        Account a = this.current();
        if (a == null) {
            return new CmasControlResult(2006001, "\u672a\u627e\u5230\u7528\u6237");
        }
        a.realName = realName;
        return new CmasControlResult<Object>(null);
    }

    @Override
    public CmasControlResult<?> modifyPassword(String oldPassword, String newPassword, String repeatPassword) {
        Account a = this.current();
        if (a == null) {
            return new CmasControlResult(2004001, "\u672a\u627e\u5230\u7528\u6237");
        }
        if (a.password == null || !a.password.equals(oldPassword)) {
            return new CmasControlResult(2004002, "\u65e7\u5bc6\u7801\u9519\u8bef");
        }
        if (!newPassword.equals(repeatPassword)) {
            return new CmasControlResult(2004003, "\u65b0\u5bc6\u7801\u548c\u786e\u8ba4\u5bc6\u7801\u4e0d\u4e00\u81f4");
        }
        a.password = newPassword;
        return new CmasControlResult<Object>(null);
    }

    @Override
    public CmasControlResult<CmasUserAccount> getAccount() {
        if (this.current() == null) {
            return new CmasControlResult<CmasUserAccount>(2002001, "\u672a\u627e\u5230\u7528\u6237");
        }
        return new CmasControlResult<CmasUserAccount>(new CmasUserAccount());
    }

    @Override
    public CmasControlResult<CmasGoAccountResult> goAccount() {
        Account a = this.current();
        if (a == null) {
            return new CmasControlResult<CmasGoAccountResult>(2002001, "\u672a\u627e\u5230\u7528\u6237");
        }
        CmasGoAccountResult result = new CmasGoAccountResult();
        result.setRealName(a.realName);
        result.setMobile(a.mobile);
        result.setGender(a.gender);
        result.setDoctorBirthday(a.birthday);
        result.setAvatarUrl(a.avatarUrl);
        return new CmasControlResult<CmasGoAccountResult>(result);
    }

    @Override
    public CmasControlResult<?> modifyAccount(String realName, CmasGender gender, String doctorBirthday) {
        Account a = this.current();
        if (a == null) {
            return new CmasControlResult(2002001, "\u672a\u627e\u5230\u7528\u6237");
        }
        a.realName = realName;
        a.gender = gender;
        a.birthday = doctorBirthday;
        return new CmasControlResult<Object>(null);
    }

    @Override
    public CmasControlResult<QiniuTokenResult> qiniuToken(String extensionName) {
        Account a = this.current();
        if (a == null) {
            return new CmasControlResult<QiniuTokenResult>(2002001, "\u672a\u627e\u5230\u7528\u6237");
        }
        String key = "avatar-" + a.userId + "-" + UUID.randomUUID() + "." + extensionName;
        String headUrl = ServletUriComponentsBuilder.fromContextPath(this.request).path("/qiniu/" + key).toUriString();
        return new CmasControlResult<QiniuTokenResult>(new QiniuTokenResult().setKey(key).setHeadUrl(headUrl).setQntoken(this.qiniu.issue(a, key, headUrl)));
    }

    public static class Account {
        public String userId;
        public String mobile;
        public String password;
        public String realName;
        public String birthday;
        public String avatarUrl;
        public String unionId;
        public CmasGender gender;
    }
}

