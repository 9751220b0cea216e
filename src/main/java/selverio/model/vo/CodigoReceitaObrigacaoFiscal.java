/*
 * Maps CODIGO_RECEITA_OBRIGACAO_FISCAL rows to a JPA entity carrying a generated id, two Short
 * columns and a lazily loaded many-to-many link to UnidadeFederativa through the join table
 * COD_REC_OBRIG_FISCAL_UF. With @Id on a getter, the provider reads and fills every property
 * through the getters and setters, the list included. This side declares the join table and has no
 * mappedBy, so it owns the link: changes to its list are what get written to the join table.
 * Equality, hashing and toString use only the id.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CODIGO_RECEITA_OBRIGACAO_FISCAL")
@DinamycReportClass(name = "Codigo Receita Obrigacao Fiscal")
@QueryClassFinder(name = "Codigo Receita Obrigacao Fiscal")
public class CodigoReceitaObrigacaoFiscal implements Serializable {

	private Long identificador;
	/**
	 * Wrapper type, so null is stored as a NULL ATIVO column; unboxing a null value into a short
	 * throws NullPointerException.
	 */
	private Short ativo;
	private Short tipoApuracao;

	@Id
	@Column(name = "ID_CODIGO_RECEITA_OBRIGACAO_FIS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CODIGO_RECEITA_OBRIGACAO_FI")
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

	@Column(name = "TIPO_APURACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoApuracao", name = "Tipo Apuracao") })
	@DinamycReportMethods(name = "Tipo Apuracao")
	public Short getTipoApuracao() {
		return tipoApuracao;
	}

	public void setTipoApuracao(Short tipoApuracao) {
		this.tipoApuracao = tipoApuracao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CodigoReceitaObrigacaoFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CodigoReceitaObrigacaoFiscal castOther = (CodigoReceitaObrigacaoFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Comparing only ids means two instances with the same id but different ativo or
			// tipoApuracao still count as equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts as an empty list, so a freshly built instance hands back a usable list; the provider
	 * can later install its own lazily loaded list through the setter.
	 */
	private List<UnidadeFederativa> unidadeFederativas = new ArrayList<UnidadeFederativa>();

	/**
	 * No cascade is declared, so each UnidadeFederativa in the list must already be persistent
	 * when this entity is flushed. Link rows are read only when the list is first used.
	 */
	@ManyToMany(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinTable(name = "COD_REC_OBRIG_FISCAL_UF", joinColumns = { @JoinColumn(name = "ID_CODIGO_RECEITA_OBRIG_FISCAL") }, inverseJoinColumns = { @JoinColumn(name = "ID_UNIDADE_FEDERATIVA") })
	@DinamycReportMethods(name = "Unidades Federativas")
	public List<UnidadeFederativa> getUnidadeFederativas() {
		return unidadeFederativas;
	}

	/**
	 * Replaces the list reference outright; passing null makes getUnidadeFederativas return null
	 * afterwards.
	 */
	public void setUnidadeFederativas(List<UnidadeFederativa> unidadeFederativas) {
		this.unidadeFederativas = unidadeFederativas;
	}

}
