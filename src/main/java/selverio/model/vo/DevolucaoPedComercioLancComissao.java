/*
 * Persists a link row in DEVOL_PED_COM_LANC_COMISSAO between a DevolucaoPedComercio and a
 * LancamentoComissaoRepresentante, mapped through annotated getters with lazy loading. Equality
 * and hashing follow the generated identificador, and object identity is used while that
 * identifier is still null.
 */
package selverio.model.vo;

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
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "DEVOL_PED_COM_LANC_COMISSAO")
@DinamycReportClass(name = "Devolucao Ped. Comercio Lanc. Comissao")
public class DevolucaoPedComercioLancComissao implements Serializable {

	/**
	 * Assigned from GEN_DEVOL_PED_COM_LANC_COMISSAO when the row is saved and null before that.
	 */
	private Long identificador;
	private LancamentoComissaoRepresentante lancamentoComissaoRepresentante;
	private DevolucaoPedComercio devolucaoPedComercio;

	@Id
	@Column(name = "ID_DEVOL_PED_COM_LANC_COMISSAO", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEVOL_PED_COM_LANC_COMISSAO")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Cascade ALL with DELETE_ORPHAN applies saving, updating and deleting of this row to the
	 * referenced commission entry, so deleting the link also removes that entry.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@Cascade({ CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@JoinColumn(name = "id_lanc_comissao_rep")
	@DinamycReportMethods(name = "Lancamento Comissao Representante")
	@ForeignKey(name = "")
	public LancamentoComissaoRepresentante getLancamentoComissaoRepresentante() {
		return lancamentoComissaoRepresentante;
	}

	public void setLancamentoComissaoRepresentante(LancamentoComissaoRepresentante lancamentoComissaoRepresentante) {
		this.lancamentoComissaoRepresentante = lancamentoComissaoRepresentante;
	}

	@Override
	public String toString() {
		// Prints the class name and the hex of the identifier-based hashCode.
		return super.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DevolucaoPedComercioLancComissao))
			return false;
		// If either side is unsaved, the result falls back to Object reference equality.
		if (getIdentificador() == null || ((DevolucaoPedComercioLancComissao) other).getIdentificador() == null)
			return super.equals(other);
		DevolucaoPedComercioLancComissao castOther = (DevolucaoPedComercioLancComissao) other;
		return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Depends only on the identifier, so the hash changes when a new row is saved.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	/**
	 * This link has no cascade, so the return header must already be persisted before this row is
	 * flushed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_devol_ped_comercio")
	@DinamycReportMethods(name = "Devolucao Ped Comercio")
	@ForeignKey(name = "")
	public DevolucaoPedComercio getDevolucaoPedComercio() {
		return devolucaoPedComercio;
	}

	public void setDevolucaoPedComercio(DevolucaoPedComercio devolucaoPedComercio) {
		this.devolucaoPedComercio = devolucaoPedComercio;
	}

}
