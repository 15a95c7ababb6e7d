/*
 * Declares the single paged order-list call, forwarded by name to CmasOrderService.getOrderList.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasOrderService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

/**
 * 缴费记录服务客户端<br>
 * Bound to CmasOrderService through TargetCmasApi; results arrive via the leading CmaResult.
 */
@TargetCmasApi(CmasOrderService.class)
public interface CmaOrderService {
	/**
	 * Null paging values are omitted from the URL.
	 */
	void getOrderList(CmaResult<CmasControlResult<CmasGetOrderDetailResult[]>> cmaResult, Integer startIndex, Integer pageSize);
}
