package br.com.galrivik.util.jpa;

import org.hibernate.Session;

/**
 * Sessão de outro banco, que nada neste programa abre; matarSessao() fecha a que estiver aberta.
 */
public class HibernateUtilVelejarServidor {

	private static Session sessao;

	public static void matarSessao() {
		if (sessao != null && sessao.isOpen()) {
			sessao.close();
		}
		// Nulled even when already closed, so repeated calls do nothing more.
		sessao = null;
	}

}
