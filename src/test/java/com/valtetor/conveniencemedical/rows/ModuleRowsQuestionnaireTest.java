package com.valtetor.conveniencemedical.rows;

import mobi.zendetro.cma.R;

import android.content.Intent;
import android.widget.ListView;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireMyListActivity;
import com.valtetor.conveniencemedical.rows.ModuleRowsBase;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class ModuleRowsQuestionnaireTest
extends ModuleRowsBase {
    @Test
    public void questionnaireListOpensItsPage() throws Exception {
        ModuleRowsQuestionnaireTest.logIn();
        this.openPersonCenter();
        Intent intent = this.clickRow("User-Health-Assessment");
        Assert.assertEquals(QuestionnaireMyListActivity.class.getName(), intent.getComponent().getClassName());
        Assert.assertEquals("PERSONCENTER", intent.getStringExtra("ENTER_ENTRANCE"));
        QuestionnaireMyListActivity page = (QuestionnaireMyListActivity)Robolectric.buildActivity(QuestionnaireMyListActivity.class, intent).setup().get();
        ListView list = (ListView)page.findViewById(R.id.questionnaire_listView);
        ModuleRowsQuestionnaireTest.waitFor(() -> list.getAdapter().getCount() == 1);
        Assert.assertEquals("\u5b55\u4ea7\u5987\u5065\u5eb7\u8bc4\u4f30\u95ee\u5377", list.getAdapter().getItem(0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0L);
        Intent article = Shadows.shadowOf(page).getNextStartedActivity();
        Assert.assertEquals(NoticexiangxiActivity.class.getName(), article.getComponent().getClassName());
        Assert.assertEquals("survey-m1", article.getStringExtra("articleId"));
        Assert.assertEquals("\u5b55\u4ea7\u5987\u5065\u5eb7\u8bc4\u4f30\u95ee\u5377", article.getStringExtra("title"));
    }
}

