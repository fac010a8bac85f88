/*
 * Maps a receivable in conta_receber: the amount owed, a discount, a received flag and the sale it
 * came from. The ContasReceber repository lists open rows by recebida = false and settles them by
 * setting the flag and merging.
 */
package br.com.galrivik.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "conta_receber")
public class ContaReceber implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The zeradas query compares this with 0.0, so only rows whose stored value is exactly zero
	 * match.
	 */
	private Double valorDevido;
	private Double valorDesconto;
	/**
	 * Começa false: a conta está em aberto até ser quitada.
	 */
	private Boolean recebida = false;
	private VendaCabecalho vendaCabecalho;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "valor_devido")
	public Double getValorDevido() {
		return valorDevido;
	}

	public void setValorDevido(Double valorDevido) {
		this.valorDevido = valorDevido;
	}

	@Column(name = "valor_desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "recebida")
	public Boolean getRecebida() {
		return recebida;
	}

	public void setRecebida(Boolean recebida) {
		this.recebida = recebida;
	}

	/**
	 * Many receivables may reference the same sale through venda_cabecalho_id, and from that sale
	 * its total and payment method are reached.
	 */
	@ManyToOne
	@JoinColumn(name = "venda_cabecalho_id")
	public VendaCabecalho getVendaCabecalho() {
		return vendaCabecalho;
	}

	public void setVendaCabecalho(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
	}

}
