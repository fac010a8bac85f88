/*
 * Tests three client correction actions against the database. Each test saves fixtures with
 * Apoio.salvar, calls Apoio.clicar with the action's label, and rereads the saved rows by id with
 * Apoio.ler to check what changed.
 */
package br.com.galrivik.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.galrivik.Apoio;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Estado;

import org.junit.Test;

public class CorrigirClientesTest {

	/**
	 * Builds an unsaved client with only the three fields the tests vary; the city here is a
	 * free-text name, not a link to a city row.
	 */
	private Cliente cliente(String razaoSocial, Boolean geral, String cidade) {
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial(razaoSocial);
		cliente.setGeral(geral);
		cliente.setCidade(cidade);
		return cliente;
	}

	@Test
	public void clientesGeralNullGravaFalseSoNosNulos() throws Exception {
		Cliente nulo = cliente("Nulo", null, null);
		Cliente geral = cliente("Geral", true, null);
		Apoio.salvar(nulo, geral);

		Apoio.clicar("Geral nulo");

		assertEquals(false, Apoio.ler(Cliente.class, nulo.getId()).getGeral());
		assertEquals(true, Apoio.ler(Cliente.class, geral.getId()).getGeral());
	}

	@Test
	public void removerCaracteresEstranhosTrocaControlesPorInterrogacao() throws Exception {
		// The tab in the name and the newline in the note are both expected to become '?', while
		// the accented é is kept.
		Cliente cliente = cliente("Ana\tSilva", false, null);
		cliente.setObservacao("linha\nnova é mantida");
		Apoio.salvar(cliente);

		Apoio.clicar("Remover caracteres estranhos");

		Cliente lido = Apoio.ler(Cliente.class, cliente.getId());
		assertEquals("Ana?Silva", lido.getRazaoSocial());
		assertEquals("linha?nova é mantida", lido.getObservacao());
		// A field that was null before the action must still be null afterwards.
		assertNull(lido.getFantasia());
	}

	@Test
	public void corrigirCidadeMigracaoLigaAPrimeiraCidadeDeMesmoNome() throws Exception {
		// Two cities share the same name, and only the first has a state, so the test can tell
		// which one was linked.
		Estado estado = new Estado();
		Cidade primeira = new Cidade();
		primeira.setNome("Maringá");
		primeira.setId_estado(estado);
		Cidade segunda = new Cidade();
		segunda.setNome("Maringá");
		Cliente migrado = cliente("Migrado", false, "Maringá");
		// This name matches no saved city, so it checks the case where nothing can be linked.
		Cliente semCidade = cliente("Sem cidade", false, "Lugar Nenhum");
		Apoio.salvar(estado, primeira, segunda, migrado, semCidade);

		Apoio.clicar("Corrigir cidade da migração");

		Cliente lido = Apoio.ler(Cliente.class, migrado.getId());
		// The client must be linked to the first city, not the second one with the same name.
		assertEquals(primeira.getId(), lido.getCidadeId().getId());
		// The client's state is expected to come from the linked city.
		assertEquals(estado.getId(), lido.getEstado().getId());
		assertNull(Apoio.ler(Cliente.class, semCidade.getId()).getCidadeId());
	}

}
