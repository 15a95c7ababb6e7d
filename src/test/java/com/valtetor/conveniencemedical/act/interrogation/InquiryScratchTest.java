package com.valtetor.conveniencemedical.act.interrogation;

import org.junit.Test;
import android.widget.GridView;
import mobi.zendetro.cma.R;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

public class InquiryScratchTest extends InquiryTestSupport {
	@Test
	public void scratch() throws Exception {
		HomeActivity home = home("interrogation");
		GridView grid = (GridView) tabView(home, "interrogation").findViewById(R.id.gridView);
		try {
			waitFor(() -> grid.getAdapter().getCount() == 12);
		} catch (Throwable t) {
			System.out.println("COUNT " + grid.getAdapter().getCount() + " toast " + toast() + " url " + com.valtetor.conveniencemedical.ConvenienceMedicalApplication.getAppUrl());
		}
	}
}
