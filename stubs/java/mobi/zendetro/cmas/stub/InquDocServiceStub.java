/*
 * Part of the stand-in server (see StubServer): CmasInquDocService, the doctors who take phone
 * inquiries, seeded from stub/inquiry.json (departments, cities, doctors with prices and online
 * states). CallServiceStub changes a doctor's state while a call runs.
 */
package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasInquDocService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCity;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInitDocListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDocDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.WalletWithdrawal;

@RestController
public class InquDocServiceStub implements CmasInquDocService {

	/** A doctor as seeded: the contract's fields plus the city and the specialities. */
	public static class Doctor extends CmasInquDoc {
		String cityId;
		String[] specializeDisease;
	}

	static class Seed {
		String[] picUrl;
		String alert;
		CmasInquiryDepartment[] departments;
		CmasCity[] citys;
		List<Doctor> doctors;
		/** user id → opening ledger entries */
		Map<String, List<WalletWithdrawal>> wallets;
	}

	final Seed seed = StubData.read("inquiry.json", Seed.class);

	public InquDocServiceStub() {
		for (Doctor d : seed.doctors) {
			d.setDepartmentName(department(d.getDepartmentId()).getDepartmentName());
		}
	}

	CmasInquiryDepartment department(String id) {
		for (CmasInquiryDepartment d : seed.departments) {
			if (d.getDepartmentId().equals(id)) {
				return d;
			}
		}
		return null;
	}

	public synchronized Doctor doctor(String id) {
		for (Doctor d : seed.doctors) {
			if (d.getDoctorId().equals(id)) {
				return d;
			}
		}
		return null;
	}

	/** The doctor as the contract shows it (without the seed's own fields). */
	static CmasInquDoc view(Doctor d) {
		return StubData.GSON.fromJson(StubData.GSON.toJsonTree(d, CmasInquDoc.class), CmasInquDoc.class);
	}

	private static boolean given(String s) {
		return s != null && !s.isEmpty();
	}

	@Override
	public synchronized CmasControlResult<CmasInitDocListResult> getInquDocList(String searchStr, String province,
			String city, String departmentId, Integer startIndex, Integer pageSize) {
		List<CmasInquDoc> found = new ArrayList<CmasInquDoc>();
		for (Doctor d : seed.doctors) {
			if ((!given(searchStr) || d.getDoctorName().contains(searchStr) || d.getHospitalName().contains(searchStr))
					&& (!given(city) || city.equals(d.cityId))
					&& (!given(departmentId) || departmentId.equals(d.getDepartmentId()))) {
				found.add(view(d));
			}
		}
		CmasInitDocListResult result = new CmasInitDocListResult()
				.setInquDocs(StubPage.of(found, startIndex, pageSize, 100).toArray(new CmasInquDoc[0]))
				.setInquiryDepartments(seed.departments);
		result.setCitys(seed.citys);
		return new CmasControlResult<CmasInitDocListResult>(result);
	}

	@Override
	public synchronized CmasControlResult<CmasInquDocDetailResult> getInquDocDetail(String doctorId) {
		Doctor d = doctor(doctorId);
		if (d == null) {
			return new CmasControlResult<CmasInquDocDetailResult>(CallServiceStub.DOCTOR_NOT_FOUND, "未找到该医生");
		}
		CmasInquDocDetailResult result = new CmasInquDocDetailResult();
		result.setInquDoc(view(d));
		result.setSpecializeDisease(d.specializeDisease);
		return new CmasControlResult<CmasInquDocDetailResult>(result);
	}
}
