/*
 * Maps one row of CAIXA_FISCAL, tying an Empresa to a ContaValores and to two ModeloLancBancario
 * rows, one through ID_MODELO_LANC_BANCARIO_CREDOR and one through
 * ID_MODELO_LANC_BANCARIO_DEVEDOR. Each link is a lazy many-to-one whose foreign key lives in this
 * table, so setting a reference and saving this entity is what records it. No mapping here
 * declares a cascade, so referenced rows must already be persistent or be saved on their own
 * first. Equality, hash and text form come from the generated id.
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
@Table(name = "CAIXA_FISCAL")
@DinamycReportClass(name = "Caixa Fiscal")
@QueryClassFinder(name = "Caixa Fiscal")
public class CaixaFiscal implements Serializable {

	/**
	 * Null until persist draws a value from GEN_CAIXA_FISCAL.
	 */
	private Long identificador;
	private ContaValores contaValorCaixa;
	private Empresa empresa;
	private ModeloLancBancario modeloLancBancarioCredor;
	private ModeloLancBancario modeloLancBancarioDevedor;

	@Id
	@Column(name = "ID_CAIXA_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CAIXA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy; the finder path compares by the related ContaValores id, stored in
	 * ID_CONTA_VALOR_CAIXA.
	 */
	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALOR_CAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValorCaixa.identificador", name = "Conta Valor Caixa") })
	@DinamycReportMethods(name = "Conta Valor Caixa")
	public ContaValores getContaValorCaixa() {
		return contaValorCaixa;
	}

	public void setContaValorCaixa(ContaValores contaValorCaixa) {
		this.contaValorCaixa = contaValorCaixa;
	}

	/**
	 * Lazy; the Empresa loads on first access inside an open session.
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
	 * This and the next property both target ModeloLancBancario and differ only in join column, so
	 * the same row may be set in both, and queries must name modeloLancBancarioCredor or
	 * modeloLancBancarioDevedor to choose a side.
	 */
	@ManyToOne(targetEntity = ModeloLancBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_LANC_BANCARIO_CREDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloLancBancarioCredor.identificador", name = "Modelo Lanc Bancario Credor") })
	@DinamycReportMethods(name = "Modelo Lanc Bancario Credor")
	public ModeloLancBancario getModeloLancBancarioCredor() {
		return modeloLancBancarioCredor;
	}

	public void setModeloLancBancarioCredor(ModeloLancBancario modeloLancBancarioCredor) {
		this.modeloLancBancarioCredor = modeloLancBancarioCredor;
	}

	/**
	 * Written to ID_MODELO_LANC_BANCARIO_DEVEDOR; as with the other side, no cascade applies, so
	 * the referenced row must already exist.
	 */
	@ManyToOne(targetEntity = ModeloLancBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_LANC_BANCARIO_DEVEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloLancBancarioDevedor.identificador", name = "Modelo Lanc Bancario Devedor") })
	@DinamycReportMethods(name = "Modelo Lanc Bancario Devedor")
	public ModeloLancBancario getModeloLancBancarioDevedor() {
		return modeloLancBancarioDevedor;
	}

	public void setModeloLancBancarioDevedor(ModeloLancBancario modeloLancBancarioDevedor) {
		this.modeloLancBancarioDevedor = modeloLancBancarioDevedor;
	}

	@Override
	public String toString() {
		// Prints the id, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CaixaFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CaixaFiscal castOther = (CaixaFiscal) other;
		// Going through the getters lets a lazy proxy of this class compare by its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Depends only on the id, so every unsaved instance shares one hash and the value shifts
		// once the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
