package mobi.zendetro.cma.api.client;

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
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

public class CmaServiceHandler
implements InvocationHandler {
    public static final String SESSION_HEADER = "Cmas-Session";
    public static final String HOSPITAL_HEADER = "Cmas-Hospital";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private final Class<?> contract;

    private CmaServiceHandler(Class<?> contract) {
        this.contract = contract;
    }

    public static <T> T serviceOf(Class<T> clazz) {
        TargetCmasApi target = clazz.getAnnotation(TargetCmasApi.class);
        return (T)Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, (InvocationHandler)new CmaServiceHandler(target.value()));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        CmaResult cmaResult = (CmaResult)args[0];
        if (!cmaResult.onBefore()) {
            return null;
        }
        Method target = null;
        for (Method m : this.contract.getMethods()) {
            if (!m.getName().equals(method.getName())) continue;
            target = m;
        }
        ConvenienceMedicalApplication.getApplication().addToRequestQueue(new CmasRequest(target, args, cmaResult));
        return null;
    }

    private static String mappingOf(RequestMapping mapping) {
        if (mapping == null) {
            return "";
        }
        return mapping.value().length > 0 ? mapping.value()[0] : (mapping.path().length > 0 ? mapping.path()[0] : "");
    }

    private static String join(String base, String path) {
        if (path.isEmpty()) {
            return base;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    static String text(Object value) {
        if (value != null && value.getClass().isArray()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Array.getLength(value); ++i) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(CmaServiceHandler.text(Array.get(value, i)));
            }
            return sb.toString();
        }
        return value instanceof Enum ? ((Enum)value).name() : String.valueOf(value);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlOf(Class<?> contract, Method target, Object[] args) {
        String path = CmaServiceHandler.join(CmaServiceHandler.mappingOf(contract.getAnnotation(RequestMapping.class)), CmaServiceHandler.mappingOf(target.getAnnotation(RequestMapping.class)));
        StringBuilder query = new StringBuilder();
        Annotation[][] annotations = target.getParameterAnnotations();
        for (int i = 0; i < annotations.length; ++i) {
            Object value = i + 1 < args.length ? args[i + 1] : null;
            for (Annotation a : annotations[i]) {
                String name;
                if (a instanceof PathVariable) {
                    PathVariable pv = (PathVariable)a;
                    name = pv.value().isEmpty() ? pv.name() : pv.value();
                    path = path.replace("{" + name + "}", CmaServiceHandler.encode(value == null ? "" : CmaServiceHandler.text(value)));
                    continue;
                }
                if (!(a instanceof RequestParam) || value == null) continue;
                RequestParam rp = (RequestParam)a;
                name = rp.value().isEmpty() ? rp.name() : rp.value();
                query.append(query.length() == 0 ? (char)'?' : '&').append(CmaServiceHandler.encode(name)).append('=').append(CmaServiceHandler.encode(CmaServiceHandler.text(value)));
            }
        }
        return CmaServiceHandler.join(ConvenienceMedicalApplication.getAppUrl(), path) + query;
    }

    static Object bodyOf(Method target, Object[] args) {
        Annotation[][] annotations = target.getParameterAnnotations();
        for (int i = 0; i < annotations.length; ++i) {
            for (Annotation a : annotations[i]) {
                if (!(a instanceof RequestBody)) continue;
                return args[i + 1];
            }
        }
        return null;
    }

    static int methodOf(Method target) {
        RequestMethod[] methods = target.getAnnotation(RequestMapping.class).method();
        RequestMethod m = methods.length > 0 ? methods[0] : RequestMethod.GET;
        switch (m) {
            case POST: {
                return 1;
            }
            case PUT: {
                return 2;
            }
            case DELETE: {
                return 3;
            }
        }
        return 0;
    }

    private class CmasRequest
    extends Request<Object> {
        private final Method target;
        private final Object body;
        private final CmaResult<Object> cmaResult;

        CmasRequest(Method target, Object[] args, final CmaResult<Object> cmaResult) {
            super(CmaServiceHandler.methodOf(target), CmaServiceHandler.urlOf(CmaServiceHandler.this.contract, target, args), new Response.ErrorListener(){

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        cmaResult.onError(error);
                    }
                    finally {
                        cmaResult.onAfter();
                    }
                }
            });
            this.target = target;
            this.body = CmaServiceHandler.bodyOf(target, args);
            this.cmaResult = cmaResult;
            this.setShouldCache(false);
            this.setRetryPolicy(ConvenienceMedicalApplication.getApplication().getRetryPolicy());
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            String hospitalCode;
            HashMap<String, String> headers = new HashMap<String, String>();
            ConvenienceMedicalApplication context = ConvenienceMedicalApplication.getApplication();
            UserBean user = BusinessUtils.getLoginUser(context, BusinessUtils.getShareUserId(context));
            if (user != null && user.getToken() != null) {
                headers.put(CmaServiceHandler.SESSION_HEADER, user.getToken());
            }
            if ((hospitalCode = SelectHospitalUtil.getHospitalCode()) != null) {
                headers.put(CmaServiceHandler.HOSPITAL_HEADER, hospitalCode);
            }
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (this.body == null) {
                return null;
            }
            try {
                return GSON.toJson(this.body).getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(response.data, "UTF-8");
                Type type = this.target.getGenericReturnType();
                return Response.success(GSON.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
            }
            catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            try {
                this.cmaResult.onResult(response);
            }
            catch (Throwable t) {
                this.cmaResult.onError(t);
            }
            this.cmaResult.onAfter();
        }
    }
}

