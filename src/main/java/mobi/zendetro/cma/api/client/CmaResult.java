package mobi.zendetro.cma.api.client;

/**
 * Callback of one client call. onBefore runs on the caller's thread, and false ends the call there.
 * Otherwise exactly one of onResult or onError follows (onError also when onResult throws), then
 * always onAfter, all on the main thread.
 */
public interface CmaResult<T> {

	boolean onBefore();

	void onResult(T result) throws Throwable;

	void onError(Throwable t);

	void onAfter();
}
