/*
 * JPA/Hibernate entity for a named group of manufacturers, table GRUPO_FABRICANTE_REL. Membership
 * is held in GrupoFabricantesRelFab rows, each naming one Fabricante. This side is inverse, so the
 * link rows carry the foreign key, while the cascades let the group drive their saving and
 * deletion. Equality rests on identificador alone.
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

@Entity
@Table(name = "GRUPO_FABRICANTE_REL")
@QueryClassFinder(name = "Grupo Fabricante Relatorios")
@DinamycReportClass(name = "Grupo Fabricante Relatorios")
public class GrupoFabricantesRel implements Serializable {

	private Long identificador;
	private String descricao;
	private List<GrupoFabricantesRelFab> fabricantes = new ArrayList<GrupoFabricantesRelFab>();
	
	/**
	 * The id is assigned from the GEN_GRUPO_FABRICANTE_REL sequence on persist.
	 */
	@Id
	@Column(name = "id_GRUPO_EMPRESA_REL")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_GRUPO_FABRICANTE_REL", name = "sequence")
	@QueryFieldsFinder(fields={@QueryFieldFinder(field="identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Identificador Grupo Empresa")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	@DinamycReportMethods(name = "Descricao")
	@Column(name="descricao", length=255)
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Each GrupoFabricantesRelFab must have grupoFabricantesRel set to this group. With ALL and
	 * DELETE_ORPHAN, saving or deleting the group saves or deletes its link rows, and removing a
	 * row from the list deletes it.
	 */
	@OneToMany(mappedBy = "grupoFabricantesRel")
	@Cascade(value = {org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@DinamycReportMethods(name = "Fabricantes")
	public List<GrupoFabricantesRelFab> getFabricantes() {
		return fabricantes;
	}

	public void setFabricantes(List<GrupoFabricantesRelFab> fabricantes) {
		this.fabricantes = fabricantes;
	}

	/**
	 * Unsaved groups have null ids and therefore compare equal to each other.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoFabricantesRel))
			return false;
		GrupoFabricantesRel castOther = (GrupoFabricantesRel) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}
	
	/**
	 * Returns descricao as it stands, so null when it has not been set.
	 */
	@Override
	public String toString() {
		return descricao;
	}

}
