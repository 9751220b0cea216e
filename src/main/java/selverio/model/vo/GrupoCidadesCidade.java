/*
 * Maps one membership row that links a city to a city group and also holds a nullable Short ativo
 * column. Both links are lazy many-to-one joins, so the getters can return uninitialized proxies
 * that load on first use inside an open session. The id comes from the GEN_GRUPO_CIDADES_CIDADE
 * sequence on persist and is the only value toString, equals and hashCode use; before that, an
 * instance is equal only to itself.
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
@Table(name = "GRUPO_CIDADES_CIDADE")
@DinamycReportClass(name = "Grupo Cidades Cidade")
@QueryClassFinder(name = "Grupo Cidades Cidade")
public class GrupoCidadesCidade implements Serializable {

	private Long identificador;
	/**
	 * Mapped to a column with no not-null rule, so it can come back null, and a caller that
	 * unboxes it must check for that first.
	 */
	private Short ativo;
	private Cidade cidade;
	private GrupoCidades grupoCidades;

	@Id
	@Column(name = "ID_GRUPO_CIDADES_CIDADE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_CIDADES_CIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@ManyToOne(targetEntity = Cidade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cidade.identificador", name = "Cidade") })
	@DinamycReportMethods(name = "Cidade")
	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	/**
	 * This side writes ID_GRUPO_CIDADES, the column that the parent's cidades list is mapped by,
	 * so setting this property is what stores the membership.
	 */
	@ManyToOne(targetEntity = GrupoCidades.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_CIDADES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoCidades.identificador", name = "Grupo Cidades") })
	@DinamycReportMethods(name = "Grupo Cidades")
	public GrupoCidades getGrupoCidades() {
		return grupoCidades;
	}

	public void setGrupoCidades(GrupoCidades grupoCidades) {
		this.grupoCidades = grupoCidades;
	}

	@Override
	public String toString() {
		// A row that is not yet saved prints as the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoCidadesCidade))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoCidadesCidade castOther = (GrupoCidadesCidade) other;
		// Example: two rows loaded with ids 7 and 7 are equal even as separate objects, while id 7
		// against a new unsaved row compares by identity and gives false.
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
