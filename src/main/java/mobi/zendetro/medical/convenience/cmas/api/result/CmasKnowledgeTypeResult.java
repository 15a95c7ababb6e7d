/*
 * Returns the knowledge-base categories as an array of CmasKnowledgeBaseType.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasKnowledgeBaseType;

public class CmasKnowledgeTypeResult implements Serializable {

    private static final long serialVersionUID = -602847210665142554L;

    /**
     * The field has no access modifier, so other classes in this package can read and write it
     * directly without going through the accessors.
     */
    @AutoJavadoc(desc = "", name = "")
    CmasKnowledgeBaseType[] types;

    public CmasKnowledgeBaseType[] getTypes() {
        return types;
    }

    public void setTypes(CmasKnowledgeBaseType[] types) {
        this.types = types;
    }
}
