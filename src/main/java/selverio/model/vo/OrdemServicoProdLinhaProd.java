/*
 * Maps a row of ORDEM_SERV_PROD_LINHA_PROD holding a generated id, a numeric code and a lazy link
 * to a PlanejamentoProdLinhaProd record. Annotations on getters make JPA use property access.
 * toString joins the id and the code. Equality and hashing use the id alone, so two rows with the
 * same code but different ids are unequal.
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

/**
 * Production order of the production line, split into sub-orders.
 */
@Entity
@Table(name = "ORDEM_SERV_PROD_LINHA_PROD")
@DinamycReportClass(name = "Ordem Servico Prod Linha Prod")
@QueryClassFinder(name = "Ordem Servico Prod Linha Prod")
public class OrdemServicoProdLinhaProd implements Serializable {

	private Long identificador;
	/**
	 * Separate from the generated id and not unique by mapping. Nothing here assigns it, so it
	 * stays null until set.
	 */
	private Long codigo;
	private PlanejamentoProdLinhaProd planejamentoProdLinhaProd;

	@Id
	@Column(name = "ID_ORDEM_SERV_PROD_LINHA_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ORDEM_SERV_PROD_LINHA_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CODIGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	/**
	 * Lazy link with no cascade: the planning record must be persisted first, and reading its
	 * fields outside a session can fail.
	 */
	@ManyToOne(targetEntity = PlanejamentoProdLinhaProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANEJAMENTO_PROD_LINHA_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planejamentoProdLinhaProd.identificador", name = "Planejamento Prod Linha Prod") })
	@DinamycReportMethods(name = "Planejamento Prod Linha Prod")
	public PlanejamentoProdLinhaProd getPlanejamentoProdLinhaProd() {
		return planejamentoProdLinhaProd;
	}

	public void setPlanejamentoProdLinhaProd(PlanejamentoProdLinhaProd planejamentoProdLinhaProd) {
		this.planejamentoProdLinhaProd = planejamentoProdLinhaProd;
	}

	@Override
	public String toString() {
		// Id 3 with code 17 prints 3-17. An unsaved row without a code prints null-null.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OrdemServicoProdLinhaProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OrdemServicoProdLinhaProd castOther = (OrdemServicoProdLinhaProd) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The code plays no part in the hash: id 3 gives 632, and an unsaved row gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
