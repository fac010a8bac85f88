/*
 * Persists a loading order in ordem_carregamento through JPA. It uses the same route, issue
 * timestamp, freight and cargo columns as the CTe header, and adds an origin and a destination
 * party, a vehicle, a carreta vehicle, and the driver's name and cpfCondutor. It has no key,
 * protocol, series, MDF-e link or XML, and autorizada is its only status column. Mapping uses
 * property access through the annotated getters. Field initializers set the sync flag to false,
 * and the owning company comes from Logado when an instance is constructed.
 */
package br.com.galrivik.model.cte;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.security.Logado;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ordem_carregamento")
public class OrdemCarregamento implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Boolean autorizada;
	private Cidade cidadeInicio;
	private Estado ufInicio;
	private Cidade cidadeFim;
	private Estado ufFim;
	private Date dhemi;
	private Fornecedor fornecedorOrigem;
	private Fornecedor fornecedorDestinatario;
	private Veiculo veiculo;
	private Veiculo veiculoCarreta;
	private String nomeCondutor;
	private String cpfCondutor;
	private Double valorTotalServico;
	private Double valorReceber;
	private Double valorComponente;
	private String nomeComponente;
	private Double valorTotalCarga;
	private String nomeProdutoPredominante;
	private String tipoMedida;
	private Double quantidadeCarga;
	private String obs;
	private Boolean sinc = false; // Sincronizacao 
	private Long idSinc; // Sincronizacao
	/**
	 * This initializer runs on every construction, including when the provider builds an instance
	 * to load a row. In that case setEmpresa overwrites it with the stored company.
	 */
	private Empresa empresa = Logado.getEmpresa();

	public OrdemCarregamento() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The default false applies only to generated DDL. The field itself starts null on a new
	 * instance.
	 */
	@Column(name = "autorizada", columnDefinition="boolean default false")
	public Boolean getAutorizada() {
		return autorizada;
	}

	public void setAutorizada(Boolean autorizada) {
		this.autorizada = autorizada;
	}

	/**
	 * The four route associations have NOT NULL join columns and load eagerly by default, so each
	 * order fetches its cities and states with it.
	 */
	@ManyToOne
	@JoinColumn(name = "uf_inicio_id", nullable = false)
	public Estado getUfInicio() {
		return ufInicio;
	}

	public void setUfInicio(Estado ufInicio) {
		this.ufInicio = ufInicio;
	}

	@ManyToOne
	@JoinColumn(name = "cidade_inicio_id", nullable = false)
	public Cidade getCidadeInicio() {
		return cidadeInicio;
	}

	public void setCidadeInicio(Cidade cidadeInicio) {
		this.cidadeInicio = cidadeInicio;
	}

	@ManyToOne
	@JoinColumn(name = "cidade_fim_id", nullable = false)
	public Cidade getCidadeFim() {
		return cidadeFim;
	}

	public void setCidadeFim(Cidade cidadeFim) {
		this.cidadeFim = cidadeFim;
	}

	@ManyToOne
	@JoinColumn(name = "uf_fim_id", nullable = false)
	public Estado getUfFim() {
		return ufFim;
	}

	public void setUfFim(Estado ufFim) {
		this.ufFim = ufFim;
	}

	/**
	 * Date and time are both kept, and the NOT NULL column means dhemi must be set before saving.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_emissao", nullable = false)
	public Date getDhemi() {
		return dhemi;
	}

	public void setDhemi(Date dhemi) {
		this.dhemi = dhemi;
	}

	@Column(name = "obs", columnDefinition = "text")
	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	/**
	 * The origin party is required and the destination party is optional. Both reference the
	 * Fornecedor entity through their own join columns.
	 */
	@ManyToOne
	@JoinColumn(name = "fornecedor_origem_id", nullable = false)
	public Fornecedor getFornecedorOrigem() {
		return fornecedorOrigem;
	}

	public void setFornecedorOrigem(Fornecedor fornecedorOrigem) {
		this.fornecedorOrigem = fornecedorOrigem;
	}

	@ManyToOne
	@JoinColumn(name = "fornecedor_destinatario_id")
	public Fornecedor getFornecedorDestinatario() {
		return fornecedorDestinatario;
	}

	public void setFornecedorDestinatario(Fornecedor fornecedorDestinatario) {
		this.fornecedorDestinatario = fornecedorDestinatario;
	}

	/**
	 * Both vehicle links are nullable and point at the Veiculo entity, so an order may be saved
	 * with neither, either or both. They load eagerly with the order.
	 */
	@ManyToOne
	@JoinColumn(name = "veiculo_id")
	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}

	@ManyToOne
	@JoinColumn(name = "veiculo_carreta_id")
	public Veiculo getVeiculoCarreta() {
		return veiculoCarreta;
	}

	public void setVeiculoCarreta(Veiculo veiculoCarreta) {
		this.veiculoCarreta = veiculoCarreta;
	}

	/**
	 * The driver columns give no length, so the JPA default length of 255 applies to the generated
	 * schema.
	 */
	@Column(name = "nome_condutor")
	public String getNomeCondutor() {
		return nomeCondutor;
	}

	public void setNomeCondutor(String nomeCondutor) {
		this.nomeCondutor = nomeCondutor;
	}

	@Column(name = "cpf_condutor")
	public String getCpfCondutor() {
		return cpfCondutor;
	}

	public void setCpfCondutor(String cpfCondutor) {
		this.cpfCondutor = cpfCondutor;
	}

	@Column(name = "valor_total_servico", precision = 11, scale = 3)
	public Double getValorTotalServico() {
		return valorTotalServico;
	}

	public void setValorTotalServico(Double valorTotalServico) {
		this.valorTotalServico = valorTotalServico;
	}

	@Column(name = "valor_receber", precision = 11, scale = 3)
	public Double getValorReceber() {
		return valorReceber;
	}

	public void setValorReceber(Double valorReceber) {
		this.valorReceber = valorReceber;
	}

	@Column(name = "valor_componente", precision = 11, scale = 3)
	public Double getValorComponente() {
		return valorComponente;
	}

	public void setValorComponente(Double valorComponente) {
		this.valorComponente = valorComponente;
	}

	@Column(name = "nome_componente", length = 80)
	public String getNomeComponente() {
		return nomeComponente;
	}

	public void setNomeComponente(String nomeComponente) {
		this.nomeComponente = nomeComponente;
	}

	@Column(name = "valor_total_carga", precision = 11, scale = 3)
	public Double getValorTotalCarga() {
		return valorTotalCarga;
	}

	public void setValorTotalCarga(Double valorTotalCarga) {
		this.valorTotalCarga = valorTotalCarga;
	}

	@Column(name = "nome_produto_predominante", length = 40)
	public String getNomeProdutoPredominante() {
		return nomeProdutoPredominante;
	}

	public void setNomeProdutoPredominante(String nomeProdutoPredominante) {
		this.nomeProdutoPredominante = nomeProdutoPredominante;
	}

	/**
	 * tipoMedida is free text limited to 30 characters. Unlike the CTe header, this entity stores
	 * no unit enum beside it.
	 */
	@Column(name = "tipo_medida", length = 30)
	public String getTipoMedida() {
		return tipoMedida;
	}

	public void setTipoMedida(String tipoMedida) {
		this.tipoMedida = tipoMedida;
	}

	@Column(name = "quantidade_carga", precision = 11, scale = 3)
	public Double getQuantidadeCarga() {
		return quantidadeCarga;
	}

	public void setQuantidadeCarga(Double quantidadeCarga) {
		this.quantidadeCarga = quantidadeCarga;
	}

	/**
	 * sinc starts false on new instances, while autorizada starts null.
	 */
	@Column(name = "sinc", columnDefinition = "boolean default false")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	@Column(name = "id_sinc", length = 100)
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
	}

	/**
	 * The company is required and loaded lazily, so reading its fields needs an open persistence
	 * context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id", nullable = false)
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

}
