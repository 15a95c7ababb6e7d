/*
 * Part of the stand-in server (see StubServer): CmasInquiryPhoneRecordService, the user's finished
 * calls (kept by CallServiceStub), newest first.
 */
package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasInquiryPhoneRecordService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecord;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecordResult;

@RestController
public class InquiryPhoneRecordServiceStub implements CmasInquiryPhoneRecordService {

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private CallServiceStub calls;

	@Override
	public CmasControlResult<CmasInquiryPhoneRecordResult> getInquiryPhoneRecordList(Integer startIndex, Integer pageSize) {
		String user = StubState.userOf(request);
		if (user == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		List<CmasInquiryPhoneRecord> mine = new ArrayList<CmasInquiryPhoneRecord>();
		for (CallServiceStub.Call call : calls.finishedCalls()) {
			if (call.userId.equals(user)) {
				mine.add(0, call.record);
			}
		}
		CmasInquiryPhoneRecordResult result = new CmasInquiryPhoneRecordResult();
		result.setCmasInquiryPhoneRecord(StubPage.of(mine, startIndex, pageSize, 100).toArray(new CmasInquiryPhoneRecord[0]));
		return new CmasControlResult<CmasInquiryPhoneRecordResult>(result);
	}
}
