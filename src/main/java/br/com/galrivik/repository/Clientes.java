/*
 * Reads all clients, or saves one in its own transaction, through the shared local session.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.util.List;

import org.hibernate.Session;

public class Clientes {

	public List<Cliente> todosClientes() {
		return HibernateUtilLocal.getSessao().createQuery("from Cliente", Cliente.class).getResultList();
	}

	/**
	 * Salva numa transação, sem diálogo de confirmação.
	 */
	public void guardarSemConfirmacao(Cliente cliente) {
		Session sessao = HibernateUtilLocal.getSessao();
		sessao.beginTransaction();
		// merge copies the detached client's state into the session; the object passed in stays
		// detached.
		sessao.merge(cliente);
		sessao.getTransaction().commit();
	}

}
