/*
 * Maps one saida_notas row holding a registration date, links to Empresa, Transportador and
 * UnidadeFederativa, free-text motorista and placa, and a list of SaidaNotasSaida child rows. The
 * header drives its children's life cycle: persist, merge and delete cascade to them, and an item
 * removed from the list is deleted. The transportador mapping publishes nested paths so the query
 * finder can filter by the carrier's person, address and registration fields. Equality rests on
 * the sequence identifier, and an instance without one equals only itself.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "saida_notas")
@QueryClassFinder(name = "Saída de Notas")
@DinamycReportClass(name = "Saida Notas")
public class SaidaNotas implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Empresa empresa;
	private Transportador transportador;
	private String motorista;
	private String placa;
	private UnidadeFederativa unidadeFederativa;
	/**
	 * Starts as an empty ArrayList, so a new header can take items before it is saved.
	 */
	private List<SaidaNotasSaida> saidaNotasSaida = new ArrayList<>();

	@Id
	@Column(name = "ID_Saida_notas", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SAida_notas")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Id. Saida Notas")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Only the calendar day is stored; the query finder also offers it as a search field.
	 */
	@Column(name = "data_cadastro")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data de Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * A ManyToOne without a fetch setting is eager by JPA default, so loading a header also loads
	 * its Empresa, and likewise its Transportador and UnidadeFederativa.
	 */
	@ManyToOne
	@JoinColumn(name = "id_empresa")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_SAIDA_NOTAS_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@ManyToOne
	@JoinColumn(name = "id_transportadora")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "transportador.pessoa.identificador", name = "Identificador Pessoa"),
			@QueryFieldFinder(field = "transportador.pessoa.nome", name = "Nome", length = 60),
			@QueryFieldFinder(field = "transportador.identificador", name = "Identificador", length = 60),
			@QueryFieldFinder(field = "transportador.pessoa.pessoaContato", name = "Pessoa Contato", length = 60),
			@QueryFieldFinder(field = "transportador.pessoa.nomeFantasia", name = "Nome Fantasia", length = 60),
			@QueryFieldFinder(field = "transportador.pessoa.endereco.logradouro", name = "Logradouro", length = 40),
			@QueryFieldFinder(field = "transportador.pessoa.endereco.cidade.descricao", name = "Cidade", length = 40),
			@QueryFieldFinder(field = "transportador.pessoa.endereco.cep", name = "Cep", length = 8),
			@QueryFieldFinder(field = "transportador.pessoa.endereco.bairro", name = "Bairro", length = 40),
			@QueryFieldFinder(field = "transportador.pessoa.endereco.cidade.uf.sigla", name = "UF", length = 2),
			@QueryFieldFinder(field = "transportador.pessoa.endereco.complemento", name = "Complemento", length = 40),
			@QueryFieldFinder(field = "transportador.pessoa.complemento.cnpj", name = "CNPJ/CPF", length = 18),
			@QueryFieldFinder(field = "transportador.pessoa.complemento.inscEst", name = "Insc. Estadual", length = 18),
			@QueryFieldFinder(field = "transportador.pessoa.complemento.email", name = "Email", length = 80),
			@QueryFieldFinder(field = "transportador.pessoa.complemento.site", name = "Site", length = 80) })
	@DinamycReportMethods(name = "Transportador")
	@ForeignKey(name = "FK_SAIDA_NOTAS_TRANSPORTADORA")
	public Transportador getTransportador() {
		return transportador;
	}

	public void setTransportador(Transportador transportador) {
		this.transportador = transportador;
	}

	@DinamycReportMethods(name = "Motorista")
	@Column(name = "MOTORISTA", length = 60)
	public String getMotorista() {
		return motorista;
	}

	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motorista", name = "Motorista") })
	public void setMotorista(final String motorista) {
		this.motorista = motorista;
	}

	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "placa", name = "Placa") })
	@DinamycReportMethods(name = "Placa")
	@Column(name = "PLACA", length = 7)
	public String getPlaca() {
		return placa;
	}

	public void setPlaca(final String placa) {
		this.placa = placa;
	}

	@ManyToOne
	@JoinColumn(name = "id_uf")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFederativa.sigla", name = "UF"), })
	@DinamycReportMethods(name = "Unidade Federativa")
	@ForeignKey(name = "FK_SAIDA_NOTAS_UF")
	public UnidadeFederativa getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
		this.unidadeFederativa = unidadeFederativa;
	}

	/**
	 * The children own the foreign key through their saidaNotas property, so an item added here is
	 * stored under this header only if its saidaNotas is set to this instance as well. Cascade ALL
	 * with DELETE_ORPHAN saves, merges and deletes items with the header, and removing an item
	 * from the list deletes its row.
	 */
	@OneToMany(mappedBy = "saidaNotas", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade(value = { org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "Saida Notas Saida")
	public List<SaidaNotasSaida> getSaidaNotasSaida() {
		return saidaNotasSaida;
	}

	/**
	 * On a loaded header Hibernate tracks orphans on the collection it supplied; handing it a
	 * different list object loses that tracking and Hibernate raises an error at flush, which
	 * changing the existing list's contents avoids.
	 */
	public void setSaidaNotasSaida(List<SaidaNotasSaida> saidaNotasSaida) {
		this.saidaNotasSaida = saidaNotasSaida;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other)
			return true;
		if (!(other instanceof SaidaNotas))
			return false;
		SaidaNotas castOther = (SaidaNotas) other;

		// An argument without an id is never equal to another instance.
		if (castOther.getIdentificador() == null) {
			return false;
		}

		// The argument has an identifier by now; if this instance has none, EqualsBuilder compares
		// null with a value and returns false.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}
	
	@Override
	public int hashCode() {
		// Every unsaved header hashes to 629 (17*37), and the value changes once the sequence
		// assigns an identifier.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}
}
