package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasModuleAdvanceConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;

public class CmasHospitalModule
implements Serializable {
    private static final long serialVersionUID = 5709264585334589893L;
    @AutoJavadoc(desc="", name="\u6a21\u5757\u7f16\u7801")
    private String moduleCode;
    @AutoJavadoc(desc="", name="\u6a21\u5757\u540d\u79f0")
    private String moduleName;
    @AutoJavadoc(desc="", name="\u6a21\u5757\u4f4d\u7f6e")
    private CmasModulePosition modulePosition;
    @AutoJavadoc(desc="", name="\u4f4d\u7f6e\u5206\u7ec4")
    private int positionGroup;
    @AutoJavadoc(desc="", name="\u6a21\u5757\u9ad8\u7ea7\u914d\u7f6e")
    private CmasModuleAdvanceConfig[] advanceConfigs;

    public String getModuleCode() {
        return this.moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public CmasModulePosition getModulePosition() {
        return this.modulePosition;
    }

    public void setModulePosition(CmasModulePosition modulePosition) {
        this.modulePosition = modulePosition;
    }

    public int getPositionGroup() {
        return this.positionGroup;
    }

    public void setPositionGroup(int positionGroup) {
        this.positionGroup = positionGroup;
    }

    public CmasModuleAdvanceConfig[] getAdvanceConfigs() {
        return this.advanceConfigs;
    }

    public void setAdvanceConfigs(CmasModuleAdvanceConfig[] advanceConfigs) {
        this.advanceConfigs = advanceConfigs;
    }
}

