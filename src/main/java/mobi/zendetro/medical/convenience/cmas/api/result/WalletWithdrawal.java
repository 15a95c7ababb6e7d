/*
 * Describes one entry of the wallet withdrawal flow: a serial number, a description and a status
 * as strings, plus deposited, expenditure and balance amounts as Long values, each reached through
 * a plain getter and setter.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class WalletWithdrawal {

    /**
     * The amounts are boxed Long, so an unset value is null; assigning it to a primitive, as in
     * long b = getBalance(), throws NullPointerException.
     */
    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Long getDeposited() {
        return deposited;
    }

    public void setDeposited(Long deposited) {
        this.deposited = deposited;
    }

    public Long getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(Long expenditure) {
        this.expenditure = expenditure;
    }

    @AutoJavadoc(desc = "", name = "流水号", len = 20)
    private String serialNumber;

    @AutoJavadoc(desc = "", name = "描述", len = 20)
    private String orderDescription;

    @AutoJavadoc(desc = "", name = "订单状态", len = 20)
    private String orderStatus;

    @AutoJavadoc(desc = "", name = "存入金额", len = 20)
    private Long deposited;

    @AutoJavadoc(desc = "", name = "支出金额", len = 20)
    private Long expenditure;

    /**
     * Read and written by getBalance and setBalance; its label gives no name.
     */
    @AutoJavadoc(desc = "", name = "", len = 20)
    private Long balance;
}
