package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(name="\u7f34\u8d39\u8bb0\u5f55", desc="")
@AuthenticationAccess
@RequestMapping(value={"/rest/OrderService/"})
public interface CmasOrderService {
    @AutoJavadoc(name="\u83b7\u53d6\u7f34\u8d39\u8bb0\u5f55", desc="")
    @RequestMapping(value={"orders"}, method={RequestMethod.GET}, produces={"application/json"})
    @ResponseBody
    public CmasControlResult<CmasGetOrderDetailResult[]> getOrderList(@AutoJavadoc(name="\u5f00\u59cb\u8bb0\u5f55\u4f4d\u7f6e", desc="\u5206\u9875\u7528\uff0c\u9ed8\u8ba4\u503c\uff1a0") @RequestParam(value="startIndex", required=false) Integer var1, @AutoJavadoc(name="\u5355\u9875\u5185\u8bb0\u5f55\u6570", desc="\u5206\u9875\u7528\uff0c\u9ed8\u8ba4\u503c\uff1a20") @RequestParam(value="pageSize", required=false) Integer var2) throws Exception;
}

