/*
 * Maps one row of OPCOES_MANUTENC_EQUIP to a JPA entity with a sequence-generated Long id, two
 * Short columns and lazy many-to-one links to a CentroEstoque and an Empresa. The id alone drives
 * equals, hashCode and toString; the Short values and both links are plain mapped state. Mapping
 * annotations sit on getters, so the provider uses property access and reads every column through
 * these accessors.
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
@Table(name = "OPCOES_MANUTENC_EQUIP")
@DinamycReportClass(name = "Opcoes Manutenc Equip")
@QueryClassFinder(name = "Opcoes Manutenc Equip")
public class OpcoesManutencEquip implements Serializable {

	/**
	 * Null on a new instance; GEN_OPCOES_MANUTENC_EQUIP supplies it when the provider persists the
	 * entity.
	 */
	private Long identificador;
	/**
	 * Both Short fields are boxed, so a SQL NULL stays null instead of becoming 0. Unboxing them
	 * without a null check throws NullPointerException.
	 */
	private Short gerarDiagnosticoFechamento;
	private Short movimentarPneuEstoque;
	/**
	 * The two links use separate join columns, ID_CENTRO_ESTOQUE and ID_EMPRESA, and either may be
	 * null independently.
	 */
	private CentroEstoque centroEstoque;
	private Empresa empresa;

	@Id
	@Column(name = "ID_OPCOES_MANUTENC_EQUIP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_MANUTENC_EQUIP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "GERAR_DIAGNOSTICO_FECHAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarDiagnosticoFechamento", name = "Gerar Diagnostico Fechamento") })
	@DinamycReportMethods(name = "Gerar Diagnostico Fechamento")
	public Short getGerarDiagnosticoFechamento() {
		return gerarDiagnosticoFechamento;
	}

	public void setGerarDiagnosticoFechamento(Short gerarDiagnosticoFechamento) {
		this.gerarDiagnosticoFechamento = gerarDiagnosticoFechamento;
	}

	@Column(name = "MOVIMENTAR_PNEU_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentarPneuEstoque", name = "Movimentar Pneu Estoque") })
	@DinamycReportMethods(name = "Movimentar Pneu Estoque")
	public Short getMovimentarPneuEstoque() {
		return movimentarPneuEstoque;
	}

	public void setMovimentarPneuEstoque(Short movimentarPneuEstoque) {
		this.movimentarPneuEstoque = movimentarPneuEstoque;
	}

	/**
	 * Lazy: the CentroEstoque may come back as a proxy that loads on first read, which needs an
	 * open persistence context.
	 */
	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroEstoque.identificador", name = "Centro Estoque") })
	@DinamycReportMethods(name = "Centro Estoque")
	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

	/**
	 * The same lazy rule applies to the Empresa; the finder path empresa.identificador goes
	 * through the link to its id.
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesManutencEquip))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesManutencEquip castOther = (OpcoesManutencEquip) other;
		// Example: two objects with id 15 are equal even when one points at another Empresa or
		// carries other flag values.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 15 hashes to 17*37+15 = 644; a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
