/*
 * Reuses AlertaAtencao's label and swaps its OK button for a Sim/Não pair.
 */
package br.com.galrivik.viewDialog;

import javax.swing.JButton;

/**
 * Pergunta com Sim e Não; isOpcao() é true depois de Sim.
 */
public class AlertaPergunta extends AlertaAtencao {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts false and becomes true only when Sim is clicked; Não or closing the window leaves it
	 * false.
	 */
	private boolean opcao;

	public AlertaPergunta() {
		setTitle("Pergunta");
		pnlBotoes.removeAll();
		JButton btnSim = new JButton("Sim");
		btnSim.addActionListener(e -> {
			opcao = true;
			dispose();
		});
		JButton btnNao = new JButton("Não");
		btnNao.addActionListener(e -> dispose());
		pnlBotoes.add(btnSim);
		pnlBotoes.add(btnNao);
	}

	public boolean isOpcao() {
		return opcao;
	}

}
