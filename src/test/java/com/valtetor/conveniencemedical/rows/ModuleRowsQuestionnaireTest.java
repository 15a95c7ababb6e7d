/*
 * Follows the User-Health-Assessment row. Its intent must carry ENTER_ENTRANCE set to
 * PERSONCENTER, and the questionnaire list loaded from the server must hold one title. Clicking
 * that item must start NoticexiangxiActivity with the questionnaire's article id and title as
 * extras.
 */
package com.valtetor.conveniencemedical.rows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireMyListActivity;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The health-assessment row lists the questionnaires; one opens its article page. */
public class ModuleRowsQuestionnaireTest extends ModuleRowsBase {
	@Test
	public void questionnaireListOpensItsPage() throws Exception {
		logIn();
		openPersonCenter();
		Intent intent = clickRow("User-Health-Assessment");
		assertEquals(QuestionnaireMyListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("PERSONCENTER", intent.getStringExtra("ENTER_ENTRANCE"));
		QuestionnaireMyListActivity page = Robolectric.buildActivity(QuestionnaireMyListActivity.class, intent).setup().get();
		ListView list = page.findViewById(R.id.questionnaire_listView);
		// The list fills asynchronously, so its size is polled before the item is read.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("孕产妇健康评估问卷", list.getAdapter().getItem(0));
		// performItemClick runs the list's item-click listener as a tap on position 0 would. The
		// fresh view stands for the tapped row and the id passed is 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent article = shadowOf(page).getNextStartedActivity();
		assertEquals(NoticexiangxiActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("survey-m1", article.getStringExtra("articleId"));
		assertEquals("孕产妇健康评估问卷", article.getStringExtra("title"));
	}
}
