/*
 * Maps KIT_PRODUTOS as a JPA entity with a description and a short kit code beside its
 * sequence-generated identificador. Values reach the row through the annotated getters. Equality
 * and hashing look only at identificador, so two kits with the same code but different ids are
 * unequal, and two kits with the same id are equal even if their texts differ.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "KIT_PRODUTOS")
@DinamycReportClass(name = "Kit Produtos")
@QueryClassFinder(name = "Kit Produtos")
public class KitProdutos implements Serializable {

	private Long identificador;
	private String descricao;
	private String codigoKit;

	@Id
	@Column(name = "ID_KIT_PRODUTOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_KIT_PRODUTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 150 sets the column size used when the schema is generated from these mappings; the
	 * setter itself does not check length.
	 */
	@Column(name = "DESCRICAO", length = 150)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Sized at 20 characters. The column is declared neither unique nor non-null, so this mapping
	 * accepts both duplicate codes and null.
	 */
	@Column(name = "CODIGO_KIT", length = 20)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoKit", name = "Codigo Kit") })
	@DinamycReportMethods(name = "Codigo Kit")
	public String getCodigoKit() {
		return codigoKit;
	}

	public void setCodigoKit(String codigoKit) {
		this.codigoKit = codigoKit;
	}

	@Override
	public String toString() {
		// Shows only the id, not descricao or codigoKit, so a kit with id 8 prints as "8".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof KitProdutos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		KitProdutos castOther = (KitProdutos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id yields 629 (17*37); id 8 yields 637.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
