/*
 * Shared integer length limits; each constant's name spells out its value.
 */
package mobi.zendetro.medical.convenience.cmas.api;

/**
 * 字段长度<br>
 */
public interface CmasFieldLength {

	public static final int LEN_11 = 11;
	public static final int LEN_20 = 20;
	public static final int LEN_40 = 40;
	public static final int LEN_500 = 500;
}
