package com.umeng.socialize.controller.listener;

import android.os.Bundle;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;
import java.util.Map;

public class SocializeListeners {

    public static interface SocializeClientListener {
        public void onStart();

        public void onComplete(int var1, SocializeEntity var2);
    }

    public static interface UMDataListener {
        public void onStart();

        public void onComplete(int var1, Map<String, Object> var2);
    }

    public static interface UMAuthListener {
        public void onStart(SHARE_MEDIA var1);

        public void onComplete(Bundle var1, SHARE_MEDIA var2);

        public void onError(SocializeException var1, SHARE_MEDIA var2);

        public void onCancel(SHARE_MEDIA var1);
    }
}

