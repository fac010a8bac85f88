/*
 * Returns the cities whose name equals the argument exactly, ordered by id, so rows with duplicate
 * names come back lowest id first.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.util.List;

public class Cidades {

	public List<Cidade> porNome(String nome) {
		return HibernateUtilLocal.getSessao().createQuery("from Cidade c where c.nome = :nome order by c.id", Cidade.class)
				.setParameter("nome", nome).getResultList();
	}

}
