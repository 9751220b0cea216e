/*
 * Maps table PARAMETRIZACAO_CTB_SUB_ESPECIE as a JPA entity that pairs one SubEspecie with one
 * ParametrizacaoCtbRequisicao, and these rows make up the parent's parametrizacaoCtbEspecie list.
 * The parent maps that list with mappedBy, so the foreign key in ID_PARAMETRIZACAO_CTB_REQUISICA
 * is written from this side only and stays null unless setParametrizacaoCtbRequisicao is called.
 * The parent cascades all operations here and deletes rows dropped from its list.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PARAMETRIZACAO_CTB_SUB_ESPECIE")
@DinamycReportClass(name = "Parametrizacao Ctb Sub Especie")
@QueryClassFinder(name = "Parametrizacao Ctb Sub Especie")
public class ParametrizacaoCtbSubEspecie implements Serializable {

	/**
	 * Null until persist takes a value from GEN_PARAMETRIZACAO_CTB_SUB_ESPE.
	 */
	private Long identificador;
	private ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao;
	private SubEspecie subEspecie;

	@Id
	@Column(name = "ID_PARAMETRIZACAO_CTB_SUB_ESPEC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAMETRIZACAO_CTB_SUB_ESPE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Owning side of the parent link; it is lazy, so the getter may hand back a proxy whose data
	 * loads only inside an open persistence context.
	 */
	@ManyToOne(targetEntity = ParametrizacaoCtbRequisicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARAMETRIZACAO_CTB_REQUISICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parametrizacaoCtbRequisicao.identificador", name = "Parametrizacao Ctb Requisicao") })
	@DinamycReportMethods(name = "Parametrizacao Ctb Requisicao")
	public ParametrizacaoCtbRequisicao getParametrizacaoCtbRequisicao() {
		return parametrizacaoCtbRequisicao;
	}

	public void setParametrizacaoCtbRequisicao(ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao) {
		this.parametrizacaoCtbRequisicao = parametrizacaoCtbRequisicao;
	}

	/**
	 * Also lazy; the finder path reaches through to subEspecie.identificador rather than to the
	 * object itself.
	 */
	@ManyToOne(targetEntity = SubEspecie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUB_ESPECIE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subEspecie.identificador", name = "Sub Especie") })
	@DinamycReportMethods(name = "Sub Especie")
	public SubEspecie getSubEspecie() {
		return subEspecie;
	}

	public void setSubEspecie(SubEspecie subEspecie) {
		this.subEspecie = subEspecie;
	}

	@Override
	public String toString() {
		// An id of 7 prints as "7"; an unsaved instance prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParametrizacaoCtbSubEspecie))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParametrizacaoCtbSubEspecie castOther = (ParametrizacaoCtbSubEspecie) other;
		// Reads the id through getters on both sides so a lazy proxy, which passes instanceof,
		// gives its real value.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Under HashCodeBuilder's defaults an id of 7 hashes to 17*37+7 = 636 and a null id to
		// 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
