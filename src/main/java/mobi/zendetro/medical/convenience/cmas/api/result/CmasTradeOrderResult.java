/*
 * Wraps an array of trade orders, labelled as the doctors available for consultation.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasTradeOrderResult {

    /**
     * Returns the stored array itself, so changes made to its elements show up in this result.
     */
    public CmasTradeOrder[] getCmasTradeOrder() {
        return cmasTradeOrder;
    }

    public void setCmasTradeOrder(CmasTradeOrder[] cmasTradeOrder) {
        this.cmasTradeOrder = cmasTradeOrder;
    }

    @AutoJavadoc(desc = "", name = "可问诊医生信息")
    private CmasTradeOrder[] cmasTradeOrder;
}
