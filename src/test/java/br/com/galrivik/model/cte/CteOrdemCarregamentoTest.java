/*
 * Checks that a CT-e header and a loading order can be saved and read back with their enums, XML
 * bytes, date and linked rows. The static company, state, cities and supplier are saved once for
 * the class and shared by both tests. The company is also set as the logged-in one, and both tests
 * expect the read-back records to point to it even though they never set it.
 */
package br.com.galrivik.model.cte;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.galrivik.Apoio;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class CteOrdemCarregamentoTest {

	private static Empresa empresa = new Empresa();
	private static Estado estado = new Estado();
	private static Cidade inicio = new Cidade();
	private static Cidade fim = new Cidade();
	private static Fornecedor remetente = new Fornecedor();
	/**
	 * A fixed instant makes the exact date comparison after the read repeatable.
	 */
	private static Date emissao = new Date(1700000000000L);

	@BeforeClass
	public static void cadastros() {
		Apoio.salvar(empresa, estado, inicio, fim, remetente);
		Logado.setEmpresa(empresa);
	}

	@Test
	public void cteGravaELeComEnumsXmlERelacoes() {
		MdfeCabecalho mdfe = new MdfeCabecalho();
		CteCabecalho cte = new CteCabecalho();
		cte.setUfInicio(estado);
		cte.setUfFim(estado);
		cte.setCidadeInicio(inicio);
		cte.setCidadeFim(fim);
		cte.setFornecedor(remetente);
		cte.setDhemi(emissao);
		cte.setUnidadeCte(UnidadeCte.TON);
		cte.setTomador(Tomador.DESTINATARIO);
		cte.setXml("<cte/>".getBytes());
		cte.setMdfe(mdfe);
		// The MDF-e is saved before the CT-e that refers to it.
		Apoio.salvar(mdfe, cte);

		CteCabecalho lido = Apoio.ler(CteCabecalho.class, cte.getId());
		assertEquals(UnidadeCte.TON, lido.getUnidadeCte());
		assertEquals(Tomador.DESTINATARIO, lido.getTomador());
		assertArrayEquals("<cte/>".getBytes(), lido.getXml());
		// A plain Date is rebuilt from milliseconds, so the comparison doesn't depend on which
		// date type the mapping returns.
		assertEquals(emissao, new Date(lido.getDhemi().getTime()));
		assertEquals(mdfe.getId(), lido.getMdfe().getId());
		assertEquals(fim.getId(), lido.getCidadeFim().getId());
		assertEquals(remetente.getId(), lido.getFornecedor().getId());
		assertEquals(empresa.getId(), lido.getEmpresa().getId());
		// Series is never set, so the test expects it to default to 1.
		assertEquals(1, lido.getSerie().intValue());
		// The emission type is read from the raw column, so this checks the value stored in the
		// table: the text "1", also never set.
		assertEquals("1", HibernateUtilLocal.getSessao()
				.createNativeQuery("select tipo_emissao from cte_cabecalho where id = :id").setParameter("id", cte.getId()).getSingleResult());
	}

	@Test
	public void ordemCarregamentoGravaELeComVeiculos() {
		Veiculo cavalo = new Veiculo();
		Veiculo carreta = new Veiculo();
		OrdemCarregamento ordem = new OrdemCarregamento();
		ordem.setUfInicio(estado);
		ordem.setUfFim(estado);
		ordem.setCidadeInicio(inicio);
		ordem.setCidadeFim(fim);
		ordem.setFornecedorOrigem(remetente);
		ordem.setDhemi(emissao);
		ordem.setVeiculo(cavalo);
		ordem.setVeiculoCarreta(carreta);
		ordem.setNomeCondutor("João");
		// Both vehicles are saved before the order that refers to them.
		Apoio.salvar(cavalo, carreta, ordem);

		OrdemCarregamento lida = Apoio.ler(OrdemCarregamento.class, ordem.getId());
		assertEquals(cavalo.getId(), lida.getVeiculo().getId());
		assertEquals(carreta.getId(), lida.getVeiculoCarreta().getId());
		assertEquals(inicio.getId(), lida.getCidadeInicio().getId());
		assertEquals(empresa.getId(), lida.getEmpresa().getId());
		// The accented name checks that non-ASCII text survives the round trip.
		assertEquals("João", lida.getNomeCondutor());
		// The sync flag is never set and must read back as false.
		assertEquals(false, lida.getSinc());
	}

}
