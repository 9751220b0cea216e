/*
 * Maps one row of GRUPO_UNID_FEDERATIVA_REL_UF, pairing a GrupoUnidFederativaRel with one
 * UnidadeFederativa through two foreign keys. This side owns the group link, so the join column is
 * written from getGrupoUnidFederativaRel rather than from the group's unidadesFederativas list.
 * Both references are lazy, and identity comes only from the generated identifier.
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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "GRUPO_UNID_FEDERATIVA_REL_UF")
@QueryClassFinder(name = "Grupo UF Relatorios UF")
@DinamycReportClass(name = "Grupo UF Relatorios UF")
public class GrupoUnidFederativaRelUF implements Serializable {
	
	private Long identificador;
	private GrupoUnidFederativaRel grupoUnidFederativaRel;
	private UnidadeFederativa unidadeFederativa;

	/**
	 * Values come from the GEN_GRUPO_UNID_FED_REL_UF sequence and stay null until the row is
	 * persisted.
	 */
	@Id
	@Column(name = "ID_GRUPO_UNID_FED_REL_UF")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_GRUPO_UNID_FED_REL_UF", name = "sequence")	
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Identificador")	
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
		
	/**
	 * Compares through getters, so a lazy proxy still yields its id. Two rows without ids compare
	 * equal and hash alike, which collapses unsaved rows into one inside a HashSet.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoUnidFederativaRelUF)) {
			return false;
		}
		GrupoUnidFederativaRelUF castOther = (GrupoUnidFederativaRelUF) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}
	
	/**
	 * Being lazy, this returns a Hibernate proxy that must be initialised inside an open session.
	 * This reference, not the group's list, fills id_grupo_unid_federativa_rel on insert.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_grupo_unid_federativa_rel")
	@DinamycReportMethods(name = "Grupo UFs Relatorio")
	@ForeignKey(name = "FK_GR_UNID_F_REL_UF_GR_UF_REL")
	public GrupoUnidFederativaRel getGrupoUnidFederativaRel() {
		return grupoUnidFederativaRel;
	}

	public void setGrupoUnidFederativaRel(GrupoUnidFederativaRel grupoUnidFederativaRel) {
		this.grupoUnidFederativaRel = grupoUnidFederativaRel;
	}

	/**
	 * Also lazy. Nothing here stops the same UnidadeFederativa from appearing twice in one group.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_unidade_federativa")
	@DinamycReportMethods(name = "Unidade Federativa")
	@ForeignKey(name = "FK_GR_UNID_F_REL_UF_UF")
	public UnidadeFederativa getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
		this.unidadeFederativa = unidadeFederativa;
	}	

}
