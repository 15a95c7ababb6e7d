/*
 * Declares a single parameterless REST endpoint that returns the consultation home-page data
 * wrapped in CmasControlResult.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquuryIndexResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "问诊首页")
@TerminalAccess
@RequestMapping("/rest/InquiryIndexService/")
public interface CmasInquiryIndexService {

	/**
	 * Maps to GET /rest/InquiryIndexService/inquuryIndex, so clients must use that path spelling
	 * exactly. ResponseBody together with the produces value sends the result as a JSON body.
	 */
	@AutoJavadoc(desc = "", name = "问诊首页详细信息")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "inquuryIndex")
	@ResponseBody
	public CmasControlResult<CmasInquuryIndexResult> getInquIndex() throws Exception;
}
