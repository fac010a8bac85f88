package br.com.galrivik;

import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.Principal;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;

import org.hibernate.Session;

import net.sf.jasperreports.view.JasperViewer;

/**
 * Apoio dos testes: abre a janela principal e clica os itens do menu; registra e fecha (como o
 * usuário, pelo fechar da janela) cada diálogo e visualizador de relatório que se abre.
 */
public class Apoio {

	/** Classe e textos de cada janela fechada, na ordem. */
	public static final List<String> abertas = new CopyOnWriteArrayList<>();
	/** Quando true, a pergunta é respondida com Sim. */
	public static volatile boolean responderSim;

	static {
		// Sees window events from every window in the JVM. Only openings of dialogs and report
		// viewers are recorded.
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			// The cast holds because the listener is registered with WINDOW_EVENT_MASK only.
			Window janela = ((WindowEvent) e).getWindow();
			if (e.getID() == WindowEvent.WINDOW_OPENED && (janela instanceof Dialog || janela instanceof JasperViewer)) {
				StringBuilder textos = new StringBuilder(janela.getClass().getSimpleName());
				// Labels are collected depth first, so their text appears in component order.
				componentes(janela).stream().filter(c -> c instanceof JLabel).forEach(c -> textos.append(" ").append(((JLabel) c).getText()));
				abertas.add(textos.toString());
				// The window is closed later on the event queue, after it has finished opening. A
				// modal dialog's own event loop still runs this.
				EventQueue.invokeLater(() -> fechar(janela));
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
	}

	private static List<Component> componentes(Container container) {
		List<Component> lista = new ArrayList<>();
		for (Component c : container.getComponents()) {
			lista.add(c);
			if (c instanceof Container) {
				lista.addAll(componentes((Container) c));
			}
		}
		return lista;
	}

	private static void fechar(Window janela) {
		// Clicking Sim disposes the dialog, so the closing event below is sent only when the
		// dialog is still showing.
		if (responderSim) {
			componentes(janela).stream().filter(c -> c instanceof AbstractButton && "Sim".equals(((AbstractButton) c).getText()))
					.forEach(c -> ((AbstractButton) c).doClick());
		}
		if (janela.isShowing()) {
			janela.dispatchEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSING));
		}
	}

	/** Clica o item do menu da janela principal, que se abre no primeiro clique, e espera a tarefa. */
	public static void clicar(String item) throws Exception {
		// The first call starts the program. The frame comes from invokeLater, and principal()
		// waits for the queue before it looks.
		if (principal() == null) {
			Principal.main(new String[0]);
		}
		// Cleared before the click, so each test sees only the windows its own click opened.
		abertas.clear();
		JFrame janela = principal();
		// Returns only after the clicked task has finished, since the task runs inside this event.
		EventQueue.invokeAndWait(() -> {
			for (Component menu : janela.getJMenuBar().getComponents()) {
				for (Component c : ((JMenu) menu).getMenuComponents()) {
					if (item.equals(((AbstractButton) c).getText())) {
						((AbstractButton) c).doClick();
					}
				}
			}
		});
	}

	private static JFrame principal() throws Exception {
		// An empty task that waits for events already queued, such as the frame that main creates.
		EventQueue.invokeAndWait(() -> {});
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof JFrame && frame.isShowing() && ((JFrame) frame).getJMenuBar() != null) {
				return (JFrame) frame;
			}
		}
		return null;
	}

	/** Grava as entidades numa transação e fecha a sessão, para a tarefa ler do banco. */
	public static void salvar(Object... entidades) {
		Session sessao = HibernateUtilLocal.getSessao();
		sessao.beginTransaction();
		for (Object entidade : entidades) {
			sessao.persist(entidade);
		}
		sessao.getTransaction().commit();
		// Closing the session drops the cached entities, so the task reads the rows back from the
		// database.
		HibernateUtilLocal.matarSessao();
	}

	/** Lê a entidade numa sessão nova. */
	public static <T> T ler(Class<T> classe, Long id) {
		// A fresh session, so the result comes from the database and not from the cache.
		HibernateUtilLocal.matarSessao();
		return HibernateUtilLocal.getSessao().find(classe, id);
	}

}
