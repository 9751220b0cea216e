/*
 * Maps one COMUNICADO_PRODUCAO row to a JPA entity whose state Hibernate reads and writes through
 * the annotated getters and setters: three dates, a lazily loaded Empresa and a child list of
 * ItemComunicadoProducao. The list is the inverse side of the link, so saving, merging or deleting
 * this entity cascades to its items, and an item dropped from the list is deleted as an orphan.
 * Identity rests on identificador once the sequence has assigned it; before that, equals falls
 * back to object identity and hashCode returns one value shared by all unsaved instances.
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
@Table(name = "COMUNICADO_PRODUCAO")
@DinamycReportClass(name = "Comunicado Producao")
@QueryClassFinder(name = "Comunicado Producao")
public class ComunicadoProducao implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Date dataEntradaSaida;
	private Date dataFinal;
	private Empresa empresa;
	/**
	 * Starts as an empty ArrayList so a new instance can take items before it is ever saved; on
	 * load, Hibernate hands its own collection to the setter instead.
	 */
	private List<ItemComunicadoProducao> itemComunicadoProducao = new ArrayList<ItemComunicadoProducao>();

	@Id
	@Column(name = "ID_COMUNICADO_PRODUCAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COMUNICADO_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so a time of day set here is lost after a
	 * save and reload; the same holds for dataEntradaSaida and dataFinal below.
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

	@Column(name = "DATA_ENTRADA_SAIDA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEntradaSaida", name = "Data Entrada Saida") })
	@DinamycReportMethods(name = "Data Entrada Saida")
	public Date getDataEntradaSaida() {
		return dataEntradaSaida;
	}

	public void setDataEntradaSaida(Date dataEntradaSaida) {
		this.dataEntradaSaida = dataEntradaSaida;
	}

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
	 * mappedBy makes the item's comunicadoProducao property own the foreign key, so an item added
	 * to this list must also point back to this entity, or its link is not written.
	 * FetchMode.SELECT loads the list with a separate query the first time it is read.
	 */
	@OneToMany(mappedBy = "comunicadoProducao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Comunicado Producao")
	public List<ItemComunicadoProducao> getItemComunicadoProducao() {
		return itemComunicadoProducao;
	}

	public void setItemComunicadoProducao(List<ItemComunicadoProducao> itemComunicadoProducao) {
		this.itemComunicadoProducao = itemComunicadoProducao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ComunicadoProducao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ComunicadoProducao castOther = (ComunicadoProducao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id gives 17 × 37 = 629 for
		// every unsaved instance, and id 5 gives 629 + 5 = 634; the hash therefore changes at the
		// moment the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
