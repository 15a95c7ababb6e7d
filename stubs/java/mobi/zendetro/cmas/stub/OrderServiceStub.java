/*
 * Part of the stand-in server (see StubServer): the user's orders (payment records) from stubs/data/stub/orders.json.
 */
package mobi.zendetro.cmas.stub;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import mobi.zendetro.cmas.stub.StubData;
import mobi.zendetro.cmas.stub.StubPage;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.cmas.stub.UserWalletServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasOrderService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OrderServiceStub
implements CmasOrderService {
    @Autowired
    private HttpServletRequest request;
    private final Map<String, List<CmasGetOrderDetailResult>> orders = new HashMap<String, List<CmasGetOrderDetailResult>>((Map)StubData.read("orders.json", new TypeToken<Map<String, List<CmasGetOrderDetailResult>>>(){}.getType()));

    @Override
    public synchronized CmasControlResult<CmasGetOrderDetailResult[]> getOrderList(Integer startIndex, Integer pageSize) {
        String user = StubState.userOf(this.request);
        if (user == null) {
            return UserWalletServiceStub.notLoggedIn();
        }
        ArrayList<CmasGetOrderDetailResult> mine = new ArrayList<CmasGetOrderDetailResult>();
        if (this.orders.containsKey(user)) {
            mine.addAll(this.orders.get(user));
        }
        Collections.sort(mine, new Comparator<CmasGetOrderDetailResult>(){

            @Override
            public int compare(CmasGetOrderDetailResult a, CmasGetOrderDetailResult b) {
                return b.getCreateDateTime().compareTo(a.getCreateDateTime());
            }
        });
        return new CmasControlResult<CmasGetOrderDetailResult[]>(StubPage.of(mine, startIndex, pageSize, 20).toArray(new CmasGetOrderDetailResult[0]));
    }
}

