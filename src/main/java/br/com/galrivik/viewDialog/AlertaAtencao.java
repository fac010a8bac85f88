/*
 * A minimal warning dialog: a padded label above a button panel whose OK button disposes the
 * dialog. Subclasses change the title or replace the buttons.
 */
package br.com.galrivik.viewDialog;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AlertaAtencao extends JDialog {

	private static final long serialVersionUID = 1L;

	private JLabel lblMensagem = new JLabel();
	/**
	 * Protected so subclasses such as AlertaPergunta can clear and refill the buttons.
	 */
	protected JPanel pnlBotoes = new JPanel();

	public AlertaAtencao() {
		setTitle("Atenção");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		lblMensagem.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		getContentPane().add(lblMensagem, BorderLayout.CENTER);
		getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(e -> dispose());
		pnlBotoes.add(btnOk);
	}

	public void setTpMensagem(String tpMensagem) {
		lblMensagem.setText(tpMensagem);
		// pack resizes the dialog to fit the new text.
		pack();
	}

}
