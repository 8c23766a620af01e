package app.res;

/**
 * Additional resource identifier.
 */
public final class ExtraResourceIds {

	/**
	 * Same name as ResourceIds.idLowerA but a different value, so always qualify it with the
	 * class.
	 */
	public static final int idLowerA = 2131099759;

}
