package com.valtetor.conveniencemedical.act.medicalInfomation;

import com.valtetor.conveniencemedical.act.medicalInfomation.MedicalTestBase;
import java.util.Arrays;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MedicalTabsTest
extends MedicalTestBase {
    @Test
    public void tabsComeFromTheServerInSortOrder() throws Exception {
        ShadowLog.stream = System.out;
        long t = System.currentTimeMillis();
        this.openMedicalTab();
        System.out.println("TOOK " + (System.currentTimeMillis() - t));
        Assert.assertEquals(Arrays.asList("\u7537\u6027", "\u5973\u6027", "\u996e\u98df", "\u8001\u4eba", "\u5fc3\u7406"), this.tabNames());
        MedicalTabsTest.waitFor(() -> this.titles(0).size() == 10);
        Assert.assertTrue(this.titles(0).contains("\u7537\u6027\u517b\u751f\u7684\u4e94\u4e2a\u4e60\u60ef"));
    }
}

