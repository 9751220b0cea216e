/*
 * Maps a described group of UnidadeFederativa entries to table GRUPO_UNID_FEDERATIVA_REL, with one
 * GrupoUnidFederativaRelUF child per member. The annotations on the getters give Hibernate
 * property access. Children follow the group through each save, update and delete. Each child's
 * grupoUnidFederativaRel property owns the join column, so both sides must be set when linking.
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
@Table(name = "GRUPO_UNID_FEDERATIVA_REL")
@QueryClassFinder(name = "Grupo UF Relatorios")
@DinamycReportClass(name = "Grupo UF Relatorios")
public class GrupoUnidFederativaRel implements Serializable{

	private Long identificador;
	private String descricao;
	/**
	 * Initialised empty so that a new group can take children at once. On a loaded group, change
	 * the contents rather than calling the setter, because orphan removal is tied to the managed
	 * list instance.
	 */
	private List<GrupoUnidFederativaRelUF> unidadesFederativas = new ArrayList<GrupoUnidFederativaRelUF>();
	
	@Id
	@Column(name = "id_GRUPO_UNID_FEDERATIVA_REL")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_GRUPO_UNID_FEDERATIVA_REL", name = "sequence")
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
	 * DELETE_ORPHAN deletes a child's row once the child leaves this list. A child added without
	 * its back-reference is saved with an empty join column.
	 */
	@OneToMany(mappedBy = "grupoUnidFederativaRel")
	@Cascade({CascadeType.ALL, CascadeType.DELETE_ORPHAN})
	@DinamycReportMethods(name = "UFs")
	public List<GrupoUnidFederativaRelUF> getUnidadesFederativas() {
		return unidadesFederativas;
	}

	public void setUnidadesFederativas(List<GrupoUnidFederativaRelUF> unidadesFederativas) {
		this.unidadesFederativas = unidadesFederativas;
	}


	/**
	 * Equality and hashCode use the identifier alone. All unsaved groups with null ids are equal
	 * and share one hash, so a set keeps only one of them.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoUnidFederativaRel)) {
			return false;
		}
		GrupoUnidFederativaRel castOther = (GrupoUnidFederativaRel) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}
	
	@Override
	public String toString(){
		return descricao;
	}

}
