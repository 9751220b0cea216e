/*
 * Maps one LANCAMENTO_EVENTO_COOPERADO row to a JPA entity read through its annotated getters. It
 * is tied lazily to a CondicoesPagamento, a Cooperado, an Empresa, an EventoCooperado and the
 * Pessoa in pessoaTerceiros. It also carries the titulos collection: the Titulo side holds the
 * foreign key, while every JPA operation cascades from this record to each listed Titulo. Equality
 * and hashing use only the generated id.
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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "LANCAMENTO_EVENTO_COOPERADO")
@DinamycReportClass(name = "Lancamento Evento Cooperado")
@QueryClassFinder(name = "Lancamento Evento Cooperado")
public class LancamentoEventoCooperado implements Serializable {

	/**
	 * Null until assigned from GEN_LANCAMENTO_EVENTO_COOPERADO on persist.
	 */
	private Long identificador;
	private CondicoesPagamento condicoesPagamento;
	private Cooperado cooperado;
	private Date dataCadastro;
	private Date dataMovimento;
	private Empresa empresa;
	private EventoCooperado eventoCooperado;
	/**
	 * Free text up to 100 characters; the class neither parses it nor checks it against the size
	 * of titulos.
	 */
	private String parcelas;
	private Pessoa pessoaTerceiros;
	/**
	 * Stored as given; nothing here sums titulos into it or checks it against them.
	 */
	private Double valorOperacao;
	/**
	 * Starts as an empty ArrayList so a new record can take Titulo entries at once, and getTitulos
	 * returns null only after setTitulos(null). On load, the provider supplies its own collection
	 * through setTitulos.
	 */
	private List<Titulo> titulos = new ArrayList<Titulo>();

	@Id
	@Column(name = "ID_LANCAMENTO_EVENTO_COOPERADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANCAMENTO_EVENTO_COOPERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so reading the returned object's fields needs an open persistence context. The finder
	 * filters by condicoesPagamento.identificador.
	 */
	@ManyToOne(targetEntity = CondicoesPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicoesPagamento.identificador", name = "Condicoes Pagamento") })
	@DinamycReportMethods(name = "Condicoes Pagamento")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
	}

	@ManyToOne(targetEntity = Cooperado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COOPERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cooperado.identificador", name = "Cooperado") })
	@DinamycReportMethods(name = "Cooperado")
	public Cooperado getCooperado() {
		return cooperado;
	}

	public void setCooperado(Cooperado cooperado) {
		this.cooperado = cooperado;
	}

	/**
	 * TemporalType.DATE keeps only the day, here and in dataMovimento, so a time part is lost on
	 * reload.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_MOVIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataMovimento", name = "Data Movimento") })
	@DinamycReportMethods(name = "Data Movimento")
	public Date getDataMovimento() {
		return dataMovimento;
	}

	public void setDataMovimento(Date dataMovimento) {
		this.dataMovimento = dataMovimento;
	}

	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@ManyToOne(targetEntity = EventoCooperado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_COOPERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoCooperado.identificador", name = "Evento Cooperado") })
	@DinamycReportMethods(name = "Evento Cooperado")
	public EventoCooperado getEventoCooperado() {
		return eventoCooperado;
	}

	public void setEventoCooperado(EventoCooperado eventoCooperado) {
		this.eventoCooperado = eventoCooperado;
	}

	@Column(name = "PARCELAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelas", name = "Parcelas") })
	@DinamycReportMethods(name = "Parcelas")
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	/**
	 * The Java name differs from the target type: this points at a Pessoa through
	 * ID_PESSOA_TERCEIROS and loads lazily like the other links.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaTerceiros.identificador", name = "Pessoa Terceiros") })
	@DinamycReportMethods(name = "Pessoa Terceiros")
	public Pessoa getPessoaTerceiros() {
		return pessoaTerceiros;
	}

	public void setPessoaTerceiros(Pessoa pessoaTerceiros) {
		this.pessoaTerceiros = pessoaTerceiros;
	}

	@Column(name = "VALOR_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorOperacao", name = "Valor Operacao") })
	@DinamycReportMethods(name = "Valor Operacao")
	public Double getValorOperacao() {
		return valorOperacao;
	}

	public void setValorOperacao(Double valorOperacao) {
		this.valorOperacao = valorOperacao;
	}

	/**
	 * mappedBy makes the lancamentoCooperado property of Titulo own the foreign key, so a Titulo
	 * added here is linked in the database only if its lancamentoCooperado is also set to this
	 * record. CascadeType.ALL passes persist, merge, remove, refresh and detach on to the listed
	 * entries. FetchMode.SELECT loads the list with its own select on first access.
	 */
	@OneToMany(mappedBy = "lancamentoCooperado", fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	/**
	 * Replaces the list reference. With no orphanRemoval, a Titulo left out of the new list is not
	 * deleted, and its foreign key stays as its own lancamentoCooperado holds it.
	 */
	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	@Override
	public String toString() {
		// Prints only the id, or the text null before persist; the lazy titulos are not touched.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LancamentoEventoCooperado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancamentoEventoCooperado castOther = (LancamentoEventoCooperado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids match by Long.equals, so 1000 and 1000 held in distinct Long objects are equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id alone: 17*37 plus the Long's hash, such as 634 for id 5 and 629 for
		// any unsaved record.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
