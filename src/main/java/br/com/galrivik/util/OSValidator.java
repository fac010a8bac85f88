package br.com.galrivik.util;

public class OSValidator {

	/**
	 * O os.name em minúsculas: "linux", "mac os x", "windows 10".
	 */
	public static String retornarSistema() {
		// Lower-cased with the default locale.
		return System.getProperty("os.name").toLowerCase();
	}

}
