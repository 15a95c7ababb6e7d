/*
 * Part of the stand-in server (see StubServer): CmasEstimateService; each finished call of CallServiceStub leaves a pending evaluation.
 */
package mobi.zendetro.cmas.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.CmasEstimateService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorEstimate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

@RestController
public class EstimateServiceStub implements CmasEstimateService {

	static final int ESTIMATE_NOT_FOUND = 6001001;
	static final int ESTIMATE_DONE = 6001002;
	static final int BAD_STAR_LEVEL = 6001003;

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private CallServiceStub calls;

	/** estimate id ("E" + call record id) → evaluation, in the order the calls finished */
	private final Map<String, CmasUserEstimate> estimates = new LinkedHashMap<>();
	/** estimate id → user id */
	private final Map<String, String> owners = new HashMap<>();

	/** The user's evaluations, newest first, after adding a pending one for each new finished call. */
	private synchronized List<CmasUserEstimate> mine(String user) {
		for (CallServiceStub.Call call : calls.finishedCalls()) {
			String id = "E" + call.record.getRecordId();
			if (estimates.containsKey(id)) {
				continue;
			}
			CmasCacheHospitalDoctor doctor = new CmasCacheHospitalDoctor();
			doctor.setDoctorId(call.doctor.getDoctorId());
			doctor.setDoctorName(call.doctor.getDoctorName());
			doctor.setDoctorPosition(call.doctor.getDoctorPosition());
			doctor.setDoctorImgUrl(call.doctor.getAvatarUrl());
			doctor.setDepartmentName(call.doctor.getDepartmentName());
			CmasDoctorEstimate estimate = new CmasDoctorEstimate();
			estimate.setEstimateId(id);
			CmasUserEstimate userEstimate = new CmasUserEstimate();
			userEstimate.setDoctor(doctor);
			userEstimate.setEstimate(estimate);
			estimates.put(id, userEstimate);
			owners.put(id, call.userId);
		}
		List<CmasUserEstimate> mine = new ArrayList<>();
		for (Map.Entry<String, CmasUserEstimate> e : estimates.entrySet()) {
			if (owners.get(e.getKey()).equals(user)) {
				mine.add(0, e.getValue());
			}
		}
		return mine;
	}

	@Override
	public synchronized CmasControlResult<CmasUserNoEstimateNumResult> getUserNoEstimateNum() {
		String user = StubState.userOf(request);
		if (user == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		int num = 0;
		for (CmasUserEstimate e : mine(user)) {
			if (!e.getEstimate().isEstimateStatus()) {
				num++;
			}
		}
		CmasUserNoEstimateNumResult result = new CmasUserNoEstimateNumResult();
		result.setNum(num);
		return new CmasControlResult<>(result);
	}

	@Override
	public synchronized CmasControlResult<CmasUserEstimate[]> getUserEstimateList(Integer startIndex, Integer pageSize) {
		String user = StubState.userOf(request);
		if (user == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		return new CmasControlResult<>(StubPage.of(mine(user), startIndex, pageSize, 20).toArray(new CmasUserEstimate[0]));
	}

	@Override
	public synchronized CmasControlResult<?> addDoctorEstimate(String estimateId, int starLevel, String estimateComment) {
		String user = StubState.userOf(request);
		if (user == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		mine(user); // so that a call finished since the last listing can be evaluated
		CmasUserEstimate userEstimate = estimates.get(estimateId);
		if (userEstimate == null || !owners.get(estimateId).equals(user)) {
			return new CmasControlResult<>(ESTIMATE_NOT_FOUND, "评价未找到");
		}
		CmasDoctorEstimate estimate = userEstimate.getEstimate();
		if (estimate.isEstimateStatus()) {
			return new CmasControlResult<>(ESTIMATE_DONE, "已经评价过");
		}
		if (starLevel < 1 || starLevel > 5) {
			return new CmasControlResult<>(BAD_STAR_LEVEL, "评价星级应为1到5星");
		}
		estimate.setEstimateStatus(true);
		estimate.setStarLevel(starLevel);
		estimate.setEstimateComment(estimateComment);
		estimate.setConvertModifyDateTime(new SimpleDateFormat(CmaServiceHandler.DATE_FORMAT).format(new Date()));
		return new CmasControlResult<>(null);
	}
}
