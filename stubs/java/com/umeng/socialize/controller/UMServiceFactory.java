package com.umeng.socialize.controller;

import com.umeng.socialize.controller.UMSocialService;

public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}

