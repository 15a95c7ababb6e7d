package mobi.zendetro.cma.api.client;

public interface CmaResult<T> {
    public boolean onBefore();

    public void onResult(T var1) throws Throwable;

    public void onError(Throwable var1);

    public void onAfter();
}

