/*
 * Shared helpers for the inquiry and wallet tests. next and returnTo move between activities as
 * the system would, and the row helpers read the pull-refresh list while skipping its header and
 * footer. answer turns the client layer's callback into a blocking call, and doctorState and
 * callAndCancel are built on it.
 */
package com.valtetor.conveniencemedical.act.interrogation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;

import java.util.function.Consumer;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaCallService;
import mobi.zendetro.cma.api.CmaInquDocService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasIsOnLine;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDocDetailResult;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Screen helpers for the inquiry and wallet tests. */
public abstract class InquiryTestSupport extends AppTestBase {

	/** Starts the activity the given one asked for last. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity takes the intent off the queue, so each started activity can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A missing intent, or one for another class, fails the test here instead of building the
		// wrong screen.
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " started, got " + intent);
		}
		// setup takes the activity through create, start and resume, so its views and first loads
		// are in place when it is returned.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Hands the child's result back to the parent that started it for a result. */
	static void returnTo(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
				shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ListView listOf(Activity activity) {
		return (ListView) activity.findViewById(R.id.mListView);
	}

	/** Rows of the activity's pull-refresh list (without its header and footer). */
	static int rows(Activity activity) {
		// The adapter counts one header and one footer around the data, so an adapter count of 22
		// means 20 rows.
		return listOf(activity).getAdapter().getCount() - 2;
	}

	static View row(Activity activity, int row) {
		// Position row + 1 skips the header; a null convertView makes the adapter inflate a new
		// row view.
		return listOf(activity).getAdapter().getView(row + 1, null, listOf(activity));
	}

	static String rowText(Activity activity, int row, int id) {
		return ((TextView) row(activity, row).findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Sends a request through the app's client layer and waits for its answer. */
	@SuppressWarnings("unchecked")
	static <T> T answer(Consumer<CmaResult<T>> request) throws Exception {
		// A one-slot array, because the anonymous callback can only write through an effectively
		// final local. It ends up holding either the result or a wrapped error.
		final Object[] answer = new Object[1];
		request.accept(new CmaResult<T>() {
			public boolean onBefore() {
				return true;
			}

			public void onResult(T result) {
				answer[0] = result;
			}

			public void onError(Throwable t) {
				// Errors are wrapped in AssertionError so they can be told apart from a result of
				// any type and rethrown below.
				answer[0] = new AssertionError(t);
			}

			public void onAfter() {
			}
		});
		// A null result leaves the slot empty, so the wait condition never holds for it.
		waitFor(() -> answer[0] != null);
		if (answer[0] instanceof AssertionError) {
			throw (AssertionError) answer[0];
		}
		// Unchecked cast: the slot holds whatever onResult received as T.
		return (T) answer[0];
	}

	static CmasIsOnLine doctorState(String doctorId) throws Exception {
		CmasControlResult<CmasInquDocDetailResult> r = answer(c -> CmaServiceHandler.serviceOf(CmaInquDocService.class).getInquDocDetail(c, doctorId));
		// Reads the online state from the detail answer for the doctor with this id.
		return r.getResult().getInquDoc().getIsOnline();
	}

	/** A one-minute call to the doctor, made and cancelled through the client layer. */
	static void callAndCancel(String doctorId) throws Exception {
		CmaCallService calls = CmaServiceHandler.serviceOf(CmaCallService.class);
		// The explicit type argument fixes T so that isSuccessful can be called on the answer. The
		// call must succeed before the cancel is sent.
		assertTrue(InquiryTestSupport.<CmasControlResult<?>>answer(c -> calls.call(c, doctorId)).isSuccessful());
		assertTrue(InquiryTestSupport.<CmasControlResult<?>>answer(c -> calls.cancel(c)).isSuccessful());
	}
}
