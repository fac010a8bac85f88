/*
 * Batch repair routines over every stored client. Each one loads all clients from the Clientes
 * repository, changes fields in memory, and saves each changed client with guardarSemConfirmacao.
 * One defaults a null "geral" flag to false. One passes the free-text fields through
 * sanitizeForDatabase. One links clients with no city id to the first city whose name matches
 * their city text, along with that city's state.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class CorrigirClientes {
	
	/**
	 * Shared by clientesGeralNull and removerCaracteresEstranhos; corrigirCidadeMigracao creates
	 * its own.
	 */
	private Clientes clientes = new Clientes();
	
	public void clientesGeralNull (){
		List<Cliente> listaClientes = clientes.todosClientes();
		for (int i = 0; i < listaClientes.size(); i++) {
			// Only clients whose flag is null are saved, so a client already set to true or false
			// is never written.
			if(listaClientes.get(i).getGeral() == null) {
				listaClientes.get(i).setGeral(false);
				clientes.guardarSemConfirmacao(listaClientes.get(i));
			}	
		}
	}
	
	public void removerCaracteresEstranhos() {
		
		List<Cliente> clienteList = new ArrayList<>();
		
		clienteList = clientes.todosClientes();
		
		if(clienteList != null ) {
			
			for (int i = 0; i < clienteList.size(); i++) {
				
				// Every client is saved after this block, even when no field changed. Null fields
				// stay null because sanitizeForDatabase returns null for null input.
				clienteList.get(i).setRazaoSocial(sanitizeForDatabase(clienteList.get(i).getRazaoSocial()));
				clienteList.get(i).setFantasia(sanitizeForDatabase(clienteList.get(i).getFantasia()));
				clienteList.get(i).setBairro(sanitizeForDatabase(clienteList.get(i).getBairro()));
				clienteList.get(i).setComplemento(sanitizeForDatabase(clienteList.get(i).getComplemento()));
				clienteList.get(i).setEmail(sanitizeForDatabase(clienteList.get(i).getEmail()));
				clienteList.get(i).setEndereco(sanitizeForDatabase(clienteList.get(i).getEndereco()));
				clienteList.get(i).setEnderecoNumero(sanitizeForDatabase(clienteList.get(i).getEnderecoNumero()));
				clienteList.get(i).setLocalizacao(sanitizeForDatabase(clienteList.get(i).getLocalizacao()));
				clienteList.get(i).setNomeMae(sanitizeForDatabase(clienteList.get(i).getNomeMae()));
				clienteList.get(i).setNomePai(sanitizeForDatabase(clienteList.get(i).getNomePai()));
				clienteList.get(i).setObservacao(sanitizeForDatabase(clienteList.get(i).getObservacao()));
				
				clientes.guardarSemConfirmacao(clienteList.get(i));
				
			}
			
		}
		
	}
	
	public void corrigirCidadeMigracao() {
		JOptionPane.showMessageDialog(null, "Migrando cidades!");
		Clientes clientes = new Clientes();
		Cidades cidades = new Cidades();
		List<Cliente> listaClientes = clientes.todosClientes();
		for (int i = 0; i < listaClientes.size(); i++) {
			// Clients that already have a city id are skipped, so running this again only touches
			// clients that are still unlinked.
			if(listaClientes.get(i).getCidadeId() == null) {
				List<Cidade>listaCidades = cidades.porNome(listaClientes.get(i).getCidade());
				// When the name matches no city, the client is left unsaved. When it matches
				// several cities, the first one in the returned list wins.
				if(listaCidades != null && listaCidades.size() > 0) {
					listaClientes.get(i).setCidadeId(listaCidades.get(0));
					listaClientes.get(i).setEstado(listaCidades.get(0).getId_estado());
					clientes.guardarSemConfirmacao(listaClientes.get(i));
				}
			}	
		}
	}
	
	/**
	 * Builds a copy of the input with one output char per input char. For example, "Ação\t1"
	 * becomes "Ação?1": the tab (9) is below 32, and ç is at or above 128 and not a control char.
	 * DEL (127) and the C1 controls from 128 to 159 also become '?'. A surrogate pair becomes
	 * "??".
	 */
	public static String sanitizeForDatabase(String input) {

        if (input == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        for (char c : input.toCharArray()) {

            // Permitir caracteres ASCII imprimíveis...
            if ((c >= 32) && (c < 127)) {
    
                sb.append(c);

            } else if ((c >= 128)

                    // ... exceto caracteres de controle
                    && !Character.isISOControl(c)

                    // ... e surrogates
                    && !Character.isSurrogate(c)) {

                sb.append(c);

            } else {

                sb.append('?');
            }

        }
        return sb.toString();
    }	
	
}
