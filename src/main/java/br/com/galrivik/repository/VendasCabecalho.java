/*
 * Looks up a sale header by id; find returns null when no row has that id.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

public class VendasCabecalho {

	public VendaCabecalho porId(Long id) {
		return HibernateUtilLocal.getSessao().find(VendaCabecalho.class, id);
	}

}
