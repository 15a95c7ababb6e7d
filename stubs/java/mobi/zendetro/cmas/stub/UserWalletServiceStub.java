/*
 * Part of the stand-in server (see StubServer): CmasUserWalletService, a wallet per user in
 * 1/10000 yuan with its ledger (read by WithdrawalServiceStub, charged by CallServiceStub). A
 * recharge opens an Alipay order, signed here; the money arrives when Alipay (here the PayTask
 * stand-in, when a test lets it pay) posts the order's notify_url.
 */
package mobi.zendetro.cmas.stub;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasUserWalletService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetBalanceResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRechargeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.WalletWithdrawal;

@RestController
public class UserWalletServiceStub implements CmasUserWalletService {

	static final int NOT_LOGGED_IN = 1001001;
	static final int BAD_AMOUNT = 5002001;

	static <T> CmasControlResult<T> notLoggedIn() {
		return new CmasControlResult<T>(NOT_LOGGED_IN, "请先登录");
	}

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private CallServiceStub calls;

	/** user id → ledger, oldest first */
	private final Map<String, List<WalletWithdrawal>> ledgers = new HashMap<String, List<WalletWithdrawal>>();
	/** order number → [user id, amount], while unpaid */
	private final Map<String, Object[]> orders = new HashMap<String, Object[]>();
	private PrivateKey privateKey;
	private int serial;

	@Autowired
	public UserWalletServiceStub(InquDocServiceStub docs) {
		for (Map.Entry<String, List<WalletWithdrawal>> e : docs.seed.wallets.entrySet()) {
			ledgers.put(e.getKey(), new ArrayList<WalletWithdrawal>(e.getValue()));
		}
	}

	synchronized String serialNumber() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++serial);
	}

	public synchronized List<WalletWithdrawal> ledger(String user) {
		List<WalletWithdrawal> ledger = ledgers.get(user);
		if (ledger == null) {
			ledgers.put(user, ledger = new ArrayList<WalletWithdrawal>());
		}
		return ledger;
	}

	public synchronized long balance(String user) {
		long balance = 0;
		for (WalletWithdrawal w : ledger(user)) {
			balance += (w.getDeposited() == null ? 0 : w.getDeposited()) - (w.getExpenditure() == null ? 0 : w.getExpenditure());
		}
		return balance;
	}

	/** Books a deposit (amount > 0) or an expenditure (amount < 0); returns the serial number. */
	public synchronized String book(String user, long amount, String description, String status) {
		WalletWithdrawal w = new WalletWithdrawal();
		w.setSerialNumber(serialNumber());
		w.setOrderDescription(description);
		w.setOrderStatus(status);
		if (amount >= 0) {
			w.setDeposited(amount);
		} else {
			w.setExpenditure(-amount);
		}
		w.setBalance(balance(user) + amount);
		ledger(user).add(w);
		return w.getSerialNumber();
	}

	@Override
	public CmasControlResult<CmasGetBalanceResult> getBalance() {
		String user = StubState.userOf(request);
		if (user == null) {
			return notLoggedIn();
		}
		calls.finishedCalls();
		CmasGetBalanceResult result = new CmasGetBalanceResult();
		result.setBalance(balance(user));
		return new CmasControlResult<CmasGetBalanceResult>(result);
	}

	private static String yuan(long amount) {
		return BigDecimal.valueOf(amount, 4).setScale(2).toPlainString();
	}

	@Override
	public synchronized CmasControlResult<CmasRechargeResult> recharge(long rechargeAmount) throws Exception {
		String user = StubState.userOf(request);
		if (user == null) {
			return notLoggedIn();
		}
		// Alipay takes whole fen: 1 fen = 100 units.
		if (rechargeAmount <= 0 || rechargeAmount % 100 != 0) {
			return new CmasControlResult<CmasRechargeResult>(BAD_AMOUNT, "充值金额不正确");
		}
		if (privateKey == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			privateKey = generator.generateKeyPair().getPrivate();
		}
		String order = "R" + serialNumber();
		orders.put(order, new Object[] { user, rechargeAmount });
		String notify = StubState.url(request, "/rest/UserWalletService/alipayNotify");
		CmasRechargeResult result = new CmasRechargeResult();
		result.setOrderInfo("partner=\"2088000000000000\"&seller_id=\"pay@cmas.stand-in\"&out_trade_no=\"" + order
				+ "\"&subject=\"账户充值\"&body=\"电话咨询余额充值\"&total_fee=\"" + yuan(rechargeAmount)
				+ "\"&notify_url=\"" + notify + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"");
		// Alipay's RSA signature over the order, made here: the private key never leaves the server.
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initSign(privateKey);
		signature.update(result.getOrderInfo().getBytes("UTF-8"));
		result.setPayInfo(result.getOrderInfo() + "&sign=\"" + URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), "UTF-8")
				+ "\"&sign_type=\"RSA\"");
		return new CmasControlResult<CmasRechargeResult>(result);
	}

	/** Alipay's asynchronous notice of a paid order (not part of the Cmas contract). */
	@PostMapping("alipayNotify")
	public synchronized String alipayNotify(@RequestParam("out_trade_no") String order,
			@RequestParam("total_fee") String totalFee, @RequestParam("trade_status") String status) {
		Object[] o = orders.get(order);
		if (o == null || !"TRADE_SUCCESS".equals(status) || !yuan((Long) o[1]).equals(totalFee)) {
			return "fail";
		}
		orders.remove(order);
		book((String) o[0], (Long) o[1], "支付宝充值", "充值成功");
		return "success";
	}
}
