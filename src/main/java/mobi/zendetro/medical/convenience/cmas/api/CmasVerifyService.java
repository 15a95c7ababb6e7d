package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(name="\u77ed\u4fe1\u9a8c\u8bc1\u670d\u52a1", desc="")
@TerminalAccess
@RequestMapping(value={"/rest/VerifyService/"})
public interface CmasVerifyService {
    @AutoJavadoc(name="\u53d1\u9001\u77ed\u4fe1\u9a8c\u8bc1\u7801", desc="")
    @AutoJavadocException(value={@AutoJavadoc(len=2001003, desc="\u624b\u673a\u53f7\u5df2\u6ce8\u518c", name=""), @AutoJavadoc(len=3001001, desc="\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c", name="")})
    @RequestMapping(value={"sms/{verifyCodeUsage}"}, method={RequestMethod.POST}, produces={"application/json"})
    @ResponseBody
    public CmasControlResult<CmasSendVerifyCodeResult> sendVerifySms(@AutoJavadoc(name="\u624b\u673a\u53f7\u7801", desc="") @RequestParam(value="mobile") String var1, @AutoJavadoc(name="\u9a8c\u8bc1\u7801\u7528\u9014", desc="") @PathVariable(value="verifyCodeUsage") CmasVerifyCodeUsage var2) throws Exception;

    @AutoJavadoc(name="\u6821\u9a8c\u77ed\u4fe1\u9a8c\u8bc1\u7801", desc="")
    @AutoJavadocException(value={@AutoJavadoc(len=2005001, desc="\u8be5\u9a8c\u8bc1\u4f1a\u8bdd\u672a\u627e\u5230", name=""), @AutoJavadoc(len=2005002, desc="\u8be5\u9a8c\u8bc1\u4f1a\u8bdd\u5df2\u8fc7\u671f", name=""), @AutoJavadoc(len=2005005, desc="\u9a8c\u8bc1\u7801\u9519\u8bef", name="")})
    @RequestMapping(value={"check/{verifySession}"}, method={RequestMethod.POST}, produces={"application/json"})
    @ResponseBody
    public CmasControlResult<CmasCheckVerifyCodeResult> checkVerifyCode(@AutoJavadoc(name="\u9a8c\u8bc1\u4f1a\u8bdd", desc="\u53d1\u9001\u9a8c\u8bc1\u7801\u8fd4\u56de\u7684\u9a8c\u8bc1\u4f1a\u8bdd") @PathVariable(value="verifySession") String var1, @AutoJavadoc(name="\u9a8c\u8bc1\u7801", desc="") @RequestParam(value="verifyCode") String var2) throws Exception;
}

