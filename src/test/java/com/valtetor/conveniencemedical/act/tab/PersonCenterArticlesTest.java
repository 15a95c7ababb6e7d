/*
 * Checks article pages reached from the personal centre and from the phone-binding screen. A
 * module row tagged with its module code starts BusinessProfileActivity with that code. After a
 * login, the message row opens msgcenterActivity, whose list of the user's messages leads to
 * NoticexiangxiActivity. The clickable span in BindNumActivity's terms text opens
 * RegistryProtocolActivity. Each test waits for the opened page's content and looks for a phrase
 * in it.
 */
package com.valtetor.conveniencemedical.act.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.BusinessProfileActivity;
import com.valtetor.conveniencemedical.act.msgcenter.msgcenterActivity;
import com.valtetor.conveniencemedical.act.personcenter.BindNumActivity;
import com.valtetor.conveniencemedical.act.personcenter.RegistryProtocolActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pages opened from the personal centre and the binding screen: module introductions, messages, the agreement. */
public class PersonCenterArticlesTest extends ArticleScreensBase {

	private Activity openMessages() throws Exception {
		// Messages belong to a user, so the login comes before the home screen is built.
		logIn();
		openHome(0);
		showTab("person_center");
		// Found on the whole activity, so this is the message row of the person-centre tab just
		// shown.
		home.findViewById(R.id.rl_my_message).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(msgcenterActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(msgcenterActivity.class, intent).setup().get();
	}

	@Test
	public void aModuleIntroductionOpensFromItsRow() throws Exception {
		openHome(0);
		showTab("person_center");
		// The module rows appear only after the tab has loaded, so the test waits for the tagged
		// view before clicking it.
		waitFor(() -> home.getWindow().getDecorView().findViewWithTag("Introduce-Card-Management") != null);
		home.getWindow().getDecorView().findViewWithTag("Introduce-Card-Management").performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The row's tag and the intent's moduleCode extra are the same string.
		assertEquals("Introduce-Card-Management", intent.getStringExtra("moduleCode"));
		assertTrue(shown(openPage(intent, BusinessProfileActivity.class)).contains("就诊卡请到门诊一楼服务台办理"));
	}

	@Test
	public void theMessageCentreListsTheUsersMessages() throws Exception {
		Activity messages = openMessages();
		final ListView list = (ListView) messages.findViewById(R.id.mListView);
		// The logged-in user has two messages, expected in this order.
		waitFor(() -> titles(list).size() == 2);
		assertEquals("[预约成功提醒, 检查报告已出]", titles(list).toString());
		Activity page = openPage(tap(messages, list, "检查报告已出"), NoticexiangxiActivity.class);
		assertTrue(shown(page).contains("血常规检查报告已出"));
	}

	@Test
	public void theBindingScreensTermsLinkOpensTheAgreement() throws Exception {
		Intent bind = new Intent(RuntimeEnvironment.getApplication(), BindNumActivity.class);
		// An empty ThirdAccountInfo is enough for the screen to set up and show its terms text.
		bind.putExtra("ThirdAccountInfo", new ThirdAccountInfo());
		BindNumActivity activity = Robolectric.buildActivity(BindNumActivity.class, bind).setup().get();
		TextView terms = (TextView) activity.findViewById(R.id.pt_text);
		Spanned text = (Spanned) terms.getText();
		// Takes the first ClickableSpan in the text as the agreement link and calls its onClick
		// directly, without a touch event.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
		// Runs whatever the click posted to the main looper before the next started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Activity page = openPage(shadowOf(activity).getNextStartedActivity(), RegistryProtocolActivity.class);
		assertTrue(shown(page).contains("用户注册协议"));
	}
}
