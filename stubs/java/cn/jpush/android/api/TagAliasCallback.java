package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    public void gotResult(int var1, String var2, Set<String> var3);
}

