/*
 * Maps a row of GERACAO_RECIBO_RPA to an entity with amounts, dates and a Short lancado column,
 * plus lazy links to a Colaborador, an Empresa, an ItemMovimentoFolha, a TipoCalculoEvento and a
 * Titulo. The mapping annotations sit on the getters, so every column is read and written through
 * the getters and setters. Equality, hash and text form depend only on the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "GERACAO_RECIBO_RPA")
@DinamycReportClass(name = "Geracao Recibo Rpa")
@QueryClassFinder(name = "Geracao Recibo Rpa")
public class GeracaoReciboRpa implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	private Date dataCadastro;
	private Date dataPagamento;
	private Empresa empresa;
	private ItemMovimentoFolha itemFolhaAutonomo;
	/**
	 * Wrapper types let these value columns hold NULL, so an unset lancado, liquido or valorRpa
	 * stays null rather than zero.
	 */
	private Short lancado;
	private Double liquido;
	private Date periodoFolha;
	private TipoCalculoEvento tipoCalculoEvento;
	private Titulo titulo;
	private Double valorRpa;

	/**
	 * The id is null on a new instance and is filled at persist from sequence
	 * GEN_GERACAO_RECIBO_RPA.
	 */
	@Id
	@Column(name = "ID_GERACAO_RECIBO_RPA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GERACAO_RECIBO_RPA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * DATA_CADASTRO, DATA_PAGAMENTO and PERIODO_FOLHA are all DATE columns, so only the calendar
	 * day of each Date survives a save and reload.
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

	@Column(name = "DATA_PAGAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPagamento", name = "Data Pagamento") })
	@DinamycReportMethods(name = "Data Pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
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

	/**
	 * The property and its query path are named itemFolhaAutonomo while the target type is
	 * ItemMovimentoFolha. Finders address it as itemFolhaAutonomo.identificador, and the join
	 * column is ID_ITEM_FOLHA_AUTONOMO.
	 */
	@ManyToOne(targetEntity = ItemMovimentoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_FOLHA_AUTONOMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemFolhaAutonomo.identificador", name = "Item Folha Autonomo") })
	@DinamycReportMethods(name = "Item Folha Autonomo")
	public ItemMovimentoFolha getItemFolhaAutonomo() {
		return itemFolhaAutonomo;
	}

	public void setItemFolhaAutonomo(ItemMovimentoFolha itemFolhaAutonomo) {
		this.itemFolhaAutonomo = itemFolhaAutonomo;
	}

	/**
	 * No range check is made here, so any Short, including null, is stored as given.
	 */
	@Column(name = "LANCADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancado", name = "Lancado") })
	@DinamycReportMethods(name = "Lancado")
	public Short getLancado() {
		return lancado;
	}

	public void setLancado(Short lancado) {
		this.lancado = lancado;
	}

	/**
	 * Stored as given; this class computes and checks no relation between liquido and valorRpa.
	 */
	@Column(name = "LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liquido", name = "Liquido") })
	@DinamycReportMethods(name = "Liquido")
	public Double getLiquido() {
		return liquido;
	}

	public void setLiquido(Double liquido) {
		this.liquido = liquido;
	}

	/**
	 * Has the same day precision as the other DATE columns, so the time part of the Date is lost
	 * on reload.
	 */
	@Column(name = "PERIODO_FOLHA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoFolha", name = "Periodo Folha") })
	@DinamycReportMethods(name = "Periodo Folha")
	public Date getPeriodoFolha() {
		return periodoFolha;
	}

	public void setPeriodoFolha(Date periodoFolha) {
		this.periodoFolha = periodoFolha;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoEvento.identificador", name = "Tipo Calculo Evento") })
	@DinamycReportMethods(name = "Tipo Calculo Evento")
	public TipoCalculoEvento getTipoCalculoEvento() {
		return tipoCalculoEvento;
	}

	public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
		this.tipoCalculoEvento = tipoCalculoEvento;
	}

	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	@Column(name = "VALOR_RPA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorRpa", name = "Valor Rpa") })
	@DinamycReportMethods(name = "Valor Rpa")
	public Double getValorRpa() {
		return valorRpa;
	}

	public void setValorRpa(Double valorRpa) {
		this.valorRpa = valorRpa;
	}

	@Override
	public String toString() {
		// Prints the id, for example "31", or "null" for an unsaved instance.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and accepts subclasses such as provider proxies. The other
		// side's id is read through its getter so that a proxy can supply it.
		if (!(other instanceof GeracaoReciboRpa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GeracaoReciboRpa castOther = (GeracaoReciboRpa) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, consistent with equals. Id 31 gives 17*37+31 = 660, while
		// all unsaved instances share 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
