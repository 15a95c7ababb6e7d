package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 接口调用结果<br>
 * Every contract method answers with this envelope: successful with its result, or an error code
 * and message (codes are listed in CmasErrorCode and in each method's AutoJavadocException).
 */
public class CmasControlResult<T> implements Serializable {

	private static final long serialVersionUID = 4695362402358129466L;

	@AutoJavadoc(name = "是否成功", desc = "")
	private boolean successful;

	@AutoJavadoc(name = "错误码", desc = "")
	private int errorCode;

	@AutoJavadoc(name = "错误信息", desc = "")
	private String errorMessage;

	@AutoJavadoc(name = "结果", desc = "")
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
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
