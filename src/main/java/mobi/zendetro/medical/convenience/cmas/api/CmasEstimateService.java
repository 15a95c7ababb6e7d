package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(name="\u533b\u751f\u8bc4\u4ef7", desc="")
@AuthenticationAccess
@RequestMapping(value={"/rest/EstimateService/"})
public interface CmasEstimateService {
    @AutoJavadoc(name="\u83b7\u53d6\u5f85\u8bc4\u4ef7\u6570\u91cf", desc="")
    @RequestMapping(value={"noEstimateNum"}, method={RequestMethod.GET}, produces={"application/json"})
    @ResponseBody
    public CmasControlResult<CmasUserNoEstimateNumResult> getUserNoEstimateNum() throws Exception;

    @AutoJavadoc(name="\u83b7\u53d6\u6211\u7684\u8bc4\u4ef7\u5217\u8868", desc="\u5df2\u8bc4\u4ef7\u548c\u5f85\u8bc4\u4ef7")
    @RequestMapping(value={"estimates"}, method={RequestMethod.GET}, produces={"application/json"})
    @ResponseBody
    public CmasControlResult<CmasUserEstimate[]> getUserEstimateList(@AutoJavadoc(name="\u5f00\u59cb\u8bb0\u5f55\u4f4d\u7f6e", desc="\u5206\u9875\u7528\uff0c\u9ed8\u8ba4\u503c\uff1a0") @RequestParam(value="startIndex", required=false) Integer var1, @AutoJavadoc(name="\u5355\u9875\u5185\u8bb0\u5f55\u6570", desc="\u5206\u9875\u7528\uff0c\u9ed8\u8ba4\u503c\uff1a20") @RequestParam(value="pageSize", required=false) Integer var2) throws Exception;

    @AutoJavadoc(name="\u8bc4\u4ef7\u533b\u751f", desc="")
    @AutoJavadocException(value={@AutoJavadoc(len=6001001, desc="\u8bc4\u4ef7\u672a\u627e\u5230", name=""), @AutoJavadoc(len=6001002, desc="\u5df2\u7ecf\u8bc4\u4ef7\u8fc7", name="")})
    @RequestMapping(value={"estimate/{estimateId}/{starLevel}"}, method={RequestMethod.POST}, produces={"application/json"})
    @ResponseBody
    public CmasControlResult<?> addDoctorEstimate(@AutoJavadoc(name="\u8bc4\u4ef7ID", desc="") @PathVariable(value="estimateId") String var1, @AutoJavadoc(name="\u661f\u7ea7", desc="") @PathVariable(value="starLevel") int var2, @AutoJavadoc(name="\u8bc4\u4ef7\u5185\u5bb9", desc="") @RequestParam(value="estimateComment") String var3) throws Exception;
}

