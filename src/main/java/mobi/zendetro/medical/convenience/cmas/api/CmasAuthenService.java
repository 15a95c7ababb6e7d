package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(name="\u8ba4\u8bc1\u670d\u52a1", desc="")
@TerminalAccess
@RequestMapping(value={"/rest/AuthenService/"})
public interface CmasAuthenService {
    @AutoJavadoc(name="\u767b\u5f55", desc="")
    @AutoJavadocException(value={@AutoJavadoc(len=3001001, desc="\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c", name=""), @AutoJavadoc(len=3001002, desc="\u5bc6\u7801\u9519\u8bef", name=""), @AutoJavadoc(len=3001003, desc="\u5bc6\u7801\u9519\u8bef\u6b21\u6570\u8d85\u8fc7\u5341\u6b21", name=""), @AutoJavadoc(len=3001103, desc="\u8d26\u6237\u88ab\u9501\u5b9a", name="")})
    @RequestMapping(value={"login"}, method={RequestMethod.POST}, produces={"application/json"})
    @ResponseBody
    public CmasControlResult<CmasLoginResult> login(@AutoJavadoc(name="\u7528\u6237\u540d", desc="\u624b\u673a\u53f7\u7801") @RequestParam(value="username") String var1, @AutoJavadoc(name="\u5bc6\u7801", desc="MD5") @RequestParam(value="password") String var2, @AutoJavadoc(name="\u64cd\u4f5c\u7cfb\u7edf\u7248\u672c", desc="") @RequestParam(value="terminalOsVersion", required=false) String var3, @AutoJavadoc(name="\u624b\u673a\u578b\u53f7", desc="") @RequestParam(value="terminalModel", required=false) String var4, @AutoJavadoc(name="\u5e94\u7528\u7248\u672c", desc="") @RequestParam(value="appVersion", required=false) String var5, @AutoJavadoc(name="\u63a8\u9001\u6807\u8bc6", desc="") @RequestParam(value="pushToken", required=false) String var6) throws Exception;

    @AutoJavadoc(name="\u4e09\u65b9\u5e10\u6237\u767b\u5f55", desc="")
    @AutoJavadocException(value={@AutoJavadoc(len=3002001, desc="\u4e09\u65b9\u5e10\u6237\u672a\u7ed1\u5b9a", name="")})
    @RequestMapping(value={"third/{thirdAccountType}/{openId}"}, method={RequestMethod.POST}, produces={"application/json"})
    @ResponseBody
    public CmasControlResult<CmasLoginResult> thirdLogin(@AutoJavadoc(name="\u4e09\u65b9\u5e10\u6237\u7c7b\u578b", desc="") @PathVariable(value="thirdAccountType") CmasThirdAccountType var1, @AutoJavadoc(name="OPEN_ID", desc="\u666e\u901a\u7528\u6237\u7684\u6807\u8bc6\uff0c\u5bf9\u5f53\u524d\u5f00\u53d1\u8005\u5e10\u53f7\u552f\u4e00") @PathVariable(value="openId") String var2, @AutoJavadoc(name="\u4e09\u65b9\u5e10\u6237\u4fe1\u606f", desc="") @RequestBody ThirdAccountInfo var3) throws Exception;
}

