/*
 * Holds an opaque native theme handle and returns it unchanged.
 */
package pie.core;

public class Theme {

	private int hTheme;

	public Theme(int hTheme) {
		this.hTheme = hTheme;
	}

	public int getHandle() {
		return hTheme;
	}
}
