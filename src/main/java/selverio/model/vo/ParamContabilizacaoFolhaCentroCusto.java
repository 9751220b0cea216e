/*
 * Maps one row of PARAM_CONTAB_FOLHA_CC, which pairs a CentroCusto with a
 * ParametrizacaoContabilizacaoFolha through the ID_CENTRO_CUSTO and ID_PARAMETRIZACAO_FOLHA
 * columns. Both references are lazy many-to-one links, and Hibernate reaches all state through the
 * annotated getters and setters. The id is drawn from GEN_PARAM_CONTAB_FOLHA_CC on first persist,
 * and equals, hashCode and toString use that id alone.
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
@Table(name = "PARAM_CONTAB_FOLHA_CC")
@DinamycReportClass(name = "Param Contabilizacao Folha Centro Custo")
@QueryClassFinder(name = "Param Contabilizacao Folha Centro Custo")
public class ParamContabilizacaoFolhaCentroCusto implements Serializable {

	/**
	 * Stays null until the entity is persisted. The equality and hash rules below depend on that.
	 */
	private Long identificador;
	private CentroCusto centroCusto;
	private ParametrizacaoContabilizacaoFolha parametrizacaoFolha;

	@Id
	@Column(name = "ID_PARAM_CONTAB_FOLHA_CC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAM_CONTAB_FOLHA_CC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The mapping sets no optional or nullable flag, so it allows a null cost center. Being lazy,
	 * the getter may return a proxy that loads only inside an open session.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * The finder entry points at parametrizacaoFolha.identificador, so searches match the parent
	 * by its id rather than by the object.
	 */
	@ManyToOne(targetEntity = ParametrizacaoContabilizacaoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARAMETRIZACAO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parametrizacaoFolha.identificador", name = "Parametrizacao Folha") })
	@DinamycReportMethods(name = "Parametrizacao Folha")
	public ParametrizacaoContabilizacaoFolha getParametrizacaoFolha() {
		return parametrizacaoFolha;
	}

	public void setParametrizacaoFolha(ParametrizacaoContabilizacaoFolha parametrizacaoFolha) {
		this.parametrizacaoFolha = parametrizacaoFolha;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParamContabilizacaoFolhaCentroCusto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParamContabilizacaoFolhaCentroCusto castOther = (ParamContabilizacaoFolhaCentroCusto) other;
		// Two instances loaded in different sessions with id 7 compare equal here. Two unsaved
		// instances are equal only if they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 7 hashes to 17*37+7 = 636 and a null id to 629, which keeps equal ids on equal
		// hashes.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
