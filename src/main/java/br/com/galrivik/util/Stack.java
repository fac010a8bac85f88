package br.com.galrivik.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Stack {

	/**
	 * Registra o código do erro com o stack trace.
	 */
	public static void getStack(Throwable erro, String codigo) {
		// The code becomes the log message and the throwable its attached trace. Nothing is
		// rethrown.
		Logger.getLogger(Stack.class.getName()).log(Level.SEVERE, codigo, erro);
	}

}
