package br.com.galrivik.repository;

import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.util.List;

import org.hibernate.Session;

public class ContasReceber {

	/**
	 * As contas em aberto.
	 */
	public List<ContaReceber> aReceber() {
		// Rows where recebida is null are not matched, because null = false is not true in SQL.
		return HibernateUtilLocal.getSessao()
				.createQuery("from ContaReceber c where c.recebida = :recebida order by c.id", ContaReceber.class)
				.setParameter("recebida", false).getResultList();
	}

	/**
	 * As contas em aberto cujo valor devido é zero.
	 */
	public List<ContaReceber> zeradas() {
		// Exact equality on a Double column, so only a stored 0.0 matches.
		return HibernateUtilLocal.getSessao()
				.createQuery("from ContaReceber c where c.recebida = :recebida and c.valorDevido = :zero order by c.id", ContaReceber.class)
				.setParameter("recebida", false).setParameter("zero", 0.0).getResultList();
	}

	/**
	 * Marca a conta como recebida sem lançar nada no caixa.
	 */
	public void quitarSemGerarCaixa(ContaReceber contaReceber) {
		// The flag changes on the caller's object before saving, so it reads as received even if
		// the save throws.
		contaReceber.setRecebida(true);
		guardarSemConfirmação(contaReceber);
	}

	/**
	 * Salva numa transação, sem diálogo de confirmação.
	 */
	public void guardarSemConfirmação(ContaReceber contaReceber) {
		Session sessao = HibernateUtilLocal.getSessao();
		sessao.beginTransaction();
		// merge returns a managed copy, and the object passed in stays detached.
		sessao.merge(contaReceber);
		sessao.getTransaction().commit();
	}

}
