/*
 * Part of the stand-in server (see StubServer): the user's orders (payment records) from stubs/data/stub/orders.json.
 */
package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import com.google.gson.reflect.TypeToken;

import mobi.zendetro.medical.convenience.cmas.api.CmasOrderService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

@RestController
public class OrderServiceStub implements CmasOrderService {

	@Autowired
	private HttpServletRequest request;
	/** user id → orders */
	private final Map<String, List<CmasGetOrderDetailResult>> orders = new HashMap<>(
			StubData.<Map<String, List<CmasGetOrderDetailResult>>>read("orders.json",
					new TypeToken<Map<String, List<CmasGetOrderDetailResult>>>() {}.getType()));

	/** The user's orders, newest first. */
	@Override
	public synchronized CmasControlResult<CmasGetOrderDetailResult[]> getOrderList(Integer startIndex, Integer pageSize) {
		String user = StubState.userOf(request);
		if (user == null) {
			return UserWalletServiceStub.notLoggedIn();
		}
		List<CmasGetOrderDetailResult> mine = new ArrayList<>();
		if (orders.containsKey(user)) {
			mine.addAll(orders.get(user));
		}
		Collections.sort(mine, new Comparator<CmasGetOrderDetailResult>() {
			@Override
			public int compare(CmasGetOrderDetailResult a, CmasGetOrderDetailResult b) {
				return b.getCreateDateTime().compareTo(a.getCreateDateTime());
			}
		});
		return new CmasControlResult<>(StubPage.of(mine, startIndex, pageSize, 20).toArray(new CmasGetOrderDetailResult[0]));
	}
}
