package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasWithdrawalService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasWalletWithdrawalResult;

@TargetCmasApi(CmasWithdrawalService.class)
public interface CmaWithdrawalService {
    /**
     * amount and channel are boxed Integers, so null is possible; amount is narrower than the long
     * used by recharge.
     */
    void walletWithdrawal(CmaResult<CmasControlResult<CmasWalletWithdrawalResult>> cmaResult, Integer amount, Integer channel);
}
