/*
 * Wraps the list of withdrawal flow records as an array of WalletWithdrawal.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasWalletWithdrawalResult {

    public WalletWithdrawal[] getWalletWithdrawal() {
        return walletWithdrawal;
    }

    public void setWalletWithdrawal(WalletWithdrawal[] walletWithdrawal) {
        this.walletWithdrawal = walletWithdrawal;
    }

    /**
     * Null until set; the array is stored and returned exactly as given.
     */
    @AutoJavadoc(desc = "", name = " 提款流水列表", len = 20)
    private WalletWithdrawal[]  walletWithdrawal;
}
