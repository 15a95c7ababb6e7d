package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasWithdrawalService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasWalletWithdrawalResult;

@TargetCmasApi(CmasWithdrawalService.class)
public interface CmaWithdrawalService {
    /**
     * Paged list; startIndex and pageSize are boxed Integers, so the signature accepts null.
     */
    void walletWithdrawal(CmaResult<CmasControlResult<CmasWalletWithdrawalResult>> cmaResult, Integer startIndex, Integer pageSize);
}
