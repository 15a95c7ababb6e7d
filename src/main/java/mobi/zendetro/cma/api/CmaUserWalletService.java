/*
 * Wallet calls tied to CmasUserWalletService: a balance lookup and a recharge, each returning void
 * with its payload typed by the leading CmaResult.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasUserWalletService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetBalanceResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRechargeResult;

@TargetCmasApi(CmasUserWalletService.class)
public interface CmaUserWalletService {
    void getBalance(CmaResult<CmasControlResult<CmasGetBalanceResult>> cmaResult);

    /**
     * amount is a primitive long, so it cannot be null; this interface does not fix its unit.
     */
    void recharge(CmaResult<CmasControlResult<CmasRechargeResult>> cmaResult, long amount);
}
