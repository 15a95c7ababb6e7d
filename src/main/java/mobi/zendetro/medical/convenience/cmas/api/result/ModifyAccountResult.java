/*
 * Result type with no fields, so every instance carries no data.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

public class ModifyAccountResult {
}
