package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasOrderService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

@TargetCmasApi(CmasOrderService.class)
public interface CmaOrderService {
	void getOrderList(CmaResult<CmasControlResult<CmasGetOrderDetailResult[]>> cmaResult, Integer pageIndex, Integer pageSize);
}
