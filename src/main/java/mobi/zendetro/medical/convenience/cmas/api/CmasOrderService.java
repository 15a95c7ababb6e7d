package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 缴费记录服务<br>
 * The logged-in user's payment orders, one page at a time.
 */
@AutoJavadoc(name = "缴费记录", desc = "")
@AuthenticationAccess
@RequestMapping("/rest/OrderService/")
public interface CmasOrderService {

	/**
	 * 获取缴费记录<br>
	 *
	 * @param startIndex
	 *            开始记录位置，默认值：0
	 * @param pageSize
	 *            单页内记录数，默认值：20
	 * @return 缴费记录列表
	 */
	@AutoJavadoc(name = "获取缴费记录", desc = "")
	@RequestMapping(value = "orders", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasGetOrderDetailResult[]> getOrderList(
		@AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex,
		@AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize
	) throws Exception;
}
