/*
 * Holds a Qiniu upload token, the Qiniu-side key and the full avatar URL.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class QiniuTokenResult {

    @AutoJavadoc(desc = "", len = 20, name = "头像全路径")
    private String headUrl;

    @AutoJavadoc(desc = "", len = 20, name = "qiniu的token")
    private String qntoken;

    @AutoJavadoc(desc = "", len = 20, name = "qiniu端key")
    private String key;

    public String getQntoken() {
        return qntoken;
    }

    /**
     * Each setter returns this, so the values can be chained; for example, new
     * QiniuTokenResult().setQntoken(t).setKey(k).setHeadUrl(u) fills all three fields in one
     * expression.
     */
    public QiniuTokenResult setQntoken(String qntoken) {
        this.qntoken = qntoken;
        return this;
    }

    public String getKey() {
        return key;
    }

    public QiniuTokenResult setKey(String key) {
        this.key = key;
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public QiniuTokenResult setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }
}
