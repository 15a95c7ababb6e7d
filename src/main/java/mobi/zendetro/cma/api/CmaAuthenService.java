package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAuthenService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

@TargetCmasApi(value=CmasAuthenService.class)
public interface CmaAuthenService {
    public void login(CmaResult<CmasControlResult<CmasLoginResult>> var1, String var2, String var3, String var4, String var5, String var6, String var7);

    public void thirdLogin(CmaResult<CmasControlResult<CmasLoginResult>> var1, CmasThirdAccountType var2, String var3, ThirdAccountInfo var4);
}

