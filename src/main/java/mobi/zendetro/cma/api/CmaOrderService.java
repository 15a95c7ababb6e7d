package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasOrderService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

@TargetCmasApi(value=CmasOrderService.class)
public interface CmaOrderService {
    public void getOrderList(CmaResult<CmasControlResult<CmasGetOrderDetailResult[]>> var1, Integer var2, Integer var3);
}

