package mobi.zendetro.cmas.stub;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import mobi.zendetro.cmas.stub.StubData;
import mobi.zendetro.cmas.stub.StubPage;
import mobi.zendetro.medical.convenience.cmas.api.CmasInquDocService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCity;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInitDocListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDocDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.WalletWithdrawal;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class InquDocServiceStub
implements CmasInquDocService {
    final Seed seed = (Seed)StubData.read("inquiry.json", Seed.class);

    public InquDocServiceStub() {
        for (Doctor d : this.seed.doctors) {
            d.setDepartmentName(this.department(d.getDepartmentId()).getDepartmentName());
        }
    }

    CmasInquiryDepartment department(String id2) {
        for (CmasInquiryDepartment d : this.seed.departments) {
            if (!d.getDepartmentId().equals(id2)) continue;
            return d;
        }
        return null;
    }

    public synchronized Doctor doctor(String id2) {
        for (Doctor d : this.seed.doctors) {
            if (!d.getDoctorId().equals(id2)) continue;
            return d;
        }
        return null;
    }

    static CmasInquDoc view(Doctor d) {
        return StubData.GSON.fromJson(StubData.GSON.toJsonTree(d, (Type)((Object)CmasInquDoc.class)), CmasInquDoc.class);
    }

    private static boolean given(String s) {
        return s != null && !s.isEmpty();
    }

    @Override
    public synchronized CmasControlResult<CmasInitDocListResult> getInquDocList(String searchStr, String province, String city, String departmentId, Integer startIndex, Integer pageSize) {
        ArrayList<CmasInquDoc> found = new ArrayList<CmasInquDoc>();
        for (Doctor d : this.seed.doctors) {
            if (InquDocServiceStub.given(searchStr) && !d.getDoctorName().contains(searchStr) && !d.getHospitalName().contains(searchStr) || InquDocServiceStub.given(city) && !city.equals(d.cityId) || InquDocServiceStub.given(departmentId) && !departmentId.equals(d.getDepartmentId())) continue;
            found.add(InquDocServiceStub.view(d));
        }
        CmasInitDocListResult result = new CmasInitDocListResult().setInquDocs(StubPage.of(found, startIndex, pageSize, 100).toArray(new CmasInquDoc[0])).setInquiryDepartments(this.seed.departments);
        result.setCitys(this.seed.citys);
        return new CmasControlResult<CmasInitDocListResult>(result);
    }

    @Override
    public synchronized CmasControlResult<CmasInquDocDetailResult> getInquDocDetail(String doctorId) {
        Doctor d = this.doctor(doctorId);
        if (d == null) {
            return new CmasControlResult<CmasInquDocDetailResult>(5001004, "\u672a\u627e\u5230\u8be5\u533b\u751f");
        }
        CmasInquDocDetailResult result = new CmasInquDocDetailResult();
        result.setInquDoc(InquDocServiceStub.view(d));
        result.setSpecializeDisease(d.specializeDisease);
        return new CmasControlResult<CmasInquDocDetailResult>(result);
    }

    static class Seed {
        String[] picUrl;
        String alert;
        CmasInquiryDepartment[] departments;
        CmasCity[] citys;
        List<Doctor> doctors;
        Map<String, List<WalletWithdrawal>> wallets;

        Seed() {
        }
    }

    public static class Doctor
    extends CmasInquDoc {
        String cityId;
        String[] specializeDisease;
    }
}

