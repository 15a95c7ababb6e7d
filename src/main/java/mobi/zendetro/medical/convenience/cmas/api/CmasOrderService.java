package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(name = "缴费记录", desc = "")
@AuthenticationAccess
@RequestMapping("/rest/OrderService/")
public interface CmasOrderService {
	@AutoJavadoc(name = "获取缴费记录", desc = "")
	@RequestMapping(value = "orders", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	CmasControlResult<CmasGetOrderDetailResult[]> getOrderList(
		@AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex,
		@AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize
	) throws Exception;
}
