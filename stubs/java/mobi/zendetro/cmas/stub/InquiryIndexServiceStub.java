package mobi.zendetro.cmas.stub;

import mobi.zendetro.cmas.stub.InquDocServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasInquiryIndexService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquuryIndexResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class InquiryIndexServiceStub
implements CmasInquiryIndexService {
    @Autowired
    private InquDocServiceStub docs;

    @Override
    public CmasControlResult<CmasInquuryIndexResult> getInquIndex() {
        CmasInquuryIndexResult result = new CmasInquuryIndexResult();
        result.setPicUrl(this.docs.seed.picUrl);
        result.setInquiryDepartments(this.docs.seed.departments);
        return new CmasControlResult<CmasInquuryIndexResult>(result);
    }
}

