/*
 * Carries the SMS verification pair a client sends when login requires a code: the code the user
 * typed and the session handle returned when that code was sent. Both are plain strings that
 * travel together, and nothing in this class checks them.
 */
package mobi.zendetro.medical.convenience.cmas.api.params;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class LoginVerifySession implements Serializable {
    private static final long serialVersionUID = 3229792904215016455L;
    @AutoJavadoc(desc = "配合3001003异常码\n连续尝试登录起过5次，需要用短信验证码登录", name = "验证码")
    private String verifyCode;
    @AutoJavadoc(desc = "配合3001003异常码\n发送验证码返回的验证会话，有效期10分", name = "验证会话")
    private String verifySession;

    public String getVerifySession() {
        return verifySession;
    }

    public void setVerifySession(String verifySession) {
        this.verifySession = verifySession;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
