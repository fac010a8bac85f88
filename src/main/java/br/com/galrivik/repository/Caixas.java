/*
 * Lists the cash entries whose conta_receber_id matches the given receivable, through the shared
 * local session.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.util.List;

public class Caixas {

	public List<Caixa> buscarCaixaPorContaReceber(ContaReceber contaReceber) {
		return HibernateUtilLocal.getSessao().createQuery("from Caixa c where c.contaReceber = :conta", Caixa.class)
				.setParameter("conta", contaReceber).getResultList();
	}

}
