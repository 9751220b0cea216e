/*
 * Persists one SPED PIS/COFINS header row per instance in SPED_PIS_COFINS. Each header holds a
 * period bounded by dataInicial and dataFinal, an owning Empresa, a set of short-coded indicators,
 * the previous receipt number, and three child lists of F150 and F600 records. The mapping
 * annotations sit on the getters, so the provider reads and writes each column through its
 * getter/setter pair. The three lists are the inverse side of a spedPisCofins reference held by
 * each child, and every persist, merge or delete of the header cascades to them. Equality and
 * hashing rest on the generated id alone.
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
@Table(name = "SPED_PIS_COFINS")
@DinamycReportClass(name = "Sped Pis Cofins")
@QueryClassFinder(name = "Sped Pis Cofins")
public class SpedPisCofins implements Serializable {

	/**
	 * Primary key. It is null on a new instance until the provider fills it on persist from the
	 * GEN_SPED_PIS_COFINS sequence declared on the getter.
	 */
	private Long identificador;
	/**
	 * Indicator codes are nullable Short wrappers. The code stores any number it is given and
	 * checks no range.
	 */
	private Short codIncTributariaCPRB;
	private Short codIncidenciaTributaria;
	private Short codTipoContribuicao;
	private Date dataFinal;
	private Date dataInicial;
	private Empresa empresa;
	private Short indApropriacaoCredito;
	private Short indRegimeCumulativo;
	private Short indicadorAtividade;
	private String numeroReciboAnterior;
	/**
	 * The lists start empty, so children can be attached before the first save. On load, the
	 * provider hands its own managed collections in through the setters.
	 */
	private List<EstoqueAberturaSpedPisCofins> registrosF150 = new ArrayList<EstoqueAberturaSpedPisCofins>();
	private List<BaixaTituloSpedCofins> registrosF600Cofins = new ArrayList<BaixaTituloSpedCofins>();
	private List<BaixaTituloSpedPis> registrosF600Pis = new ArrayList<BaixaTituloSpedPis>();
	private Short tipoEscrituracao;

	/**
	 * Because the annotations are on getters, the provider uses property access. Any logic added
	 * to these accessors runs on every load and every flush.
	 */
	@Id
	@Column(name = "ID_SPED_PIS_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SPED_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "COD_INC_TRIBUTARIA_CPRB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codIncTributariaCPRB", name = "Cod Inc Tributaria CPRB") })
	@DinamycReportMethods(name = "Cod Inc Tributaria CPRB")
	public Short getCodIncTributariaCPRB() {
		return codIncTributariaCPRB;
	}

	public void setCodIncTributariaCPRB(Short codIncTributariaCPRB) {
		this.codIncTributariaCPRB = codIncTributariaCPRB;
	}

	@Column(name = "COD_INCIDENCIA_TRIBUTARIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codIncidenciaTributaria", name = "Cod Incidencia Tributaria") })
	@DinamycReportMethods(name = "Cod Incidencia Tributaria")
	public Short getCodIncidenciaTributaria() {
		return codIncidenciaTributaria;
	}

	public void setCodIncidenciaTributaria(Short codIncidenciaTributaria) {
		this.codIncidenciaTributaria = codIncidenciaTributaria;
	}

	@Column(name = "COD_TIPO_CONTRIBUICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codTipoContribuicao", name = "Cod Tipo Contribuicao") })
	@DinamycReportMethods(name = "Cod Tipo Contribuicao")
	public Short getCodTipoContribuicao() {
		return codTipoContribuicao;
	}

	public void setCodTipoContribuicao(Short codTipoContribuicao) {
		this.codTipoContribuicao = codTipoContribuicao;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time part on the Date set here is
	 * dropped when stored. Nothing here checks that dataInicial comes before dataFinal.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	/**
	 * This is a lazy many-to-one, so a loaded header may hold an uninitialised proxy here and
	 * reading Empresa fields needs an open persistence context. The finder entry targets
	 * empresa.identificador, so searches match on the company's id.
	 */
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

	@Column(name = "IND_APROPRIACAO_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indApropriacaoCredito", name = "Ind Apropriacao Credito") })
	@DinamycReportMethods(name = "Ind Apropriacao Credito")
	public Short getIndApropriacaoCredito() {
		return indApropriacaoCredito;
	}

	public void setIndApropriacaoCredito(Short indApropriacaoCredito) {
		this.indApropriacaoCredito = indApropriacaoCredito;
	}

	@Column(name = "IND_REGIME_CUMULATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indRegimeCumulativo", name = "Ind Regime Cumulativo") })
	@DinamycReportMethods(name = "Ind Regime Cumulativo")
	public Short getIndRegimeCumulativo() {
		return indRegimeCumulativo;
	}

	public void setIndRegimeCumulativo(Short indRegimeCumulativo) {
		this.indRegimeCumulativo = indRegimeCumulativo;
	}

	@Column(name = "INDICADOR_ATIVIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorAtividade", name = "Indicador Atividade") })
	@DinamycReportMethods(name = "Indicador Atividade")
	public Short getIndicadorAtividade() {
		return indicadorAtividade;
	}

	public void setIndicadorAtividade(Short indicadorAtividade) {
		this.indicadorAtividade = indicadorAtividade;
	}

	/**
	 * The column is declared with length 41, and the setter does no length check of its own.
	 */
	@Column(name = "NUMERO_RECIBO_ANTERIOR", length = 41)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroReciboAnterior", name = "Numero Recibo Anterior") })
	@DinamycReportMethods(name = "Numero Recibo Anterior")
	public String getNumeroReciboAnterior() {
		return numeroReciboAnterior;
	}

	public void setNumeroReciboAnterior(String numeroReciboAnterior) {
		this.numeroReciboAnterior = numeroReciboAnterior;
	}

	/**
	 * This is the inverse side of each child's spedPisCofins property, which is what writes the
	 * foreign key. A child added to this list must also have spedPisCofins set to this header, or
	 * it is saved without the link. CascadeType.ALL carries saves and deletes to the children, and
	 * orphanRemoval deletes a child once it leaves the list.
	 */
	@OneToMany(mappedBy = "spedPisCofins", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros F150")
	public List<EstoqueAberturaSpedPisCofins> getRegistrosF150() {
		return registrosF150;
	}

	/**
	 * Hibernate tracks the collection instance it loaded in order to remove orphans. To edit the
	 * children of a loaded header, change the contents of the returned list rather than handing in
	 * a different list object, which can make the flush fail.
	 */
	public void setRegistrosF150(List<EstoqueAberturaSpedPisCofins> registrosF150) {
		this.registrosF150 = registrosF150;
	}

	/**
	 * The COFINS F600 rows follow the same cascade and orphan rules as registrosF150. Like the
	 * other two lists, this getter carries only the report annotation and no query-finder entry.
	 */
	@OneToMany(mappedBy = "spedPisCofins", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros F600 Cofins")
	public List<BaixaTituloSpedCofins> getRegistrosF600Cofins() {
		return registrosF600Cofins;
	}

	public void setRegistrosF600Cofins(List<BaixaTituloSpedCofins> registrosF600Cofins) {
		this.registrosF600Cofins = registrosF600Cofins;
	}

	/**
	 * This is the PIS counterpart of registrosF600Cofins. It is kept in its own child type, joined
	 * through a property of the same name, spedPisCofins.
	 */
	@OneToMany(mappedBy = "spedPisCofins", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros F600 Pis")
	public List<BaixaTituloSpedPis> getRegistrosF600Pis() {
		return registrosF600Pis;
	}

	public void setRegistrosF600Pis(List<BaixaTituloSpedPis> registrosF600Pis) {
		this.registrosF600Pis = registrosF600Pis;
	}

	@Column(name = "TIPO_ESCRITURACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEscrituracao", name = "Tipo Escrituracao") })
	@DinamycReportMethods(name = "Tipo Escrituracao")
	public Short getTipoEscrituracao() {
		return tipoEscrituracao;
	}

	public void setTipoEscrituracao(Short tipoEscrituracao) {
		this.tipoEscrituracao = tipoEscrituracao;
	}

	@Override
	public String toString() {
		// Renders the id alone, so an unsaved header prints as the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also rejects null. A Hibernate proxy of this class passes it,
		// because the proxy is a subclass.
		if (!(other instanceof SpedPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SpedPisCofins castOther = (SpedPisCofins) other;
		// The id is read through the getter rather than the field, which also works when the other
		// side is a lazy proxy whose own fields are unset.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Example: two new headers, both with null ids, are unequal unless they are the same
		// object. A saved header with id 7 equals any other header instance carrying id 7.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is built from the id alone, so headers that are equal by id share a hash. Every
		// instance with a null id gets the same hash, and an instance's hash changes once its id
		// is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
