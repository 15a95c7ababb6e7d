package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasCheckVerifyCodeResult
implements Serializable {
    private static final long serialVersionUID = 7842297807038735407L;
    @AutoJavadoc(desc="", name="\u5df2\u7ecf\u9a8c\u8bc1\u8fc7\u7684\u4f1a\u8bdd")
    private String validatedSession;

    public String getValidatedSession() {
        return this.validatedSession;
    }

    public void setValidatedSession(String validatedSession) {
        this.validatedSession = validatedSession;
    }
}

