/*
 * JPA/Hibernate link entity for table GRUPO_FABRICANTES_REL_FAB: each row ties one
 * GrupoFabricantesRel to one Fabricante and owns both foreign-key columns. Rows are saved and
 * deleted through the cascades on the parent group's fabricantes list. Nothing in this mapping
 * stops the same group and manufacturer pair from appearing twice; only identificador tells rows
 * apart.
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
@Table(name = "GRUPO_FABRICANTES_REL_FAB")
@QueryClassFinder(name = "Grupo Fabricantes Relatorios Fabricante")
@DinamycReportClass(name = "Grupo Fabricantes Relatorios Fabricante")
public class GrupoFabricantesRelFab implements Serializable {


	private Long identificador;
	private GrupoFabricantesRel grupoFabricantesRel;
	private Fabricante fabricante;
	
	/**
	 * The id comes from the GEN_GRUPO_FABRICANTES_REL_FAB sequence on persist and is the only
	 * value used by equals and hashCode.
	 */
	@Id
	@Column(name = "ID_GRUPO_FABRICANTES_REL_FAB")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_GRUPO_FABRICANTES_REL_FAB", name = "sequence")
	@QueryFieldsFinder(fields={@QueryFieldFinder(field="identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Two unsaved link rows both have null ids and compare equal, so a Set would keep only one of
	 * them before saving.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoFabricantesRelFab))
			return false;
		GrupoFabricantesRelFab castOther = (GrupoFabricantesRelFab) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * This owning side writes id_grupo_fabricantes_rel; adding the row to the parent's list
	 * without setting this leaves the column empty.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_grupo_fabricantes_rel")
	@DinamycReportMethods(name = "Grupo Fabricantes Relatorio")
	@ForeignKey(name = "FK_GR_FAB_REL_GR_FAB")
	public GrupoFabricantesRel getGrupoFabricantesRel() {
		return grupoFabricantesRel;
	}

	public void setGrupoFabricantesRel(GrupoFabricantesRel grupoFabricantesRel) {
		this.grupoFabricantesRel = grupoFabricantesRel;
	}

	/**
	 * Lazy reference, so reading the manufacturer's properties on a loaded row needs an open
	 * session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_fabricante")
	@DinamycReportMethods(name = "Fabricante")
	@ForeignKey(name = "FK_GR_FAB_REL_FAB")
	public Fabricante getFabricante() {
		return fabricante;
	}

	public void setFabricante(Fabricante fabricante) {
		this.fabricante = fabricante;
	}

}
