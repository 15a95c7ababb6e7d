/*
 * Holds the province list, with each province carrying its own cities; because the accessors are
 * named getProvince and setProvince, bean tools expose the property as province rather than
 * provinces.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasPosition {

    @AutoJavadoc(desc = "", name = "省市列表")
    private CmasProvince[] provinces;

    public CmasProvince[] getProvince() {
        return provinces;
    }

    public void setProvince(CmasProvince[] provinces) {
        this.provinces = provinces;
    }
}
