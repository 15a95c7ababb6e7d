package mobi.zendetro.cmas.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

public class StubData {
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /*
     * Enabled aggressive block sorting
     * Enabled unnecessary exception pruning
     * Enabled aggressive exception aggregation
     */
    public static <T> T read(String name, Type type) {
        try (InputStreamReader reader = new InputStreamReader(StubData.class.getResourceAsStream("/stub/" + name), "UTF-8");){
            Object t = GSON.fromJson((Reader)reader, type);
            return t;
        }
        catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }
}

