package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasVerifyService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

@TargetCmasApi(value=CmasVerifyService.class)
public interface CmaVerifyService {
    public void sendVerifySms(CmaResult<CmasControlResult<CmasSendVerifyCodeResult>> var1, String var2, CmasVerifyCodeUsage var3);

    public void checkVerifyCode(CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>> var1, String var2, String var3);
}

