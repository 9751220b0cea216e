/*
 * Maps one row of EVENTO_OS_PRODUCAO_LINHA_PROD to an object that the persistence provider fills
 * and saves through its getters and setters. Each row links by foreign key to a CelulaProdutiva,
 * an Empresa and a TipoEventoOsProducao. It also owns a list of ColaboradorEvtProd children whose
 * saving and deletion follow this event through the cascade. equals, hashCode and toString all
 * read the generated id, so their results change once an id is assigned. The query-finder and
 * dynamic-report annotations give each property the display label those tools show.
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
@Table(name = "EVENTO_OS_PRODUCAO_LINHA_PROD")
@DinamycReportClass(name = "Evento Os Producao Linha Prod")
@QueryClassFinder(name = "Evento Os Producao Linha Prod")
public class EventoOsProducaoLinhaProd implements Serializable {

	/**
	 * Generated key. It stays null until the entity is persisted or an id is set by hand, and that
	 * null case sends equals to its fallback branch.
	 */
	private Long identificador;
	private CelulaProdutiva celulaProdutiva;
	/**
	 * Starts as an empty list, so a new event can take children without a null check. The setter
	 * may still replace it with any list, null included.
	 */
	private List<ColaboradorEvtProd> colaboradoresEvtProd = new ArrayList<ColaboradorEvtProd>();
	private Date dataFechamento;
	private Empresa empresa;
	private Double horaEvento;
	private TipoEventoOsProducao tipoEvento;

	/**
	 * The mapping annotations sit on the getter, so the provider uses property access for this
	 * entity. It reads and writes every column through these getters and setters, and renaming a
	 * getter renames the mapped property. Keys come from the generator named "sequence", declared
	 * here on database sequence GEN_EVENTO_OS_PRODUCAO_LINHA_PR.
	 */
	@Id
	@Column(name = "ID_EVENTO_OS_PROD_LINHA_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EVENTO_OS_PRODUCAO_LINHA_PR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one: after loading, this holds a proxy, and reading its fields needs an open
	 * persistence context. The finder path celulaProdutiva.identificador searches by the linked
	 * cell's key. The join column is nullable by default.
	 */
	@ManyToOne(targetEntity = CelulaProdutiva.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CELULA_PRODUTIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "celulaProdutiva.identificador", name = "Celula Produtiva") })
	@DinamycReportMethods(name = "Celula Produtiva")
	public CelulaProdutiva getCelulaProdutiva() {
		return celulaProdutiva;
	}

	public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
		this.celulaProdutiva = celulaProdutiva;
	}

	/**
	 * ColaboradorEvtProd owns the foreign key through mappedBy. A child added to this list is
	 * linked in the database only if its eventoOsProducaoLinhaProd property also points back here.
	 * Cascade ALL carries persist, merge and remove down to the children, and orphanRemoval
	 * deletes a child row once it leaves the list. FetchMode.SELECT loads the list with a query of
	 * its own the first time it is read.
	 */
	@OneToMany(mappedBy = "eventoOsProducaoLinhaProd", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Colaboradores Evt Prod")
	public List<ColaboradorEvtProd> getColaboradoresEvtProd() {
		return colaboradoresEvtProd;
	}

	public void setColaboradoresEvtProd(List<ColaboradorEvtProd> colaboradoresEvtProd) {
		this.colaboradoresEvtProd = colaboradoresEvtProd;
	}

	/**
	 * TemporalType.DATE stores only the calendar day, so any time of day set on the Date is not
	 * kept in the column.
	 */
	@Column(name = "DATA_FECHAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFechamento", name = "Data Fechamento") })
	@DinamycReportMethods(name = "Data Fechamento")
	public Date getDataFechamento() {
		return dataFechamento;
	}

	public void setDataFechamento(Date dataFechamento) {
		this.dataFechamento = dataFechamento;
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
	 * A plain numeric column with no temporal mapping, so any conversion to a clock time happens
	 * outside this class.
	 */
	@Column(name = "HORA_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horaEvento", name = "Hora Evento") })
	@DinamycReportMethods(name = "Hora Evento")
	public Double getHoraEvento() {
		return horaEvento;
	}

	public void setHoraEvento(Double horaEvento) {
		this.horaEvento = horaEvento;
	}

	@ManyToOne(targetEntity = TipoEventoOsProducao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEvento.identificador", name = "Tipo Evento") })
	@DinamycReportMethods(name = "Tipo Evento")
	public TipoEventoOsProducao getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(TipoEventoOsProducao tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	@Override
	public String toString() {
		// String.valueOf on a null id yields the text "null", so an unsaved event prints as that
		// word.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EventoOsProducaoLinhaProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EventoOsProducaoLinhaProd castOther = (EventoOsProducaoLinhaProd) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long ids with equals, so two separate loads of row 5
			// compare equal even though they are different objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, which keeps it consistent with equals once ids are set. Every
		// instance with a null id gets the same constant hash, and an instance's hash changes when
		// its id goes from null to a value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
