package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasControlResult<T>
implements Serializable {
    private static final long serialVersionUID = 4695362402358129466L;
    @AutoJavadoc(name="\u662f\u5426\u6210\u529f", desc="")
    private boolean successful;
    @AutoJavadoc(name="\u9519\u8bef\u7801", desc="")
    private int errorCode;
    @AutoJavadoc(name="\u9519\u8bef\u4fe1\u606f", desc="")
    private String errorMessage;
    @AutoJavadoc(name="\u7ed3\u679c", desc="")
    private T result;

    public CmasControlResult() {
    }

    public CmasControlResult(T result) {
        this.successful = true;
        this.result = result;
    }

    public CmasControlResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return this.successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getResult() {
        return this.result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}

