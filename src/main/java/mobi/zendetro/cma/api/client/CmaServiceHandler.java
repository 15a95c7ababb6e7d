/*
 * Builds a dynamic proxy for each client interface, and its invoke turns every call into a queued
 * Volley request. The contract method's Spring annotations give the HTTP method and URL: the class
 * and method mappings are joined, path variables are substituted, and non-null request parameters
 * are appended. A @RequestBody argument is sent as JSON. Each request also carries the session and
 * hospital headers when they are known. The reply is decoded by Gson into the contract method's
 * generic return type and handed to the call's CmaResult.
 */
package mobi.zendetro.cma.api.client;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Turns a Cma* client interface into calls of its Cmas* contract over HTTP. Argument 0 of every
 * client method is the CmaResult; the rest map to the contract method's parameters by position.
 */
public class CmaServiceHandler implements InvocationHandler {

	/** The logged-in user's session, as CmasLoginResult.getSession() gave it. */
	public static final String SESSION_HEADER = "Cmas-Session";
	/** The code of the hospital the user has chosen. */
	public static final String HOSPITAL_HEADER = "Cmas-Hospital";
	/** Dates travel in this form both ways. */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * One shared Gson instance encodes request bodies and decodes replies, with the same date
	 * pattern both ways.
	 */
	private static final Gson GSON = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

	/**
	 * Set from the interface's TargetCmasApi; URLs and return types are all read from this class.
	 */
	private final Class<?> contract;

	private CmaServiceHandler(Class<?> contract) {
		this.contract = contract;
	}

	@SuppressWarnings("unchecked")
	public static <T> T serviceOf(Class<T> clazz) {
		TargetCmasApi target = clazz.getAnnotation(TargetCmasApi.class);
		return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz },
				new CmaServiceHandler(target.value()));
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// toString, equals and hashCode are answered by the handler itself, so they never treat
		// args[0] as a callback.
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		final CmaResult<Object> cmaResult = (CmaResult<Object>) args[0];
		// When onBefore returns false, no request is queued and no other callback runs.
		if (!cmaResult.onBefore()) {
			return null;
		}
		// Only names are compared, so parameter counts and types are not checked here.
		Method target = null;
		for (Method m : contract.getMethods()) {
			if (m.getName().equals(method.getName())) {
				target = m;
			}
		}
		// The call returns at once; the result comes back later through cmaResult.
		ConvenienceMedicalApplication.getApplication().addToRequestQueue(new CmasRequest(target, args, cmaResult));
		return null;
	}

	/**
	 * The first value entry wins, then the first path entry. A missing mapping, or one with
	 * neither, adds nothing.
	 */
	private static String mappingOf(RequestMapping mapping) {
		if (mapping == null) {
			return "";
		}
		return mapping.value().length > 0 ? mapping.value()[0] : (mapping.path().length > 0 ? mapping.path()[0] : "");
	}

	/**
	 * For example, "/rest/AuthenService/" with "login" gives "/rest/AuthenService/login", "a/"
	 * with "/b" gives "a/b", and "a" with "b" gives "a/b".
	 */
	private static String join(String base, String path) {
		if (path.isEmpty()) {
			return base;
		}
		if (base.endsWith("/") && path.startsWith("/")) {
			return base + path.substring(1);
		}
		return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
	}

	/** Enums go by name, arrays and varargs comma-joined. */
	static String text(Object value) {
		// Nested arrays recurse, and a null element comes out as "null" through String.valueOf.
		if (value != null && value.getClass().isArray()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < Array.getLength(value); i++) {
				if (i > 0) {
					sb.append(',');
				}
				sb.append(text(Array.get(value, i)));
			}
			return sb.toString();
		}
		return value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value);
	}

	private static String encode(String value) {
		try {
			// URLEncoder writes spaces as "+", and this turns them into "%20", which reads the
			// same in a path or a query. A literal "+" has already become "%2B", so it is left
			// alone.
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * For example, addDoctorEstimate(cb, "e1", 5, "ok") gives the path
	 * /rest/EstimateService/estimate/e1/5 and the query ?estimateComment=ok, both behind the app
	 * URL.
	 */
	static String urlOf(Class<?> contract, Method target, Object[] args) {
		String path = join(mappingOf(contract.getAnnotation(RequestMapping.class)),
				mappingOf(target.getAnnotation(RequestMapping.class)));
		StringBuilder query = new StringBuilder();
		Annotation[][] annotations = target.getParameterAnnotations();
		for (int i = 0; i < annotations.length; i++) {
			// Contract parameter i is args[i + 1], because args[0] is the callback; missing
			// trailing arguments count as null.
			Object value = i + 1 < args.length ? args[i + 1] : null;
			for (Annotation a : annotations[i]) {
				if (a instanceof PathVariable) {
					PathVariable pv = (PathVariable) a;
					String name = pv.value().isEmpty() ? pv.name() : pv.value();
					// A null path value leaves an empty segment.
					path = path.replace("{" + name + "}", encode(value == null ? "" : text(value)));
				} else if (a instanceof RequestParam && value != null) {
					RequestParam rp = (RequestParam) a;
					String name = rp.value().isEmpty() ? rp.name() : rp.value();
					query.append(query.length() == 0 ? '?' : '&').append(encode(name)).append('=').append(encode(text(value)));
				}
			}
		}
		return join(ConvenienceMedicalApplication.getAppUrl(), path) + query;
	}

	static Object bodyOf(Method target, Object[] args) {
		Annotation[][] annotations = target.getParameterAnnotations();
		for (int i = 0; i < annotations.length; i++) {
			for (Annotation a : annotations[i]) {
				if (a instanceof RequestBody) {
					return args[i + 1];
				}
			}
		}
		return null;
	}

	static int methodOf(Method target) {
		// The target must carry RequestMapping. Its first listed method is used, or GET when none
		// is listed, and any verb other than POST, PUT or DELETE is also sent as GET.
		RequestMethod[] methods = target.getAnnotation(RequestMapping.class).method();
		RequestMethod m = methods.length > 0 ? methods[0] : RequestMethod.GET;
		switch (m) {
		case POST:
			return Request.Method.POST;
		case PUT:
			return Request.Method.PUT;
		case DELETE:
			return Request.Method.DELETE;
		default:
			return Request.Method.GET;
		}
	}

	/** One contract call through the application's Volley queue, answered to its CmaResult. */
	private class CmasRequest extends Request<Object> {

		private final java.lang.reflect.Method target;
		private final Object body;
		private final CmaResult<Object> cmaResult;

		CmasRequest(java.lang.reflect.Method target, Object[] args, final CmaResult<Object> cmaResult) {
			// onAfter runs in a finally block, so it still follows when onError throws.
			super(methodOf(target), urlOf(contract, target, args), new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						cmaResult.onError(error);
					} finally {
						cmaResult.onAfter();
					}
				}
			});
			this.target = target;
			this.body = bodyOf(target, args);
			this.cmaResult = cmaResult;
			// Caching is off, so every call goes to the network.
			setShouldCache(false);
			setRetryPolicy(ConvenienceMedicalApplication.getApplication().getRetryPolicy());
		}

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			// Headers are rebuilt for each request, so a login or hospital change takes effect on
			// the next call. Each header is added only when its value is present.
			Map<String, String> headers = new HashMap<String, String>();
			Context context = ConvenienceMedicalApplication.getApplication();
			UserBean user = BusinessUtils.getLoginUser(context, BusinessUtils.getShareUserId(context));
			if (user != null && user.getToken() != null) {
				headers.put(SESSION_HEADER, user.getToken());
			}
			String hospitalCode = SelectHospitalUtil.getHospitalCode();
			if (hospitalCode != null) {
				headers.put(HOSPITAL_HEADER, hospitalCode);
			}
			return headers;
		}

		@Override
		public String getBodyContentType() {
			return "application/json; charset=utf-8";
		}

		@Override
		public byte[] getBody() throws AuthFailureError {
			if (body == null) {
				return null;
			}
			try {
				return GSON.toJson(body).getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		protected Response<Object> parseNetworkResponse(NetworkResponse response) {
			try {
				String json = new String(response.data, "UTF-8");
				Type type = target.getGenericReturnType();
				return Response.success(GSON.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
			} catch (Exception e) {
				return Response.error(new ParseError(e));
			}
		}

		@Override
		protected void deliverResponse(Object response) {
			try {
				cmaResult.onResult(response);
			} catch (Throwable t) {
				cmaResult.onError(t);
			}
			cmaResult.onAfter();
		}
	}
}
