package com.valtetor.conveniencemedical.rows;

import mobi.zendetro.cma.R;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireMyListActivity;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class ModuleRowsQuestionnaireTest extends ModuleRowsBase {
	@Test
	public void questionnaireListOpensItsPage() throws Exception {
		logIn();
		this.openPersonCenter();
		Intent intent = this.clickRow("User-Health-Assessment");
		Assert.assertEquals(QuestionnaireMyListActivity.class.getName(), intent.getComponent().getClassName());
		Assert.assertEquals("PERSONCENTER", intent.getStringExtra("ENTER_ENTRANCE"));
		QuestionnaireMyListActivity page = Robolectric.buildActivity(QuestionnaireMyListActivity.class, intent).setup().get();
		ListView list = page.findViewById(R.id.questionnaire_listView);
		waitFor(() -> list.getAdapter().getCount() == 1);
		Assert.assertEquals("孕产妇健康评估问卷", list.getAdapter().getItem(0));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0L);
		Intent article = Shadows.shadowOf((Activity)page).getNextStartedActivity();
		Assert.assertEquals(NoticexiangxiActivity.class.getName(), article.getComponent().getClassName());
		Assert.assertEquals("survey-m1", article.getStringExtra("articleId"));
		Assert.assertEquals("孕产妇健康评估问卷", article.getStringExtra("title"));
	}
}
