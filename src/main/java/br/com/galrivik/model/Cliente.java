/*
 * Maps the cliente table as a plain JPA entity with property access, since the mapping annotations
 * sit on the getters. The city appears twice: as free text in the cidade column and as a Cidade
 * link in id_cidade. The state links to Estado through id_estado. Clientes reads every row and
 * saves changes with merge, so a detached Cliente edited in memory is written back as a whole.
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

/**
 * Property access: Hibernate reads and writes through these getters and setters rather than the
 * fields, so each getter's name is the property name used in queries.
 */
@Entity
@Table(name = "cliente")
public class Cliente implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Boxed Boolean, so a row may hold null here as well as true or false.
	 */
	private Boolean geral;
	private String razaoSocial;
	private String fantasia;
	private String bairro;
	private String complemento;
	private String email;
	private String endereco;
	private String enderecoNumero;
	private String localizacao;
	private String nomeMae;
	private String nomePai;
	private String observacao;
	/**
	 * Free-text city name, kept apart from cidadeId; nothing in this class keeps the two in step.
	 */
	private String cidade;
	private Cidade cidadeId;
	private Estado estado;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "geral")
	public Boolean getGeral() {
		return geral;
	}

	public void setGeral(Boolean geral) {
		this.geral = geral;
	}

	@Column(name = "razao_social")
	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	@Column(name = "fantasia")
	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	@Column(name = "bairro")
	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	@Column(name = "complemento")
	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	@Column(name = "email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "endereco")
	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	@Column(name = "endereco_numero")
	public String getEnderecoNumero() {
		return enderecoNumero;
	}

	public void setEnderecoNumero(String enderecoNumero) {
		this.enderecoNumero = enderecoNumero;
	}

	@Column(name = "localizacao")
	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	@Column(name = "nome_mae")
	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}

	@Column(name = "nome_pai")
	public String getNomePai() {
		return nomePai;
	}

	public void setNomePai(String nomePai) {
		this.nomePai = nomePai;
	}

	@Column(name = "observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "cidade")
	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	/**
	 * Points at a Cidade row through id_cidade; it is null when the client has no linked city.
	 */
	@ManyToOne
	@JoinColumn(name = "id_cidade")
	public Cidade getCidadeId() {
		return cidadeId;
	}

	public void setCidadeId(Cidade cidadeId) {
		this.cidadeId = cidadeId;
	}

	/**
	 * Uses the column name id_estado, the same name Cidade uses for its own state link, but here
	 * in the cliente table.
	 */
	@ManyToOne
	@JoinColumn(name = "id_estado")
	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

}
