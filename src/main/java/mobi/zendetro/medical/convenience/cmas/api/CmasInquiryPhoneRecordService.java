/*
 * Declares a paginated GET endpoint that lists phone consultation records. The interface carries
 * AuthenticationAccess, whereas the doctor-list and home-page interfaces carry TerminalAccess.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecordResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "电话咨询记录")
@AuthenticationAccess
@RequestMapping("/rest/InquiryPhoneRecordService/")
public interface CmasInquiryPhoneRecordService {
	/**
	 * Served at /rest/InquiryPhoneRecordService/tradeOrder. Both paging values are optional
	 * Integers and bind as null when omitted. Under their documented meaning, startIndex=20 with
	 * pageSize=10 asks for the records at positions 20 through 29.
	 */
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "tradeOrder")
	@ResponseBody
	@AutoJavadoc(desc = "", name = "电话咨询记录")
	public CmasControlResult<CmasInquiryPhoneRecordResult> getInquiryPhoneRecordList(
			@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(required = false, value = "startIndex") Integer startIndex,
			@AutoJavadoc(desc = "分页用，默认值：100", name = "单页内记录数") @RequestParam(required = false, value = "pageSize") Integer pageSize
	) throws Exception;

}
