/*
 * Maps OCORR_RET_CNAB_FOLHA to a JPA entity that holds a generated id, a code and a description of
 * up to 100 characters each, and lazy many-to-one links to a CnabFolhaAtivos and an
 * ItemRemessaFolhaCnab. Each link is saved as a foreign-key column of this table, taken from the
 * object passed to its setter. Annotations on the getters select property access. Equals and
 * hashCode depend only on the id, while toString pairs the id with the description.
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
@Table(name = "OCORR_RET_CNAB_FOLHA")
@DinamycReportClass(name = "Ocorr Ret Cnab Folha")
@QueryClassFinder(name = "Ocorr Ret Cnab Folha")
public class OcorrRetCnabFolha implements Serializable {

	/**
	 * Null until the provider persists the instance and draws a value from
	 * GEN_OCORR_RET_CNAB_FOLHA.
	 */
	private Long identificador;
	/**
	 * Stored in CODIGO; it plays no part in equals, hashCode or toString.
	 */
	private String codigo;
	private String descricao;
	private CnabFolhaAtivos cnabFolhaAtivos;
	private ItemRemessaFolhaCnab itemRemessaFolhaCnab;

	@Id
	@Column(name = "ID_OCORR_RET_CNAB_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OCORR_RET_CNAB_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * With lazy fetch this may return an uninitialized proxy that needs an open persistence
	 * context for anything beyond its id; a null value leaves ID_CNAB_FOLHA_ATIVOS null.
	 */
	@ManyToOne(targetEntity = CnabFolhaAtivos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CNAB_FOLHA_ATIVOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnabFolhaAtivos.identificador", name = "Cnab Folha Ativos") })
	@DinamycReportMethods(name = "Cnab Folha Ativos")
	public CnabFolhaAtivos getCnabFolhaAtivos() {
		return cnabFolhaAtivos;
	}

	public void setCnabFolhaAtivos(CnabFolhaAtivos cnabFolhaAtivos) {
		this.cnabFolhaAtivos = cnabFolhaAtivos;
	}

	/**
	 * Follows the same lazy rule; the foreign key is ID_ITEM_REMESSA_FOLHA_CNAB.
	 */
	@ManyToOne(targetEntity = ItemRemessaFolhaCnab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_REMESSA_FOLHA_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemRemessaFolhaCnab.identificador", name = "Item Remessa Folha Cnab") })
	@DinamycReportMethods(name = "Item Remessa Folha Cnab")
	public ItemRemessaFolhaCnab getItemRemessaFolhaCnab() {
		return itemRemessaFolhaCnab;
	}

	public void setItemRemessaFolhaCnab(ItemRemessaFolhaCnab itemRemessaFolhaCnab) {
		this.itemRemessaFolhaCnab = itemRemessaFolhaCnab;
	}

	@Override
	public String toString() {
		// Uses the description, not the code. For example, id 14 with description ABC gives
		// 14-ABC, and null parts print as null.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OcorrRetCnabFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OcorrRetCnabFolha castOther = (OcorrRetCnabFolha) other;
		// Example: ids 14 and 14 are equal even when their codes or descriptions differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id only, in line with equals, and instances without an id all share one hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
