/*
 * Maps a CENTRO_ESTOQUE row with code, description, two short type codes and two lazy references:
 * the owning Empresa and a Pessoa stored as the partner in ID_PARCEIRO. Mappings sit on the
 * getters; equality and hashing use the id only, and toString shows the id and description.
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
@Table(name = "CENTRO_ESTOQUE")
@DinamycReportClass(name = "Centro Estoque")
@QueryClassFinder(name = "Centro Estoque")
public class CentroEstoque implements Serializable {

	private Long identificador;
	private String codigo;
	private String descricao;
	private Empresa empresa;
	/**
	 * Typed as Pessoa though named and mapped as the partner; the join column is ID_PARCEIRO.
	 */
	private Pessoa parceiro;
	/**
	 * Short wrappers let both type columns stay null when unset instead of reading back as 0; the
	 * allowed codes are not checked in this class.
	 */
	private Short tipoCentroEstoque;
	private Short tipoEstProprioTerceiros;

	@Id
	@Column(name = "ID_CENTRO_ESTOQUE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CENTRO_ESTOQUE")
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
	 * With LAZY fetch the getter may hand back a proxy that loads its row on first use, which
	 * needs an open session; setting null clears ID_EMPRESA on the next flush of a managed
	 * instance.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Same lazy behaviour as the Empresa reference; the finder path names the partner's
	 * identificador property.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parceiro.identificador", name = "Parceiro") })
	@DinamycReportMethods(name = "Parceiro")
	public Pessoa getParceiro() {
		return parceiro;
	}

	public void setParceiro(Pessoa parceiro) {
		this.parceiro = parceiro;
	}

	/**
	 * No range is declared for the column, so any Short value from -32768 to 32767 passes the
	 * mapping.
	 */
	@Column(name = "TIPO_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCentroEstoque", name = "Tipo Centro Estoque") })
	@DinamycReportMethods(name = "Tipo Centro Estoque")
	public Short getTipoCentroEstoque() {
		return tipoCentroEstoque;
	}

	public void setTipoCentroEstoque(Short tipoCentroEstoque) {
		this.tipoCentroEstoque = tipoCentroEstoque;
	}

	@Column(name = "TIPO_EST_PROPRIO_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEstProprioTerceiros", name = "Tipo Est Proprio Terceiros") })
	@DinamycReportMethods(name = "Tipo Est Proprio Terceiros")
	public Short getTipoEstProprioTerceiros() {
		return tipoEstProprioTerceiros;
	}

	public void setTipoEstProprioTerceiros(Short tipoEstProprioTerceiros) {
		this.tipoEstProprioTerceiros = tipoEstProprioTerceiros;
	}

	@Override
	public String toString() {
		// Uses only id and description, so printing does not load the lazy Empresa or partner;
		// e.g. id 8 described "Loja" gives "8-Loja".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CentroEstoque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CentroEstoque castOther = (CentroEstoque) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Because the hash follows the id, an instance added to a hash-based set before its id is
		// assigned must be re-added after save to be found again.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
