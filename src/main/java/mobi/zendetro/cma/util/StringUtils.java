package mobi.zendetro.cma.util;

/**
 * Text checks of the client layer.
 */
public class StringUtils {
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
