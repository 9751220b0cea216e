/*
 * Maps one row of the NCM table: a code, a description, an IPI rate, a lazy link to a
 * CodigoAtividadeEcPisCofins row and two owned child lists, NcmAliquotaUF rates and
 * RegraExcecaoNCM rules. Both lists are the inverse side of each child's ncm property, so each
 * child writes its own foreign key. Cascade and orphan removal make saving or deleting an Ncm
 * carry its children along. Equality and hashing rest on the generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "NCM")
@DinamycReportClass(name = "Ncm")
@QueryClassFinder(name = "Ncm")
public class Ncm implements Serializable {

	private Long identificador;
	private Double aliquotaIpi;
	private String codigo;
	private String descricao;
	/**
	 * Starts as an empty list rather than null, so a new Ncm can take children through add()
	 * before it is saved; when Hibernate loads an instance it sets its own collection through the
	 * setter.
	 */
	private List<NcmAliquotaUF> aliquotasUF = new ArrayList<NcmAliquotaUF>();
	private List<RegraExcecaoNCM> regraExcecaoNCM = new ArrayList<RegraExcecaoNCM>();
	private CodigoAtividadeEcPisCofins codigoAtividadeEcPisCofins;

	@Id
	@Column(name = "ID_NCM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NCM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIpi", name = "Aliquota Ipi") })
	@DinamycReportMethods(name = "Aliquota Ipi")
	public Double getAliquotaIpi() {
		return aliquotaIpi;
	}

	public void setAliquotaIpi(Double aliquotaIpi) {
		this.aliquotaIpi = aliquotaIpi;
	}

	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Because of mappedBy, this list is not what gets written: a NcmAliquotaUF added here is
	 * stored with whatever Ncm its own setNcm was given, so both sides have to be set. With
	 * orphanRemoval, taking an element out of the list deletes its row on flush.
	 */
	@OneToMany(mappedBy = "ncm", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Aliquotas UF")
	public List<NcmAliquotaUF> getAliquotasUF() {
		return aliquotasUF;
	}

	public void setAliquotasUF(List<NcmAliquotaUF> aliquotasUF) {
		this.aliquotasUF = aliquotasUF;
	}

	/**
	 * Mapped the same way as aliquotasUF: the inverse of RegraExcecaoNCM's ncm property, loaded by
	 * a separate SELECT on first access, with every operation cascading from this Ncm.
	 */
	@OneToMany(mappedBy = "ncm", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Regra Excecao NCM")
	public List<RegraExcecaoNCM> getRegraExcecaoNCM() {
		return regraExcecaoNCM;
	}

	public void setRegraExcecaoNCM(List<RegraExcecaoNCM> regraExcecaoNCM) {
		this.regraExcecaoNCM = regraExcecaoNCM;
	}

	/**
	 * The foreign key lives in this table's ID_CODIGO_ATIVIDADE_EC_PIS_COFI column, and the query
	 * path names the linked row's identificador, so lookups filter on that key value rather than
	 * on the object.
	 */
	@ManyToOne(targetEntity = CodigoAtividadeEcPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CODIGO_ATIVIDADE_EC_PIS_COFI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoAtividadeEcPisCofins.identificador", name = "Codigo Atividade Ec Pis Cofins") })
	@DinamycReportMethods(name = "Codigo Atividade Ec Pis Cofins")
	public CodigoAtividadeEcPisCofins getCodigoAtividadeEcPisCofins() {
		return codigoAtividadeEcPisCofins;
	}

	public void setCodigoAtividadeEcPisCofins(CodigoAtividadeEcPisCofins codigoAtividadeEcPisCofins) {
		this.codigoAtividadeEcPisCofins = codigoAtividadeEcPisCofins;
	}

	@Override
	public String toString() {
		// Joins id and description with a dash, e.g. id 12 and description "Teste" give
		// "12-Teste"; unset parts print as "null", so a new instance shows "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Ncm))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Ncm castOther = (Ncm) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
