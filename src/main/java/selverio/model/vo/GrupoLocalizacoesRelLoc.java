/*
 * Maps one row of GRUPO_LOCALIZACOES_REL_LOC, which links a GrupoLocalizacoesRel to one
 * Localizacao through two foreign-key columns. This is the owning side of the group's localizacoes
 * list, so id_grupo_localizacoes_rel is written from getGrupoLocalizacoesRel and not from the
 * group's list. Both references load lazily, and identity rests on the generated identifier alone.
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
@Table(name = "GRUPO_LOCALIZACOES_REL_LOC")
@QueryClassFinder(name = "Grupo Localizacoes Relatorios Loc")
@DinamycReportClass(name = "Grupo Localizacoes Relatorios Loc")
public class GrupoLocalizacoesRelLoc implements Serializable {

	private Long identificador;
	private GrupoLocalizacoesRel grupoLocalizacoesRel;
	private Localizacao localizacao;

	@Id
	@Column(name = "ID_GRUPO_LOCALIZACOES_REL_LOC")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_GRUPO_LOCALIZACOES_REL_LOC", name = "sequence")
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Identificador Grupo Empresa")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Reads identifiers through getters rather than fields, which lets a lazy proxy of this class
	 * give its id. Two unsaved rows with null ids compare equal and share one hash.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoLocalizacoesRelLoc)) {
			return false;
		}
		GrupoLocalizacoesRelLoc castOther = (GrupoLocalizacoesRelLoc) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	/**
	 * With a lazy fetch this returns a proxy, and Hibernate fails when its data is touched outside
	 * an open session. Setting this property is what fills the join column when the group's
	 * cascade saves the row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_grupo_localizacoes_rel")
	@DinamycReportMethods(name = "Grupo Localizacoes Relatorio")
	@ForeignKey(name = "FK_GRUPO_LOC_REL_GR_LOC")
	public GrupoLocalizacoesRel getGrupoLocalizacoesRel() {
		return grupoLocalizacoesRel;
	}

	public void setGrupoLocalizacoesRel(GrupoLocalizacoesRel grupoLocalizacoesRel) {
		this.grupoLocalizacoesRel = grupoLocalizacoesRel;
	}

	/**
	 * Nothing here stops two rows of the same group from pointing to the same Localizacao.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_localizacao")
	@DinamycReportMethods(name = "Localizacao")
	@ForeignKey(name = "FK_GRUPO_LOC_REL_LOC_LOC")
	public Localizacao getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(Localizacao localizacao) {
		this.localizacao = localizacao;
	}

}
