package mobi.zendetro.cma.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valtetor.conveniencemedical.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cmas.stub.HospitalServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

import org.junit.Test;

/** The client layer's mapping of Cma* calls onto the Cmas* contracts, against the stand-in. */
public class CmaServiceHandlerTest extends AppTestBase {

	/** Records the callbacks in order; a result is kept, or thrown back when failWith is set. */
	static class Recorder<T> implements CmaResult<T> {
		final List<String> calls = new ArrayList<String>();
		/**
		 * onBefore answers this value. Setting it false is how a test stops the request before it
		 * is sent.
		 */
		boolean before = true;
		RuntimeException failWith;
		T result;

		public boolean onBefore() {
			calls.add("before");
			return before;
		}

		/**
		 * The result is stored before any throw, so a test with failWith set still sees what
		 * arrived.
		 */
		public void onResult(T result) {
			calls.add("result");
			this.result = result;
			if (failWith != null) {
				throw failWith;
			}
		}

		public void onError(Throwable t) {
			calls.add("error");
		}

		public void onAfter() {
			calls.add("after");
		}
	}

	/**
	 * JUnit 4 builds a new test instance per method, so each test gets its own proxy from
	 * serviceOf.
	 */
	private final CmaHospitalService hospitals = CmaServiceHandler.serviceOf(CmaHospitalService.class);

	@Test
	public void pathVariablesVarargsAndParametersReachTheContract() throws Exception {
		final Recorder<CmasControlResult<CmasGetHospitalListResult>> both = new Recorder<CmasControlResult<CmasGetHospitalListResult>>();
		hospitals.getHospitalList(both, "Convenience-Medical-Application", CmasHospitalVisibility.VISIABLE, CmasHospitalVisibility.TESTING);
		waitFor(() -> both.calls.contains("after"));
		assertEquals("[before, result, after]", both.calls.toString());
		assertEquals(3, both.result.getResult().getHospitals().length);

		// A null parameter is left out, so the list is not limited to one application.
		final Recorder<CmasControlResult<CmasGetHospitalListResult>> anyApp = new Recorder<CmasControlResult<CmasGetHospitalListResult>>();
		hospitals.getHospitalList(anyApp, null, CmasHospitalVisibility.VISIABLE);
		waitFor(() -> anyApp.calls.contains("after"));
		assertEquals(3, anyApp.result.getResult().getHospitals().length);
	}

	@Test
	public void postsTheRequestBodyAsJson() throws Exception {
		ThirdAccountInfo info = new ThirdAccountInfo();
		info.setUnionId("wx-union-0002");
		final Recorder<CmasControlResult<CmasLoginResult>> login = new Recorder<CmasControlResult<CmasLoginResult>>();
		CmaServiceHandler.serviceOf(CmaAuthenService.class).thirdLogin(login, CmasThirdAccountType.TENCENT_WEIXIN, "wx-union-0002", info);
		waitFor(() -> login.calls.contains("after"));
		assertEquals("[before, result, after]", login.calls.toString());
		assertNotNull(login.result.getResult().getSession());
	}

	@Test
	public void anUnsuccessfulAnswerIsAResultAndAThrowingHandlerAnError() throws Exception {
		final Recorder<CmasControlResult<CmasGetHospitalDetailResult>> missing = new Recorder<CmasControlResult<CmasGetHospitalDetailResult>>();
		hospitals.getHospitalDetail(missing, "No-Such-Hospital");
		waitFor(() -> missing.calls.contains("after"));
		assertEquals("[before, result, after]", missing.calls.toString());
		// An unknown hospital comes back through onResult carrying the stub's error code, not
		// through onError.
		assertEquals(HospitalServiceStub.HOSPITAL_NOT_FOUND, missing.result.getErrorCode());

		final Recorder<CmasControlResult<CmasGetHospitalDetailResult>> failing = new Recorder<CmasControlResult<CmasGetHospitalDetailResult>>();
		failing.failWith = new IllegalStateException("handler failed");
		hospitals.getHospitalDetail(failing, "Sample-Maternity-Hospital");
		waitFor(() -> failing.calls.contains("after"));
		// The exception thrown from onResult is reported to onError, and onAfter still runs last.
		assertEquals("[before, result, error, after]", failing.calls.toString());
	}

	@Test
	public void onBeforeFalseSendsNothing() throws Exception {
		Recorder<CmasControlResult<CmasGetHospitalDetailResult>> stopped = new Recorder<CmasControlResult<CmasGetHospitalDetailResult>>();
		stopped.before = false;
		hospitals.getHospitalDetail(stopped, "Sample-Maternity-Hospital");
		// With nothing sent there is no after entry to wait for. The test sleeps a fixed 500 ms so
		// a stray request would have time to call back before the list is checked.
		Thread.sleep(500);
		waitFor(() -> true);
		assertEquals("[before]", stopped.calls.toString());
	}
}
