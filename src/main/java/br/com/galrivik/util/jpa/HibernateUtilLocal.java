package br.com.galrivik.util.jpa;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.hibernate.Session;

/**
 * A sessão do programa no PostgreSQL local, aberta no primeiro uso. As propriedades do sistema
 * (por exemplo javax.persistence.jdbc.url) sobrepõem as do persistence.xml.
 */
public class HibernateUtilLocal {

	private static EntityManagerFactory fabrica;
	private static Session sessao;

	public static Session getSessao() {
		if (fabrica == null) {
			// Built only once, so system properties set after the first call are ignored.
			fabrica = Persistence.createEntityManagerFactory("galrivik", System.getProperties());
		}
		// A closed session is replaced, so after matarSessao() the next call starts with an empty
		// cache.
		if (sessao == null || !sessao.isOpen()) {
			sessao = fabrica.createEntityManager().unwrap(Session.class);
		}
		return sessao;
	}

	public static void matarSessao() {
		if (sessao != null && sessao.isOpen()) {
			sessao.close();
		}
		sessao = null;
	}

}
