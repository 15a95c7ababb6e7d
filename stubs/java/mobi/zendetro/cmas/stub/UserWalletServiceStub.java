package mobi.zendetro.cmas.stub;

import java.math.BigDecimal;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import mobi.zendetro.cmas.stub.CallServiceStub;
import mobi.zendetro.cmas.stub.InquDocServiceStub;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.medical.convenience.cmas.api.CmasUserWalletService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetBalanceResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRechargeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.WalletWithdrawal;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserWalletServiceStub
implements CmasUserWalletService {
    static final int NOT_LOGGED_IN = 1001001;
    static final int BAD_AMOUNT = 5002001;
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private CallServiceStub calls;
    private final Map<String, List<WalletWithdrawal>> ledgers = new HashMap<String, List<WalletWithdrawal>>();
    private final Map<String, Object[]> orders = new HashMap<String, Object[]>();
    private String privateKey;
    private int serial;

    static <T> CmasControlResult<T> notLoggedIn() {
        return new CmasControlResult(1001001, "\u8bf7\u5148\u767b\u5f55");
    }

    @Autowired
    public UserWalletServiceStub(InquDocServiceStub docs) {
        for (Map.Entry<String, List<WalletWithdrawal>> e : docs.seed.wallets.entrySet()) {
            this.ledgers.put(e.getKey(), new ArrayList(e.getValue()));
        }
    }

    synchronized String serialNumber() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++this.serial);
    }

    public synchronized List<WalletWithdrawal> ledger(String user) {
        List<WalletWithdrawal> ledger = this.ledgers.get(user);
        if (ledger == null) {
            ledger = new ArrayList<WalletWithdrawal>();
            this.ledgers.put(user, ledger);
        }
        return ledger;
    }

    public synchronized long balance(String user) {
        long balance = 0L;
        for (WalletWithdrawal w : this.ledger(user)) {
            balance += (w.getDeposited() == null ? 0L : w.getDeposited()) - (w.getExpenditure() == null ? 0L : w.getExpenditure());
        }
        return balance;
    }

    public synchronized String book(String user, long amount, String description, String status) {
        WalletWithdrawal w = new WalletWithdrawal();
        w.setSerialNumber(this.serialNumber());
        w.setOrderDescription(description);
        w.setOrderStatus(status);
        if (amount >= 0L) {
            w.setDeposited(amount);
        } else {
            w.setExpenditure(-amount);
        }
        w.setBalance(this.balance(user) + amount);
        this.ledger(user).add(w);
        return w.getSerialNumber();
    }

    @Override
    public CmasControlResult<CmasGetBalanceResult> getBalance() {
        String user = StubState.userOf(this.request);
        if (user == null) {
            return UserWalletServiceStub.notLoggedIn();
        }
        this.calls.finishedCalls();
        CmasGetBalanceResult result = new CmasGetBalanceResult();
        result.setBalance(this.balance(user));
        return new CmasControlResult<CmasGetBalanceResult>(result);
    }

    private static String yuan(long amount) {
        return BigDecimal.valueOf(amount, 4).setScale(2).toPlainString();
    }

    @Override
    public synchronized CmasControlResult<CmasRechargeResult> recharge(long rechargeAmount) throws Exception {
        String user = StubState.userOf(this.request);
        if (user == null) {
            return UserWalletServiceStub.notLoggedIn();
        }
        if (rechargeAmount <= 0L || rechargeAmount % 100L != 0L) {
            return new CmasControlResult<CmasRechargeResult>(5002001, "\u5145\u503c\u91d1\u989d\u4e0d\u6b63\u786e");
        }
        if (this.privateKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            this.privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        }
        String order = "R" + this.serialNumber();
        this.orders.put(order, new Object[]{user, rechargeAmount});
        String notify = "http://127.0.0.1:" + this.request.getLocalPort() + "/rest/UserWalletService/alipayNotify";
        CmasRechargeResult result = new CmasRechargeResult();
        result.setOrderInfo("partner=\"2088000000000000\"&seller_id=\"pay@cmas.stand-in\"&out_trade_no=\"" + order + "\"&subject=\"\u8d26\u6237\u5145\u503c\"&body=\"\u7535\u8bdd\u54a8\u8be2\u4f59\u989d\u5145\u503c\"&total_fee=\"" + UserWalletServiceStub.yuan(rechargeAmount) + "\"&notify_url=\"" + notify + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"");
        result.setPrivateKey(this.privateKey);
        return new CmasControlResult<CmasRechargeResult>(result);
    }

    @PostMapping(value={"alipayNotify"})
    public synchronized String alipayNotify(@RequestParam(value="out_trade_no") String order, @RequestParam(value="total_fee") String totalFee, @RequestParam(value="trade_status") String status) {
        Object[] o = this.orders.get(order);
        if (o == null || !"TRADE_SUCCESS".equals(status) || !UserWalletServiceStub.yuan((Long)o[1]).equals(totalFee)) {
            return "fail";
        }
        this.orders.remove(order);
        this.book((String)o[0], (Long)o[1], "\u652f\u4ed8\u5b9d\u5145\u503c", "\u5145\u503c\u6210\u529f");
        return "success";
    }
}

