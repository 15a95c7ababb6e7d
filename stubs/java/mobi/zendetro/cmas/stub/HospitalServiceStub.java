/*
 * Part of the stand-in server (see StubServer): CmasHospitalService over the hospitals, their
 * modules and the module introductions in stubs/data/stub/hospitals.json.
 */
package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasHospitalService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;

@RestController
public class HospitalServiceStub implements CmasHospitalService {

	/** 医院未找到 */
	public static final int HOSPITAL_NOT_FOUND = 1002001;

	static class Hospital {
		List<String> applicationCodes;
		CmasHospitalVisibility visibility;
		CmasGetHospitalDetailResult detail;
	}

	static class Seed {
		List<Hospital> hospitals;
		/** module code → introduction HTML; an empty text is an introduction not yet written */
		Map<String, String> introductions;
	}

	private final Seed seed = StubData.read("hospitals.json", Seed.class);

	@Override
	public CmasControlResult<CmasGetHospitalDetailResult> getHospitalDetail(String hospitalCode) {
		for (Hospital hospital : seed.hospitals) {
			if (hospital.detail.getHospital().getHospitalCode().equals(hospitalCode)) {
				return new CmasControlResult<CmasGetHospitalDetailResult>(hospital.detail);
			}
		}
		return new CmasControlResult<CmasGetHospitalDetailResult>(HOSPITAL_NOT_FOUND, "医院未找到");
	}

	@Override
	public CmasControlResult<CmasGetHospitalListResult> getHospitalList(String applicationCode, CmasHospitalVisibility... visibilities) {
		List<CmasHospitalConfig> found = new ArrayList<CmasHospitalConfig>();
		for (Hospital hospital : seed.hospitals) {
			if ((applicationCode == null || hospital.applicationCodes.contains(applicationCode))
					&& Arrays.asList(visibilities).contains(hospital.visibility)) {
				found.add(hospital.detail.getHospital());
			}
		}
		CmasGetHospitalListResult result = new CmasGetHospitalListResult();
		result.setHospitals(found.toArray(new CmasHospitalConfig[found.size()]));
		return new CmasControlResult<CmasGetHospitalListResult>(result);
	}

	@Override
	public CmasControlResult<CmasGetArticleContentResult> getModuleIntroduce(String moduleCode) {
		String content = seed.introductions.get(moduleCode);
		if (content == null) {
			return new CmasControlResult<CmasGetArticleContentResult>(3001, "模块无简介");
		}
		if (content.isEmpty()) {
			return new CmasControlResult<CmasGetArticleContentResult>(3002, "简介未编写");
		}
		CmasGetArticleContentResult result = new CmasGetArticleContentResult();
		result.setArticleContent(content);
		return new CmasControlResult<CmasGetArticleContentResult>(result);
	}
}
