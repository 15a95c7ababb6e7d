package mobi.zendetro.cmas.stub;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;
import mobi.zendetro.cmas.stub.AccountServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasVerifyService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class VerifyServiceStub
implements CmasVerifyService {
    static final int VERIFY_CODE_ERROR = 2005005;
    static final long CODE_MINUTES = 10L;
    static final long VALIDATED_MINUTES = 30L;
    private static final Logger LOG = Logger.getLogger("cmas-stub.sms");
    public static final List<String> SMS_LOG = new CopyOnWriteArrayList<String>();
    @Autowired
    private AccountServiceStub accounts;
    private final Map<String, Verify> sent = new ConcurrentHashMap<String, Verify>();
    private final Map<String, Verify> validated = new ConcurrentHashMap<String, Verify>();
    private final Random random = new Random();

    public VerifyServiceStub() {
        SMS_LOG.clear();
    }

    public static String lastCodeTo(String mobile) {
        String code = null;
        for (String line : SMS_LOG) {
            if (!line.startsWith(mobile + " ")) continue;
            code = line.substring(mobile.length() + 1);
        }
        return code;
    }

    @Override
    public CmasControlResult<CmasSendVerifyCodeResult> sendVerifySms(String mobile, CmasVerifyCodeUsage usage) {
        boolean registered;
        boolean bl = registered = this.accounts.byMobile(mobile) != null;
        if (usage == CmasVerifyCodeUsage.REGISTER && registered) {
            return new CmasControlResult<CmasSendVerifyCodeResult>(2001003, "\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
        }
        if (usage == CmasVerifyCodeUsage.RESET_PASSWORD && !registered) {
            return new CmasControlResult<CmasSendVerifyCodeResult>(3001001, "\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c");
        }
        String code = String.format("%06d", this.random.nextInt(1000000));
        String session = UUID.randomUUID().toString();
        this.sent.put(session, new Verify(mobile, usage, code, 10L));
        SMS_LOG.add(mobile + " " + code);
        LOG.info("SMS to " + mobile + ": \u60a8\u7684\u9a8c\u8bc1\u7801\u662f" + code);
        CmasSendVerifyCodeResult result = new CmasSendVerifyCodeResult();
        result.setVerifySession(session);
        return new CmasControlResult<CmasSendVerifyCodeResult>(result);
    }

    @Override
    public CmasControlResult<CmasCheckVerifyCodeResult> checkVerifyCode(String verifySession, String verifyCode) {
        Verify verify = this.sent.get(verifySession);
        if (verify == null) {
            return new CmasControlResult<CmasCheckVerifyCodeResult>(2005001, "\u8be5\u9a8c\u8bc1\u4f1a\u8bdd\u672a\u627e\u5230");
        }
        if (verify.expires < System.currentTimeMillis()) {
            return new CmasControlResult<CmasCheckVerifyCodeResult>(2005002, "\u8be5\u9a8c\u8bc1\u4f1a\u8bdd\u5df2\u8fc7\u671f");
        }
        if (!verify.code.equals(verifyCode)) {
            return new CmasControlResult<CmasCheckVerifyCodeResult>(2005005, "\u9a8c\u8bc1\u7801\u9519\u8bef");
        }
        this.sent.remove(verifySession);
        String session = UUID.randomUUID().toString();
        this.validated.put(session, new Verify(verify.mobile, verify.usage, verify.code, 30L));
        CmasCheckVerifyCodeResult result = new CmasCheckVerifyCodeResult();
        result.setValidatedSession(session);
        return new CmasControlResult<CmasCheckVerifyCodeResult>(result);
    }

    Object take(String session, String code, CmasVerifyCodeUsage usage, int notFound, int expired) {
        Verify verify;
        Verify verify2 = verify = code == null ? this.validated.get(session) : this.sent.get(session);
        if (verify == null || verify.usage != usage) {
            return new CmasControlResult(notFound, "\u4f1a\u8bdd\u672a\u627e\u5230");
        }
        if (verify.expires < System.currentTimeMillis()) {
            return new CmasControlResult(expired, "\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u53d1\u9001\u9a8c\u8bc1\u7801\u6821\u9a8c");
        }
        if (code != null && !verify.code.equals(code)) {
            return new CmasControlResult(2005005, "\u9a8c\u8bc1\u7801\u9519\u8bef");
        }
        (code == null ? this.validated : this.sent).remove(session);
        return verify;
    }

    static class Verify {
        final String mobile;
        final String code;
        final CmasVerifyCodeUsage usage;
        final long expires;

        Verify(String mobile, CmasVerifyCodeUsage usage, String code, long minutes) {
            this.mobile = mobile;
            this.usage = usage;
            this.code = code;
            this.expires = System.currentTimeMillis() + minutes * 60000L;
        }
    }
}

