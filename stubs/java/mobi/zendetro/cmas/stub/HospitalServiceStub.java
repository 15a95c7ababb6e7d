package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import mobi.zendetro.cmas.stub.StubData;
import mobi.zendetro.medical.convenience.cmas.api.CmasHospitalService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HospitalServiceStub
implements CmasHospitalService {
    public static final int HOSPITAL_NOT_FOUND = 1001001;
    private final Seed seed = (Seed)StubData.read("hospitals.json", Seed.class);

    @Override
    public CmasControlResult<CmasGetHospitalDetailResult> getHospitalDetail(String hospitalCode) {
        for (Hospital hospital : this.seed.hospitals) {
            if (!hospital.detail.getHospital().getHospitalCode().equals(hospitalCode)) continue;
            return new CmasControlResult<CmasGetHospitalDetailResult>(hospital.detail);
        }
        return new CmasControlResult<CmasGetHospitalDetailResult>(1001001, "\u533b\u9662\u672a\u627e\u5230");
    }

    @Override
    public CmasControlResult<CmasGetHospitalListResult> getHospitalList(String applicationCode, CmasHospitalVisibility ... visibilities) {
        ArrayList<CmasHospitalConfig> found = new ArrayList<CmasHospitalConfig>();
        for (Hospital hospital : this.seed.hospitals) {
            if (applicationCode != null && !hospital.applicationCodes.contains(applicationCode) || !Arrays.asList(visibilities).contains((Object)hospital.visibility)) continue;
            found.add(hospital.detail.getHospital());
        }
        CmasGetHospitalListResult result = new CmasGetHospitalListResult();
        result.setHospitals(found.toArray(new CmasHospitalConfig[found.size()]));
        return new CmasControlResult<CmasGetHospitalListResult>(result);
    }

    @Override
    public CmasControlResult<CmasGetArticleContentResult> getModuleIntroduce(String moduleCode) {
        String content = this.seed.introductions.get(moduleCode);
        if (content == null) {
            return new CmasControlResult<CmasGetArticleContentResult>(3001, "\u6a21\u5757\u65e0\u7b80\u4ecb");
        }
        if (content.isEmpty()) {
            return new CmasControlResult<CmasGetArticleContentResult>(3002, "\u7b80\u4ecb\u672a\u7f16\u5199");
        }
        CmasGetArticleContentResult result = new CmasGetArticleContentResult();
        result.setArticleContent(content);
        return new CmasControlResult<CmasGetArticleContentResult>(result);
    }

    static class Seed {
        List<Hospital> hospitals;
        Map<String, String> introductions;

        Seed() {
        }
    }

    static class Hospital {
        List<String> applicationCodes;
        CmasHospitalVisibility visibility;
        CmasGetHospitalDetailResult detail;

        Hospital() {
        }
    }
}

