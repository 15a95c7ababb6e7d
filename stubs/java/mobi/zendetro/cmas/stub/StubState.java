/*
 * Part of the stand-in server (see StubServer): the state shared by its services while it runs,
 * i.e. the logged-in sessions. Each service keeps its own data in its instance, so a new server
 * starts from the seed.
 */
package mobi.zendetro.cmas.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import mobi.zendetro.cma.api.client.CmaServiceHandler;

public class StubState {

	/** session → user id */
	public static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();

	/** Called when the server starts. */
	public static synchronized void reset() {
		SESSIONS.clear();
	}

	/** The logged-in user of this request, or null. */
	public static String userOf(HttpServletRequest request) {
		String session = request.getHeader(CmaServiceHandler.SESSION_HEADER);
		return session == null ? null : SESSIONS.get(session);
	}

	/** A path of this server as a URL, at the port the request reached. */
	public static String url(HttpServletRequest request, String path) {
		return "http://127.0.0.1:" + request.getLocalPort() + path;
	}

	/** The seed's server paths as URLs of this server. */
	public static String[] urls(HttpServletRequest request, String[] paths) {
		String[] urls = new String[paths.length];
		for (int i = 0; i < paths.length; i++) {
			urls[i] = url(request, paths[i]);
		}
		return urls;
	}

	/** The hospital the app has chosen, or null. */
	public static String hospitalOf(HttpServletRequest request) {
		return request.getHeader(CmaServiceHandler.HOSPITAL_HEADER);
	}
}
