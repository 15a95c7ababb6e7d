/*
 * Account calls for the client, each returning void and taking as its first argument a CmaResult
 * typed with the CmasControlResult payload it expects, followed by the request fields.
 * TargetCmasApi pairs the interface with CmasAccountService. Calls that only change data, such as
 * modifyMobile, modifyPassword or resetPassword, use a wildcard payload, while getAccount,
 * goAccount, registration, binding and qiniuToken name a concrete result class.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAccountService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserAccount;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGoAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.QiniuTokenResult;

/**
 * The annotation value is a Class literal, so the paired service type must be on the classpath for
 * this interface to compile.
 */
@TargetCmasApi(CmasAccountService.class)
public interface CmaAccountService {
    void getAccount(CmaResult<CmasControlResult<CmasUserAccount>> cmaResult);

    void modifyAccount(CmaResult<CmasControlResult<?>> cmaResult, String realName, CmasGender gender, String doctorBirthday);

    void modifyMobile(CmaResult<CmasControlResult<?>> cmaResult, String validatedSession, String mobile);

    void modifyPassword(CmaResult<CmasControlResult<?>> cmaResult, String oldPassword, String newPassword, String confirmPassword);

    void modifyRealName(CmaResult<CmasControlResult<?>> cmaResult, String realName);

    /**
     * Uses the same payload type as registerAccount, so one
     * CmaResult<CmasControlResult<CmasRegisterAccountResult>> instance can be passed to either
     * call.
     */
    void bindThirdAccount(CmaResult<CmasControlResult<CmasRegisterAccountResult>> cmaResult, CmasThirdAccountType type, String openId, String verifySession, String verifyCode, ThirdAccountInfo thirdAccountInfo);

    void goAccount(CmaResult<CmasControlResult<CmasGoAccountResult>> cmaResult);

    /**
     * doLogin is a boxed Boolean, so null is a possible value distinct from false.
     */
    void registerAccount(CmaResult<CmasControlResult<CmasRegisterAccountResult>> cmaResult, String validatedSession, String realName, String password, String repeatPassword, Boolean doLogin, String terminalOsVersion, String terminalModel, String appVersion);

    void resetPassword(CmaResult<CmasControlResult<?>> cmaResult, String validatedSession, String newPassword, String repeatPassword);

    void qiniuToken(CmaResult<CmasControlResult<QiniuTokenResult>> cmaResult, String extensionName);
}
