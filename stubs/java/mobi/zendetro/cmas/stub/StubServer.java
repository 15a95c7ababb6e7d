/*
 * Stand-in for the hospital platform's REST server, which cannot be had here. It serves the Cmas*
 * contracts over HTTP on 127.0.0.1 with Spring MVC: every @RestController in this package
 * implements a contract (with any @Component of its own), keeps its state in memory while the
 * server runs and is seeded from the JSON files under stubs/data/stub/, where the pictures that
 * the seed names lie too.
 */
package mobi.zendetro.cmas.stub;

import java.io.File;
import java.util.List;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

public class StubServer {

	/** The port that the manifest's APP_URL names. */
	public static final int PORT = 18080;

	@Configuration
	@EnableWebMvc
	public static class Config implements WebMvcConfigurer {
		@Override
		public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
			converters.add(new GsonHttpMessageConverter(StubData.GSON));
		}

		/** The pictures the seed names, plain placeholders under stub/pic/ and stub/banner/. */
		@Override
		public void addResourceHandlers(ResourceHandlerRegistry registry) {
			registry.addResourceHandler("/pic/**").addResourceLocations("classpath:/stub/pic/");
			registry.addResourceHandler("/banner/**").addResourceLocations("classpath:/stub/banner/");
		}
	}

	public static Tomcat start(int port) throws Exception {
		StubState.reset();
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(System.getProperty("java.io.tmpdir") + "/cmas-stub-" + port);
		tomcat.setPort(port);
		tomcat.setHostname("127.0.0.1");
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		Context context = tomcat.addContext("", null);
		context.setAllowCasualMultipartParsing(true); // Qiniu's form upload (QiniuUploadStub)
		AnnotationConfigWebApplicationContext app = new AnnotationConfigWebApplicationContext();
		app.register(Config.class);
		app.setClassLoader(StubServer.class.getClassLoader()); // finds the pictures under exec:java too
		// Robolectric's class loader lists no folders, so the package is scanned by hand.
		File folder = new File(StubServer.class.getResource("StubServer.class").toURI()).getParentFile();
		for (String name : folder.list()) {
			if (name.endsWith(".class") && !name.contains("$")) {
				Class<?> type = Class.forName(StubServer.class.getPackage().getName() + "." + name.replace(".class", ""));
				if (type.isAnnotationPresent(RestController.class) || type.isAnnotationPresent(Component.class)) {
					app.register(type);
				}
			}
		}
		Tomcat.addServlet(context, "cmas", new DispatcherServlet(app)).setLoadOnStartup(1);
		context.addServletMappingDecoded("/", "cmas");
		tomcat.start();
		if (tomcat.getConnector().getLocalPort() != port) {
			tomcat.stop();
			tomcat.destroy();
			throw new IllegalStateException("port " + port + " is in use (run tests with -Dstub.port=N)");
		}
		return tomcat;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		Tomcat tomcat = start(port);
		System.out.println("Cmas stand-in server on http://127.0.0.1:" + port + "/");
		tomcat.getServer().await();
	}
}
