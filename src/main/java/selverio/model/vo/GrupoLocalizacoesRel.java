/*
 * Maps a group with a description to table GRUPO_LOCALIZACAO_REL and holds its member rows as
 * GrupoLocalizacoesRelLoc children, each of which links the group to one Localizacao. The
 * persistence annotations sit on the getters, so Hibernate reads and writes state through the
 * accessors. Children are saved, updated and deleted along with the group. Each child's
 * grupoLocalizacoesRel property owns the link, so a child must point back at its group before it
 * is saved.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

@Entity
@Table(name = "GRUPO_LOCALIZACAO_REL")
@QueryClassFinder(name = "Grupo Localizacao Relatorios")
@DinamycReportClass(name = "Grupo Localizacao Relatorios")
public class GrupoLocalizacoesRel implements Serializable {
	
	private Long identificador;
	private String descricao;
	/**
	 * Starts empty rather than null, so callers can add children right away. On a loaded group,
	 * change the list's contents instead of replacing the list, because Hibernate tracks the
	 * managed collection instance to remove orphans.
	 */
	private List<GrupoLocalizacoesRelLoc> localizacoes = new ArrayList<GrupoLocalizacoesRelLoc>();

	@Id
	@Column(name = "id_GRUPO_LOCALIZACAO_REL")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_GRUPO_LOCALIZACAO_REL", name = "sequence")
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@DinamycReportMethods(name = "Descricao")
	@Column(name = "descricao", length = 255)
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Because of mappedBy, the child's foreign key holds the link. A child added here without its
	 * group set is saved with the column empty. DELETE_ORPHAN deletes a child's row once the child
	 * is removed from this list.
	 */
	@OneToMany(mappedBy = "grupoLocalizacoesRel")
	@Cascade({CascadeType.ALL, CascadeType.DELETE_ORPHAN})
	@DinamycReportMethods(name = "Localizacoes")
	public List<GrupoLocalizacoesRelLoc> getLocalizacoes() {
		return localizacoes;
	}

	public void setLocalizacoes(List<GrupoLocalizacoesRelLoc> localizacoes) {
		this.localizacoes = localizacoes;
	}

	/**
	 * Compares identifiers only. Two unsaved groups (both ids null) count as equal, and a saved
	 * group never equals an unsaved one.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoLocalizacoesRel)) {
			return false;
		}
		GrupoLocalizacoesRel castOther = (GrupoLocalizacoesRel) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	/**
	 * Returns the raw description, which may be null.
	 */
	@Override
	public String toString() {
		return descricao;
	}

}
