/*
 * Startup runs in a fixed order. The first Empresa by id is read through the shared local session,
 * the task objects are built, and each menu item is wired to one of their methods. Only then is
 * the frame shown on the Swing event thread, so every task runs on the event thread when its item
 * is clicked.
 */
package br.com.galrivik.view;

import br.com.galrivik.atualizacao.AtualizarFTP;
import br.com.galrivik.bd.CorrigirClientes;
import br.com.galrivik.bd.CorrigirContasReceber;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * A janela principal: põe a empresa do banco local em Logado e chama cada tarefa pelo menu.
 */
public class Principal {

	public static void main(String[] args) {
		// setMaxResults(1) keeps uniqueResult from failing when several empresa rows exist; when
		// there are none, Logado gets null.
		Logado.setEmpresa(HibernateUtilLocal.getSessao().createQuery("from Empresa e order by e.id", Empresa.class)
				.setMaxResults(1).uniqueResult());

		AtualizarFTP atualizarFTP = new AtualizarFTP();
		CorrigirClientes corrigirClientes = new CorrigirClientes();
		CorrigirContasReceber corrigirContasReceber = new CorrigirContasReceber();

		JMenu menuAtualizacao = new JMenu("Atualização");
		adicionarItem(menuAtualizacao, "Verificar versão", atualizarFTP::verificaVersao);
		adicionarItem(menuAtualizacao, "Atualizar", atualizarFTP::atualizar);
		// Tests find items by this exact text, so renaming a label breaks them.
		adicionarItem(menuAtualizacao, "Atualização forçada", atualizarFTP::atualizarForcado);
		adicionarItem(menuAtualizacao, "Atualizar schemas", atualizarFTP::atualizarSchemas);

		JMenu menuClientes = new JMenu("Clientes");
		adicionarItem(menuClientes, "Geral nulo", corrigirClientes::clientesGeralNull);
		adicionarItem(menuClientes, "Remover caracteres estranhos", corrigirClientes::removerCaracteresEstranhos);
		adicionarItem(menuClientes, "Corrigir cidade da migração", corrigirClientes::corrigirCidadeMigracao);

		JMenu menuContas = new JMenu("Contas a receber");
		adicionarItem(menuContas, "Corrigir zeradas", corrigirContasReceber::corrigirZeradas);
		adicionarItem(menuContas, "Corrigir recebidas", corrigirContasReceber::corrigirRecebidas);
		adicionarItem(menuContas, "Corrigir recebidas 2", corrigirContasReceber::corrigirRecebidas2);
		adicionarItem(menuContas, "Corrigir recebidas Mesquita", corrigirContasReceber::corrigirRecebidasMesquita);
		adicionarItem(menuContas, "Corrigir recebidas 3", corrigirContasReceber::corrigirRecebidas3);
		adicionarItem(menuContas, "Corrigir recebidas 4", corrigirContasReceber::corrigirRecebidas4);

		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuAtualizacao);
		menuBar.add(menuClientes);
		menuBar.add(menuContas);

		// The menu bar is built on the main thread, but the frame is created and shown on the
		// event thread.
		SwingUtilities.invokeLater(() -> {
			JFrame janela = new JFrame("GalriVik");
			janela.setJMenuBar(menuBar);
			// Closing this window ends the JVM.
			janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			janela.setSize(800, 600);
			janela.setLocationRelativeTo(null);
			janela.setVisible(true);
		});
	}

	private static void adicionarItem(JMenu menu, String texto, Runnable tarefa) {
		JMenuItem item = new JMenuItem(texto);
		// The task runs synchronously inside the listener, so a slow one blocks the interface
		// until it returns.
		item.addActionListener(e -> tarefa.run());
		menu.add(item);
	}

}
