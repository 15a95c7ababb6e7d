/*
 * Part of the stand-in server (see StubServer): CmasCallService. The telephone network is a host,
 * so a call here is a time span: it starts when asked, ends when cancelled, when the network hangs
 * up after the simulated call length (setting stub.callSeconds, 3 by default) or when the minutes
 * the balance covers are used up, and is then charged at the doctor's price for every begun
 * minute, leaving a phone record and a ledger entry. While it runs the doctor is busy.
 */
package mobi.zendetro.cmas.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.CmasCallService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasIsOnLine;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCallAlertResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryPhoneRecord;

@RestController
public class CallServiceStub implements CmasCallService {

	static final int BALANCE_NOT_ENOUGH = 5001002;
	static final int DOCTOR_NOT_FOUND = 5001004;
	static final int DOCTOR_NOT_AVAILABLE = 5001005;
	static final int CALL_RUNNING = 5001006;
	static final int NO_CALL = 5001007;
	/** How long a connected call lasts before the telephone network ends it. */
	static final long CALL_SECONDS = Long.getLong("stub.callSeconds", 3);
	private static final Timer NETWORK = new Timer("stub-telephone-network", true);

	/** A call: running while record.getDuration() is null. */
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

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private InquDocServiceStub docs;
	@Autowired
	private UserWalletServiceStub wallet;

	private final Map<String, Call> running = new HashMap<String, Call>();
	private final List<Call> finished = new ArrayList<Call>();
	private int records;

	/** Ends the call: at its own time, or now when cancelled. */
	private void end(Call call, boolean now) {
		long minutes = Math.max(1, (System.currentTimeMillis() - call.start + 59999) / 60000);
		if (!now && minutes < call.maxMinutes) {
			return;
		}
		minutes = Math.min(minutes, call.maxMinutes);
		call.record.setDuration((int) minutes);
		call.record.setAmount(minutes * call.doctor.getUnivalent());
		call.record.setSerialNumber(wallet.book(call.userId, -call.record.getAmount(),
				"电话咨询-" + call.doctor.getDoctorName(), "支付成功"));
		running.remove(call.userId);
		finished.add(call);
		InquDocServiceStub.Doctor doctor = docs.doctor(call.doctor.getDoctorId());
		doctor.setIsOnline(CmasIsOnLine.ON_LINE);
		doctor.setNumberOfTimes(String.valueOf(Integer.parseInt(doctor.getNumberOfTimes()) + 1));
	}

	/** Ends every call whose time is up. */
	private void settle() {
		for (Call call : new ArrayList<Call>(running.values())) {
			end(call, false);
		}
	}

	/** Every finished call, oldest first (the evaluation stand-in reads these). */
	public synchronized List<Call> finishedCalls() {
		settle();
		return new ArrayList<Call>(finished);
	}

	@Override
	public synchronized CmasControlResult<CmasCallAlertResult> alert() {
		if (StubState.userOf(request) == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		CmasCallAlertResult result = new CmasCallAlertResult();
		result.setAlert(docs.seed.alert);
		return new CmasControlResult<CmasCallAlertResult>(result);
	}

	@Override
	public synchronized CmasControlResult<?> call(String doctorId) {
		String user = StubState.userOf(request);
		if (user == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		settle();
		if (running.containsKey(user)) {
			return new CmasControlResult<Object>(CALL_RUNNING, "您有正在进行的通话");
		}
		InquDocServiceStub.Doctor doctor = docs.doctor(doctorId);
		if (doctor == null) {
			return new CmasControlResult<Object>(DOCTOR_NOT_FOUND, "未找到该医生");
		}
		if (doctor.getIsOnline() != CmasIsOnLine.ON_LINE) {
			return new CmasControlResult<Object>(DOCTOR_NOT_AVAILABLE,
					doctor.getIsOnline() == CmasIsOnLine.BUSYNESS ? "医生正在通话中" : "医生不在线");
		}
		long minutes = wallet.balance(user) / doctor.getUnivalent();
		if (minutes < 1) {
			return new CmasControlResult<Object>(BALANCE_NOT_ENOUGH, "余额不足");
		}
		Call call = new Call(user, InquDocServiceStub.view(doctor), minutes);
		call.record.setRecordId("P" + (++records));
		call.record.setDoctorId(doctor.getDoctorId());
		call.record.setDoctorName(doctor.getDoctorName());
		call.record.setAvatarUrl(doctor.getAvatarUrl());
		call.record.setBeginDateTime(new SimpleDateFormat(CmaServiceHandler.DATE_FORMAT).format(new Date(call.start)));
		running.put(user, call);
		doctor.setIsOnline(CmasIsOnLine.BUSYNESS);
		NETWORK.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (CallServiceStub.this) {
					if (running.get(call.userId) == call) {
						end(call, true);
					}
				}
			}
		}, CALL_SECONDS * 1000);
		return new CmasControlResult<Object>(null);
	}

	@Override
	public synchronized CmasControlResult<?> cancel() {
		String user = StubState.userOf(request);
		if (user == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		settle();
		Call call = running.get(user);
		if (call == null) {
			return new CmasControlResult<Object>(NO_CALL, "当前没有进行中的通话");
		}
		end(call, true);
		return new CmasControlResult<Object>(null);
	}
}
