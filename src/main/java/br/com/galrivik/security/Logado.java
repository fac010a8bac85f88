package br.com.galrivik.security;

import br.com.galrivik.model.Empresa;

/**
 * Guarda a empresa logada e se há uma atualização baixada esperando o reinício.
 */
public class Logado {

	/**
	 * Set at startup by Principal. It is null when the empresa table is empty.
	 */
	private static Empresa empresa;
	/**
	 * Static, so the flag lasts until the JVM exits.
	 */
	private static boolean pendenteAtualizacao;

	public static Empresa getEmpresa() {
		return empresa;
	}

	public static void setEmpresa(Empresa empresa) {
		Logado.empresa = empresa;
	}

	public static void setPendenteAtualizacao(boolean pendenteAtualizacao) {
		Logado.pendenteAtualizacao = pendenteAtualizacao;
	}

}
