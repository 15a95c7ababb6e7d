/*
 * One province in the location hierarchy: its id, its name and the cities under it, which
 * CmasPosition gathers into a list. Neither this class nor CmasPosition implements Serializable,
 * so neither can go through Java serialization.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasProvince {

    @AutoJavadoc(desc = "", name = "市列表")
    private CmasCity[] citys;
    @AutoJavadoc(desc = "", name = "省id")
    private String pid;
    @AutoJavadoc(desc = "", name = "省名字")
    private String provinceName;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public CmasCity[] getCitys() {
        return citys;
    }

    public void setCitys(CmasCity[] citys) {
        this.citys = citys;
    }
}
