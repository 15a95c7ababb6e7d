package mobi.zendetro.cmas.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.servlet.http.HttpServletRequest;

public class StubState {
    public static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();

    public static synchronized void reset() {
        SESSIONS.clear();
    }

    public static String userOf(HttpServletRequest request) {
        String session = request.getHeader("Cmas-Session");
        return session == null ? null : SESSIONS.get(session);
    }

    public static String hospitalOf(HttpServletRequest request) {
        return request.getHeader("Cmas-Hospital");
    }
}

