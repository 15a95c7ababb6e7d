package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import javax.servlet.http.HttpServletRequest;
import mobi.zendetro.cmas.stub.CallServiceStub;
import mobi.zendetro.cmas.stub.StubPage;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.cmas.stub.UserWalletServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasInquiryPhoneRecordService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecord;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecordResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class InquiryPhoneRecordServiceStub
implements CmasInquiryPhoneRecordService {
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private CallServiceStub calls;

    @Override
    public CmasControlResult<CmasInquiryPhoneRecordResult> getInquiryPhoneRecordList(Integer startIndex, Integer pageSize) {
        String user = StubState.userOf(this.request);
        if (user == null) {
            return UserWalletServiceStub.notLoggedIn();
        }
        ArrayList<CmasInquiryPhoneRecord> mine = new ArrayList<CmasInquiryPhoneRecord>();
        for (CallServiceStub.Call call : this.calls.finishedCalls()) {
            if (!call.userId.equals(user)) continue;
            mine.add(0, call.record);
        }
        CmasInquiryPhoneRecordResult result = new CmasInquiryPhoneRecordResult();
        result.setCmasInquiryPhoneRecord(StubPage.of(mine, startIndex, pageSize, 100).toArray(new CmasInquiryPhoneRecord[0]));
        return new CmasControlResult<CmasInquiryPhoneRecordResult>(result);
    }
}

