/*
 * Same dialog and OK button as AlertaAtencao, titled Erro.
 */
package br.com.galrivik.viewDialog;

public class AlertaErro extends AlertaAtencao {

	private static final long serialVersionUID = 1L;

	public AlertaErro() {
		setTitle("Erro");
	}

}
