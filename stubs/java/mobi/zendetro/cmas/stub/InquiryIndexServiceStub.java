/*
 * Part of the stand-in server (see StubServer): CmasInquiryIndexService, the inquiry tab's banner
 * pictures and departments, from the seed InquDocServiceStub holds.
 */
package mobi.zendetro.cmas.stub;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasInquiryIndexService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquuryIndexResult;

@RestController
public class InquiryIndexServiceStub implements CmasInquiryIndexService {

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private InquDocServiceStub docs;

	@Override
	public CmasControlResult<CmasInquuryIndexResult> getInquIndex() {
		CmasInquuryIndexResult result = new CmasInquuryIndexResult();
		result.setPicUrl(StubState.urls(request, docs.seed.picUrl));
		result.setInquiryDepartments(docs.seed.departments);
		return new CmasControlResult<CmasInquuryIndexResult>(result);
	}
}
