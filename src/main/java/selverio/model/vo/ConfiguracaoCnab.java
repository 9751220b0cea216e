/*
 * Maps the CONFIGURACAO_CNAB table to a JPA entity holding a layout string, eight nullable Short
 * columns and an owned list of ItemConfiguracaoCnab rows. The id comes from a database sequence at
 * persist time and alone drives equals, hashCode and toString. The item list loads lazily, and
 * every persist, merge and remove on this entity cascades to the items.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "CONFIGURACAO_CNAB")
@DinamycReportClass(name = "Configuracao Cnab")
@QueryClassFinder(name = "Configuracao Cnab")
public class ConfiguracaoCnab implements Serializable {

	private Long identificador;
	/**
	 * Starts empty so a new instance can take items before its first save. On a loaded instance,
	 * Hibernate sets its own tracked collection through the setter.
	 */
	private List<ItemConfiguracaoCnab> itensConfiguracaoCnab = new ArrayList<ItemConfiguracaoCnab>();
	private String layout;
	/**
	 * Each of the eight Short fields maps to a nullable column, so null stays distinct from zero.
	 * Stored values must fit -32768 to 32767.
	 */
	private Short valorAbatimento;
	private Short valorDesconto;
	private Short valorDespesaBancaria;
	private Short valorIof;
	private Short valorJuros;
	private Short valorMulta;
	private Short valorOutrosCreditos;
	private Short valorTarifa;

	@Id
	@Column(name = "ID_CONFIGURACAO_CNAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONFIGURACAO_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy puts the foreign key on the item side through its configuracaoCnab property. An
	 * item added here is linked only if that property also points at this object. With
	 * orphanRemoval, an item taken out of the list is deleted at flush. FetchMode.SELECT reads the
	 * list with its own query on first access, which needs an open session.
	 */
	@OneToMany(mappedBy = "configuracaoCnab", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Configuracao Cnab")
	public List<ItemConfiguracaoCnab> getItensConfiguracaoCnab() {
		return itensConfiguracaoCnab;
	}

	/**
	 * Hibernate rejects, at flush, an all-delete-orphan collection that is no longer referenced by
	 * its owner. On a loaded instance, change the contents of the current list rather than passing
	 * a new one here.
	 */
	public void setItensConfiguracaoCnab(List<ItemConfiguracaoCnab> itensConfiguracaoCnab) {
		this.itensConfiguracaoCnab = itensConfiguracaoCnab;
	}

	/**
	 * The column is declared 100 characters long and nullable.
	 */
	@Column(name = "LAYOUT", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "layout", name = "Layout") })
	@DinamycReportMethods(name = "Layout")
	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	@Column(name = "VALOR_ABATIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAbatimento", name = "Valor Abatimento") })
	@DinamycReportMethods(name = "Valor Abatimento")
	public Short getValorAbatimento() {
		return valorAbatimento;
	}

	public void setValorAbatimento(Short valorAbatimento) {
		this.valorAbatimento = valorAbatimento;
	}

	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Short getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Short valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "VALOR_DESPESA_BANCARIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespesaBancaria", name = "Valor Despesa Bancaria") })
	@DinamycReportMethods(name = "Valor Despesa Bancaria")
	public Short getValorDespesaBancaria() {
		return valorDespesaBancaria;
	}

	public void setValorDespesaBancaria(Short valorDespesaBancaria) {
		this.valorDespesaBancaria = valorDespesaBancaria;
	}

	@Column(name = "VALOR_IOF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIof", name = "Valor Iof") })
	@DinamycReportMethods(name = "Valor Iof")
	public Short getValorIof() {
		return valorIof;
	}

	public void setValorIof(Short valorIof) {
		this.valorIof = valorIof;
	}

	@Column(name = "VALOR_JUROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorJuros", name = "Valor Juros") })
	@DinamycReportMethods(name = "Valor Juros")
	public Short getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(Short valorJuros) {
		this.valorJuros = valorJuros;
	}

	@Column(name = "VALOR_MULTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMulta", name = "Valor Multa") })
	@DinamycReportMethods(name = "Valor Multa")
	public Short getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(Short valorMulta) {
		this.valorMulta = valorMulta;
	}

	@Column(name = "VALOR_OUTROS_CREDITOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorOutrosCreditos", name = "Valor Outros Creditos") })
	@DinamycReportMethods(name = "Valor Outros Creditos")
	public Short getValorOutrosCreditos() {
		return valorOutrosCreditos;
	}

	public void setValorOutrosCreditos(Short valorOutrosCreditos) {
		this.valorOutrosCreditos = valorOutrosCreditos;
	}

	@Column(name = "VALOR_TARIFA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTarifa", name = "Valor Tarifa") })
	@DinamycReportMethods(name = "Valor Tarifa")
	public Short getValorTarifa() {
		return valorTarifa;
	}

	public void setValorTarifa(Short valorTarifa) {
		this.valorTarifa = valorTarifa;
	}

	@Override
	public String toString() {
		// Shows only the id, or "null" before the first persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConfiguracaoCnab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfiguracaoCnab castOther = (ConfiguracaoCnab) other;
		// The other id is read through its getter, so a lazy Hibernate proxy, whose own fields
		// stay unset, still reports its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All unsaved instances share the hash of a null id, and the hash changes when the id is
		// assigned. An instance kept in a hash-based set across its first save would then sit
		// under its old hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
