package mobi.zendetro.cmas.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import mobi.zendetro.cmas.stub.InquDocServiceStub;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.cmas.stub.UserWalletServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasCallService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasIsOnLine;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCallAlertResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecord;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CallServiceStub
implements CmasCallService {
    static final int BALANCE_NOT_ENOUGH = 5001002;
    static final int DOCTOR_NOT_FOUND = 5001004;
    static final int DOCTOR_NOT_AVAILABLE = 5001005;
    static final int CALL_RUNNING = 5001006;
    static final int NO_CALL = 5001007;
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private InquDocServiceStub docs;
    @Autowired
    private UserWalletServiceStub wallet;
    private final Map<String, Call> running = new HashMap<String, Call>();
    private final List<Call> finished = new ArrayList<Call>();
    private int records;

    private void end(Call call, boolean now) {
        long minutes = Math.max(1L, (System.currentTimeMillis() - call.start + 59999L) / 60000L);
        if (!now && minutes < call.maxMinutes) {
            return;
        }
        minutes = Math.min(minutes, call.maxMinutes);
        call.record.setDuration((int)minutes);
        call.record.setAmount(minutes * call.doctor.getUnivalent());
        call.record.setSerialNumber(this.wallet.book(call.userId, -call.record.getAmount(), "\u7535\u8bdd\u54a8\u8be2-" + call.doctor.getDoctorName(), "\u652f\u4ed8\u6210\u529f"));
        this.running.remove(call.userId);
        this.finished.add(call);
        InquDocServiceStub.Doctor doctor = this.docs.doctor(call.doctor.getDoctorId());
        doctor.setIsOnline(CmasIsOnLine.ON_LINE);
        doctor.setNumberOfTimes(String.valueOf(Integer.parseInt(doctor.getNumberOfTimes()) + 1));
    }

    private void settle() {
        for (Call call : new ArrayList<Call>(this.running.values())) {
            this.end(call, false);
        }
    }

    public synchronized List<Call> finishedCalls() {
        this.settle();
        return new ArrayList<Call>(this.finished);
    }

    @Override
    public synchronized CmasControlResult<CmasCallAlertResult> alert() {
        if (StubState.userOf(this.request) == null) {
            return UserWalletServiceStub.notLoggedIn();
        }
        CmasCallAlertResult result = new CmasCallAlertResult();
        result.setAlert(this.docs.seed.alert);
        return new CmasControlResult<CmasCallAlertResult>(result);
    }

    @Override
    public synchronized CmasControlResult<?> call(String doctorId) {
        String user = StubState.userOf(this.request);
        if (user == null) {
            return UserWalletServiceStub.notLoggedIn();
        }
        this.settle();
        if (this.running.containsKey(user)) {
            return new CmasControlResult(5001006, "\u60a8\u6709\u6b63\u5728\u8fdb\u884c\u7684\u901a\u8bdd");
        }
        InquDocServiceStub.Doctor doctor = this.docs.doctor(doctorId);
        if (doctor == null) {
            return new CmasControlResult(5001004, "\u672a\u627e\u5230\u8be5\u533b\u751f");
        }
        if (doctor.getIsOnline() != CmasIsOnLine.ON_LINE) {
            return new CmasControlResult(5001005, doctor.getIsOnline() == CmasIsOnLine.BUSYNESS ? "\u533b\u751f\u6b63\u5728\u901a\u8bdd\u4e2d" : "\u533b\u751f\u4e0d\u5728\u7ebf");
        }
        long minutes = this.wallet.balance(user) / doctor.getUnivalent();
        if (minutes < 1L) {
            return new CmasControlResult(5001002, "\u4f59\u989d\u4e0d\u8db3");
        }
        Call call = new Call(user, InquDocServiceStub.view(doctor), minutes);
        call.record.setRecordId("P" + ++this.records);
        call.record.setDoctorId(doctor.getDoctorId());
        call.record.setDoctorName(doctor.getDoctorName());
        call.record.setAvatarUrl(doctor.getAvatarUrl());
        call.record.setBeginDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(call.start)));
        this.running.put(user, call);
        doctor.setIsOnline(CmasIsOnLine.BUSYNESS);
        return new CmasControlResult<Object>(null);
    }

    @Override
    public synchronized CmasControlResult<?> cancel() {
        String user = StubState.userOf(this.request);
        if (user == null) {
            return UserWalletServiceStub.notLoggedIn();
        }
        this.settle();
        Call call = this.running.get(user);
        if (call == null) {
            return new CmasControlResult(5001007, "\u5f53\u524d\u6ca1\u6709\u8fdb\u884c\u4e2d\u7684\u901a\u8bdd");
        }
        this.end(call, true);
        return new CmasControlResult<Object>(null);
    }

    public static class Call {
        public final String userId;
        public final CmasInquDoc doctor;
        public final CmasInquiryPhoneRecord record = new CmasInquiryPhoneRecord();
        final long start = System.currentTimeMillis();
        final long maxMinutes;

        Call(String userId, CmasInquDoc doctor, long maxMinutes) {
            this.userId = userId;
            this.doctor = doctor;
            this.maxMinutes = maxMinutes;
        }
    }
}

