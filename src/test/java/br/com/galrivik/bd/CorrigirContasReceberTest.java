/*
 * Tests the accounts-receivable correction actions against the database. Before each test, all
 * rows of the four related tables are removed, so the counts in the report depend only on that
 * test's fixtures. Each test builds accounts, payments and sales with the helpers, saves them
 * through Apoio, triggers one action by its label, and rereads the accounts by id. Most actions
 * also open a report, which is checked through the last two entries of Apoio.abertas.
 */
package br.com.galrivik.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.galrivik.Apoio;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import org.hibernate.Session;
import org.junit.Before;
import org.junit.Test;

public class CorrigirContasReceberTest {

	/**
	 * Runs before each test so rows left by earlier tests don't change what an action finds or
	 * counts.
	 */
	@Before
	public void limpar() {
		Session sessao = HibernateUtilLocal.getSessao();
		sessao.beginTransaction();
		// Tables are cleared from the referencing side first: payments point to accounts, accounts
		// to sales, and sales to payment methods. Deleting them in another order could be blocked
		// by foreign keys.
		for (String entidade : new String[] { "Caixa", "ContaReceber", "VendaCabecalho", "FormaPagamento" }) {
			sessao.createQuery("delete from " + entidade).executeUpdate();
		}
		sessao.getTransaction().commit();
		// Closes the cleanup session so the test works with a fresh one.
		HibernateUtilLocal.matarSessao();
	}

	private ContaReceber conta(Double valorDevido, Double valorDesconto, VendaCabecalho venda) {
		ContaReceber conta = new ContaReceber();
		conta.setValorDevido(valorDevido);
		conta.setValorDesconto(valorDesconto);
		conta.setVendaCabecalho(venda);
		return conta;
	}

	/**
	 * A payment is linked to one account. An account's paid total is the sum of all its payments.
	 */
	private Caixa caixa(ContaReceber conta, Double valor) {
		Caixa caixa = new Caixa();
		caixa.setContaReceber(conta);
		caixa.setValor(valor);
		return caixa;
	}

	/**
	 * Only the payment method is saved here. The caller must save the returned sale before any
	 * account that refers to it.
	 */
	private VendaCabecalho venda(Double valorTotal, Integer numeroParcelas) {
		FormaPagamento forma = new FormaPagamento();
		forma.setNumeroParcelas(numeroParcelas);
		Apoio.salvar(forma);
		VendaCabecalho venda = new VendaCabecalho();
		venda.setValorTotal(valorTotal);
		venda.setFormaPagamento(forma);
		return venda;
	}

	private ContaReceber ler(ContaReceber conta) {
		return Apoio.ler(ContaReceber.class, conta.getId());
	}

	/**
	 * The second-to-last entry must be the report viewer and the last must hold the total. The
	 * trailing space stops an expected 3 from matching 30.
	 */
	private void assertRelatorioComTotal(int corrigidas) {
		assertTrue(Apoio.abertas.toString(), Apoio.abertas.get(Apoio.abertas.size() - 2).startsWith("JasperViewer"));
		assertTrue(Apoio.abertas.toString(), Apoio.abertas.get(Apoio.abertas.size() - 1).contains("Total de contas corrigidas: " + corrigidas + " "));
	}

	@Test
	public void corrigirZeradasQuitaSoAsZeradas() throws Exception {
		ContaReceber zerada = conta(0.0, null, null);
		ContaReceber devendo = conta(10.0, null, null);
		Apoio.salvar(zerada, devendo);

		Apoio.clicar("Corrigir zeradas");

		assertEquals(true, ler(zerada).getRecebida());
		assertEquals(false, ler(devendo).getRecebida());
	}

	@Test
	public void corrigirRecebidasQuitaOuDescontaOCaixa() throws Exception {
		ContaReceber parcial = conta(100.0, null, null);
		ContaReceber paga = conta(50.0, null, null);
		ContaReceber igual = conta(30.0, null, null);
		ContaReceber semCaixa = conta(20.0, null, null);
		// Worked cases: partial owes 100 and paid 40, so it should owe 60 and stay open. Paid owes
		// 50 and paid 30+30=60, so it becomes received. Equal owes 30 and paid 30, so it should
		// owe 0 but stay not received. No-payment keeps owing 20. The report should count 3.
		Apoio.salvar(parcial, paga, igual, semCaixa, caixa(parcial, 40.0), caixa(paga, 30.0), caixa(paga, 30.0), caixa(igual, 30.0));

		Apoio.clicar("Corrigir recebidas");

		assertEquals(60.0, ler(parcial).getValorDevido(), 0.001);
		assertEquals(false, ler(parcial).getRecebida());
		assertEquals(true, ler(paga).getRecebida());
		assertEquals(0.0, ler(igual).getValorDevido(), 0.001);
		assertEquals(false, ler(igual).getRecebida());
		assertEquals(20.0, ler(semCaixa).getValorDevido(), 0.001);
		assertRelatorioComTotal(3);
	}

	@Test
	public void corrigirRecebidas2QuitaQuandoOCaixaCobreODevidoMenosDesconto() throws Exception {
		ContaReceber comDesconto = conta(100.0, 10.0, null);
		ContaReceber semDesconto = conta(100.0, null, null);
		// Worked case: 100 owed minus a 10 discount is 90, which the 90 paid covers. Without the
		// discount, 90 is short of 100.
		Apoio.salvar(comDesconto, semDesconto, caixa(comDesconto, 90.0), caixa(semDesconto, 90.0));

		Apoio.clicar("Corrigir recebidas 2");

		assertEquals(true, ler(comDesconto).getRecebida());
		assertEquals(false, ler(semDesconto).getRecebida());
		assertRelatorioComTotal(1);
	}

	@Test
	public void corrigirRecebidasMesquitaQuitaAsCobertasPeloCaixa() throws Exception {
		ContaReceber paga = conta(50.0, null, null);
		Apoio.salvar(paga, caixa(paga, 50.0));

		Apoio.clicar("Corrigir recebidas Mesquita");

		assertEquals(true, ler(paga).getRecebida());
		assertRelatorioComTotal(1);
	}

	@Test
	public void corrigirRecebidas3UsaOTotalDaVendaEDeixaOsIguais() throws Exception {
		// Worked case: the account owing 100 on a sale of 120 in one installment is set to 120.
		// The account owing 80 on a sale of 80 already matches and is left out of the count.
		VendaCabecalho venda = venda(120.0, 1);
		VendaCabecalho vendaIgual = venda(80.0, 1);
		ContaReceber diferente = conta(100.0, null, venda);
		ContaReceber igual = conta(80.0, null, vendaIgual);
		Apoio.salvar(venda, vendaIgual, diferente, igual);

		Apoio.clicar("Corrigir recebidas 3");

		assertEquals(120.0, ler(diferente).getValorDevido(), 0.001);
		assertRelatorioComTotal(1);
	}

	@Test
	public void corrigirRecebidas4AcertaAParcelaMenosOCaixa() throws Exception {
		VendaCabecalho venda = venda(300.0, 3);
		ContaReceber comCaixa = conta(90.0, null, venda);
		ContaReceber certa = conta(100.0, null, venda);
		// Worked case: 300 over 3 installments is 100 each; minus the 30 paid gives 70. The
		// account already at 100 with no payment is not counted.
		Apoio.salvar(venda, comCaixa, certa, caixa(comCaixa, 30.0));

		Apoio.clicar("Corrigir recebidas 4");

		assertEquals(70.0, ler(comCaixa).getValorDevido(), 0.001);
		assertRelatorioComTotal(1);
	}

}
