package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasEstimateService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

@TargetCmasApi(value=CmasEstimateService.class)
public interface CmaEstimateService {
    public void getUserNoEstimateNum(CmaResult<CmasControlResult<CmasUserNoEstimateNumResult>> var1);

    public void getUserEstimateList(CmaResult<CmasControlResult<CmasUserEstimate[]>> var1, Integer var2, Integer var3);

    public void addDoctorEstimate(CmaResult<CmasControlResult<?>> var1, String var2, int var3, String var4);
}

