package br.com.galrivik.atualizacao;

public class ParametrosSistema {

	/**
	 * A versão deste programa; versao.txt no servidor FTP com um número maior oferece a atualização.
	 */
	private static final Double VERSAO_ATUAL = 1.0;

	/**
	 * Returns a boxed Double, so compare it by value (compareTo or doubleValue), not with ==.
	 */
	public static Double getVersaoAtual() {
		return VERSAO_ATUAL;
	}

}
