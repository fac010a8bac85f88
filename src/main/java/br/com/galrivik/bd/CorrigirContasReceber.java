/*
 * Batch repair routines for open accounts receivable. Each loads the open accounts through
 * ContasReceber. It compares each account with the sum of its linked Caixa entries, or with its
 * sale header. It then either settles the account without creating a cash entry or rewrites its
 * amount due. Changed accounts are collected into a list, printed as an A4 report, and counted in
 * a closing dialog. The variants differ only in the rule that decides and applies the change.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.VendasCabecalho;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class CorrigirContasReceber {

	/**
	 * Settles every account returned by zeradas() without a cash entry. The count is shown before
	 * the loop starts.
	 */
	public void corrigirZeradas() {
		
		ContasReceber cr = new ContasReceber();
		
		List<ContaReceber> contasZeradas = cr.zeradas();
		
		JOptionPane.showMessageDialog(null, "Numero de contas zeradas: " + contasZeradas.size());
		
		for (int i = 0; i < contasZeradas.size(); i++) {	
			cr.quitarSemGerarCaixa(contasZeradas.get(i));
		}
		
		JOptionPane.showMessageDialog(null, "Todas contas zeradas!");
	}	
	
	
	/**
	 * Sums the cash linked to each account. Cash above the amount due settles the account.
	 * Otherwise the due amount is reduced by the cash. For example, 100 due with 30 received
	 * becomes 70 due, and with 120 received the account is settled. When exactly 100 is received,
	 * the else branch runs and saves 0 due without settling.
	 */
	public void corrigirRecebidas() {
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		
		int corrigidas = 0;
		
		List<ContaReceber> listCorrigidas = new ArrayList<>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());
		
		for (int i = 0; i < contas.size(); i++) {
			
			List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));
			
			// A null cash list skips the account. An empty list gives a total of 0, which the > 0
			// test also skips.
			if(listCaixa != null) {
				
				Double totalCaixa = 0.0;
				
				for (int j = 0; j < listCaixa.size(); j++) {
					totalCaixa = totalCaixa + listCaixa.get(j).getValor();
				}
				
				// Defaulting a null discount to 0.0 keeps the discount usable as a number. The
				// variants below subtract it, and unboxing a null would throw.
				if(contas.get(i).getValorDesconto() == null) {
					contas.get(i).setValorDesconto(0.0);
				}
				
				if(totalCaixa > 0) {
					if(totalCaixa > contas.get(i).getValorDevido() ) {
						contasReceberes.quitarSemGerarCaixa(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas = corrigidas + 1;
					}else {
						contas.get(i).setValorDevido(contas.get(i).getValorDevido() - totalCaixa);
						contasReceberes.guardarSemConfirmação(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas = corrigidas + 1;
					}
				}	
			}
			
		}
		if(listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			// The report gets every changed account, even when the list is empty, and is laid out
			// by the named Jasper template.
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);
	}	
	
	/**
	 * Settles an account when its cash covers the amount due minus the discount, and never
	 * rewrites the due amount. For example, 100 due with a discount of 10 is settled by 90
	 * received and left alone at 89.99.
	 */
	public void corrigirRecebidas2() {
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		
		int corrigidas = 0;
		
		List<ContaReceber> listCorrigidas = new ArrayList<>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());
		
		for (int i = 0; i < contas.size(); i++) {
			
			List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));
			
			if(listCaixa != null) {
				
				Double totalCaixa = 0.0;
				
				for (int j = 0; j < listCaixa.size(); j++) {
					totalCaixa = totalCaixa + listCaixa.get(j).getValor();
				}
				
				if(contas.get(i).getValorDesconto() == null) {
					contas.get(i).setValorDesconto(0.0);
				}
				
				if(totalCaixa >= (contas.get(i).getValorDevido() - contas.get(i).getValorDesconto())) {
					
					contasReceberes.quitarSemGerarCaixa(contas.get(i));
					listCorrigidas.add(contas.get(i));
					corrigidas = corrigidas + 1;
					
				}	
			}
			
		}
		if(listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);
	}	
	
	
	/**
	 * Applies the same settle-when-covered rule as corrigirRecebidas2, line for line.
	 */
	public void corrigirRecebidasMesquita() {
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		
		int corrigidas = 0;
		
		List<ContaReceber> listCorrigidas = new ArrayList<>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());
		
		for (int i = 0; i < contas.size(); i++) {
			
			List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));
			
			if(listCaixa != null) {
				
				Double totalCaixa = 0.0;
				
				for (int j = 0; j < listCaixa.size(); j++) {
					totalCaixa = totalCaixa + listCaixa.get(j).getValor();
				}
				
				if(contas.get(i).getValorDesconto() == null) {
					contas.get(i).setValorDesconto(0.0);
				}
				
				if(totalCaixa >= (contas.get(i).getValorDevido() - contas.get(i).getValorDesconto())) {
					
					contasReceberes.quitarSemGerarCaixa(contas.get(i));
					listCorrigidas.add(contas.get(i));
					corrigidas = corrigidas + 1;
					
				}	
			}
			
		}
		if(listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);
	}	
	
	/**
	 * For accounts tied to a sale, overwrites the amount due with the sale's total wherever the
	 * two differ. The cash list only has to be non-null, and its amounts are not used.
	 */
	public void corrigirRecebidas3() {
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		VendasCabecalho vendasCabecalho  = new VendasCabecalho();
		
		int corrigidas = 0;
		
		List<ContaReceber> listCorrigidas = new ArrayList<>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());
		
		for (int i = 0; i < contas.size(); i++) {
		
			// Accounts without a sale header are skipped.
			if(contas.get(i).getVendaCabecalho() != null) {
				
				// The header is reloaded by id, so the comparison uses the stored sale total
				// rather than the copy attached to the account.
				VendaCabecalho vc = vendasCabecalho.porId(contas.get(i).getVendaCabecalho().getId());
				
				List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));
				
				if(listCaixa != null) {
					// The amounts are compared by value, so an equal amount is left alone.
					if (!vc.getValorTotal().equals(contas.get(i).getValorDevido())) {
						contas.get(i).setValorDevido(vc.getValorTotal());
						contasReceberes.guardarSemConfirmação(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas = corrigidas + 1;
					}
				}
				
			}	
				
		}
	
		if(listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);
		
	}	

	/**
	 * Treats each account as one installment of its sale and recomputes the amount due from the
	 * installment value and the cash already received.
	 */
	public void corrigirRecebidas4() {
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		VendasCabecalho vendasCabecalho  = new VendasCabecalho();
		
		int corrigidas = 0;
		
		List<ContaReceber> listCorrigidas = new ArrayList<>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());
		
		for (int i = 0; i < contas.size(); i++) {
		
			if(contas.get(i).getVendaCabecalho() != null) {
				
				VendaCabecalho vc = vendasCabecalho.porId(contas.get(i).getVendaCabecalho().getId());		
				
				// The installment is the sale total split evenly. For example, a total of 300 over
				// 3 installments gives 100.
				Double valorParcela = vc.getValorTotal() / vc.getFormaPagamento().getNumeroParcelas();
				List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));
				
				if(listCaixa != null) {
					
					Double totalCaixa = 0.0;
					
					for (int j = 0; j < listCaixa.size(); j++) {
						totalCaixa = totalCaixa + listCaixa.get(j).getValor();
					}
					
					// The amount due is reset so that amount due plus receipts equals one
					// installment. Example: a 100 installment with 30 received sets 70 due. The
					// right side is a primitive double, so this != compares values.
					if (valorParcela != contas.get(i).getValorDevido() + totalCaixa) {
						contas.get(i).setValorDevido(valorParcela - totalCaixa);
						contasReceberes.guardarSemConfirmação(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas = corrigidas + 1;
					}
				}else {
					if (!valorParcela.equals(contas.get(i).getValorDevido())) {
						contas.get(i).setValorDevido(valorParcela);
						contasReceberes.guardarSemConfirmação(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas = corrigidas + 1;
					}
				}
				
			}	
				
		}
	
		if(listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);
		
	}
	
	
	
}
