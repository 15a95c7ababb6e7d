/*
 * Part of the stand-in server (see StubServer): reads its seed data from the classpath folder
 * stub/ (stubs/data/stub/ in the source tree).
 */
package mobi.zendetro.cmas.stub;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import mobi.zendetro.cma.api.client.CmaServiceHandler;

public class StubData {

	public static final Gson GSON = new GsonBuilder().setDateFormat(CmaServiceHandler.DATE_FORMAT).create();

	public static <T> T read(String name, Type type) {
		try (Reader reader = new InputStreamReader(StubData.class.getResourceAsStream("/stub/" + name), "UTF-8")) {
			return GSON.fromJson(reader, type);
		} catch (Exception e) {
			throw new IllegalStateException("seed " + name, e);
		}
	}
}
