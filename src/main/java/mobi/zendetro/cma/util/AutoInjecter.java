/*
 * Binds Android views by reflection. onCreate reads a class-level annotation to set the content
 * layout, given either as a resource id or as a layout name resolved at runtime. inject then fills
 * annotated fields with views and attaches annotated methods as click or item-click handlers. Both
 * walk up the target's class chain, so annotations on base classes count. ViewContentor and
 * ViewFinder supply the layout and lookup calls, so different hosts can share this code.
 */
package mobi.zendetro.cma.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AutoInjecter {

	/** 当Activity或Fragment复写方法onCreate被调用后，调用本方法 */
	public static void onCreate(Object target,ViewContentor viewContentor) {
		// Climbs from the runtime class up to Object, which is excluded. The first class carrying
		// either annotation decides and ends the search. On the same class, ContentLayout wins
		// over ContentIdLayout.
		Class<?> clazz = target.getClass();
		while (!Object.class.equals(clazz)) {
			ContentLayout contentLayout = clazz.getAnnotation(ContentLayout.class);
			if (contentLayout != null) {
				viewContentor.setContentView(contentLayout.value());
				break;
			}
			ContentIdLayout contentIdLayout = clazz.getAnnotation(ContentIdLayout.class);
			if (contentIdLayout != null) {
				// The cast is unconditional, so ContentIdLayout only works when the target is
				// itself a Context.
				Context mContext = (Context) target;
				String viewName = contentIdLayout.value();
				// An empty name sets nothing but still breaks, so a superclass annotation is never
				// consulted. getIdentifier returns 0 for an unknown layout name, and that 0 is
				// passed on as is.
				if (!StringUtils.isEmpty(viewName)) {
					int layoutId = mContext.getResources().getIdentifier(viewName, "layout", mContext.getPackageName());
					viewContentor.setContentView(layoutId);
				}
				break;
			}
			clazz = clazz.getSuperclass();
		}
	}

	/** 当Activity或Fragment复写方法onCreate执行完成后，调用本方法 */
	public static void inject(Object target, Class<?> baseClass, ViewFinder viewFinder) {
		Class<?> clazz = target.getClass();
		// baseClass must be the target's class or an ancestor, and it is excluded. Example: for
		// MyActivity extends BaseActivity extends Activity, with baseClass Activity, only
		// MyActivity and BaseActivity are scanned.
		while (!baseClass.equals(clazz)) {
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				Annotation[] annotations = field.getAnnotations();
				for (Annotation annotation : annotations) {
					if (annotation instanceof ViewInject) {
						try {
							int viewId = ((ViewInject) annotation).value();
							View view = viewFinder.findViewById(viewId);
							field.set(target, view);
						} catch (Exception e) {
							Log.e(field.toString(), "", e);
						}
					} else if (annotation instanceof ViewIdInject && (target instanceof Context || target instanceof Fragment)) {
						try {
							// For a Fragment, resources come from its Activity, so the Fragment
							// must be attached when inject runs.
							Context mContext = target instanceof Context ? (Context) target : ((Fragment) target).getActivity();
							String viewName = ((ViewIdInject) annotation).value();
							// Example: a field named btnOk with an empty value is looked up as the
							// id resource btnOk.
							if (viewName.isEmpty()) {
								viewName = field.getName();
							}
							int viewId = mContext.getResources().getIdentifier(viewName, "id", mContext.getPackageName());
							View view = viewFinder.findViewById(viewId);
							field.set(target, view);
						} catch (Exception e) {
							Log.e(field.toString(), "", e);
						}
					}
				}
			}

			// Method wiring has no try block. An exception here ends inject and skips the rest of
			// the class chain.
			Method[] methods = clazz.getDeclaredMethods();
			for (Method method : methods) {
				method.setAccessible(true);
				Annotation[] annotations = method.getAnnotations();
				for (Annotation annotation : annotations) {
					if (annotation instanceof ViewOnClickListener) {
						int viewId = ((ViewOnClickListener) annotation).value();
						View view = viewFinder.findViewById(viewId);
						view.setOnClickListener(new MethodOnClickListener(method, target));
					} else if (annotation instanceof AdapterViewOnItemClickListener) {
						int viewId = ((AdapterViewOnItemClickListener) annotation).value();
						// The view must be an AdapterView, or this cast throws.
						AdapterView<?> adapterView = (AdapterView<?>) viewFinder.findViewById(viewId);
						adapterView.setOnItemClickListener(new MethodOnItemClickListener(method, target));
					}
				}
			}
			clazz = clazz.getSuperclass();
		}
	}

	@Target({ ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ContentLayout {
		int value();
	}

	@Target({ ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ContentIdLayout {
		String value() default "";
	}

	@Target(ElementType.FIELD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ViewInject {
		int value();
	}

	@Target(ElementType.FIELD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ViewIdInject {
		String value() default "";
	}

	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ViewOnClickListener {
		int value();
	}

	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface AdapterViewOnItemClickListener {
		int value();
	}

	/**
	 * Methodde参数个数可以为0,1,2,3,4
	 * OnItemClickListener.onItemClick(AdapterView<?> parent, View view, int
	 * position, long id)
	 */
	private static class MethodOnItemClickListener implements AdapterView.OnItemClickListener {

		private Method method;
		private Object target;

		public MethodOnItemClickListener(Method method, Object target) {
			this.method = method;
			this.target = target;
		}

		/**
		 * Passes the first N listener arguments in order, where N is the handler's parameter
		 * count. So a handler taking (AdapterView, View, int) gets parent, view and position. A
		 * handler with more than four parameters is never invoked. Invocation failures are
		 * printed, and the elapsed milliseconds are logged.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.i("", "=====MethodOnClickListenera=====begin=====");
			long start = System.currentTimeMillis();

			try {
				switch (method.getParameterTypes().length) {
				case 0:
					method.invoke(target);
					break;
				case 1:
					method.invoke(target, parent);
					break;
				case 2:
					method.invoke(target, parent, view);
					break;
				case 3:
					method.invoke(target, parent, view, position);
					break;
				case 4:
					method.invoke(target, parent, view, position, id);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			long end = System.currentTimeMillis();
			Log.i("", "=====MethodOnClickListenera=====end=====" + (end - start) + "=====");
		}
	}

	/** Methodde参数个数可以为0,1 OnClickListener.onClick(View v) */
	private static class MethodOnClickListener implements View.OnClickListener {

		private Method method;
		private Object target;

		public MethodOnClickListener(Method method, Object target) {
			this.method = method;
			this.target = target;
		}

		/**
		 * Zero parameters get no arguments and one gets the clicked view; any other count is not
		 * invoked.
		 */
		@Override
		public void onClick(View v) {
			Log.i("", "=====MethodOnClickListenera=====begin=====");
			long start = System.currentTimeMillis();

			try {
				switch (method.getParameterTypes().length) {
				case 0:
					method.invoke(target);
					break;
				case 1:
					method.invoke(target, v);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			long end = System.currentTimeMillis();
			Log.i("", "=====MethodOnClickListenera=====end=====" + (end - start) + "=====");
		}
	}

	/**
	 * Lets inject search an Activity, a Fragment's root view or any other holder.
	 */
	public interface ViewFinder {
		View findViewById(int id);
	}

	public interface ViewContentor {
		void setContentView(int resLayoutId);
	}
}
