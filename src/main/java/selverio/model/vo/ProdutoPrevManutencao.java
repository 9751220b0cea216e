/*
 * Maps a PRODUTO_PREV_MANUTENCAO row as a JPA entity that holds a registration date, a planned
 * quantity, and lazy many-to-one links to Empresa, GradeCor, PreProdutoPrevManutencao,
 * Procedimento and ItemConsumoAtivo. It owns no collections and cascades nothing, so each
 * referenced entity must already exist in the database before this row is flushed. The getters
 * carry the mapping, so the provider goes through them. The sequence-generated identificador alone
 * decides equals, hashCode and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PRODUTO_PREV_MANUTENCAO")
@DinamycReportClass(name = "Produto Prev Manutencao")
@QueryClassFinder(name = "Produto Prev Manutencao")
public class ProdutoPrevManutencao implements Serializable {

	/**
	 * Assigned from GEN_PRODUTO_PREV_MANUTENCAO on persist, and null before that.
	 */
	private Long identificador;
	private Date dataCadastro;
	private Empresa empresa;
	private GradeCor gradeCor;
	private PreProdutoPrevManutencao preProdutoPrevManutencao;
	private Procedimento procedimento;
	/**
	 * A boxed Double, so a NULL QTD_PREVISTA comes back as null, and unboxing it into a double
	 * without a check throws NullPointerException.
	 */
	private Double qtdPrevista;
	private ItemConsumoAtivo itemConsumoAtivo;

	@Id
	@Column(name = "ID_PRODUTO_PREV_MANUTENCAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRODUTO_PREV_MANUTENCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Only the day is stored, so a Date carrying a time of day comes back with its time part
	 * cleared after reloading.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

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
	 * With LAZY fetching, this getter may return an uninitialized proxy whose fields load on first
	 * access, and that access needs the session to be still open.
	 */
	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@ManyToOne(targetEntity = PreProdutoPrevManutencao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_PRODUTO_PREV_MANUTENCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preProdutoPrevManutencao.identificador", name = "Pre Produto Prev Manutencao") })
	@DinamycReportMethods(name = "Pre Produto Prev Manutencao")
	public PreProdutoPrevManutencao getPreProdutoPrevManutencao() {
		return preProdutoPrevManutencao;
	}

	public void setPreProdutoPrevManutencao(PreProdutoPrevManutencao preProdutoPrevManutencao) {
		this.preProdutoPrevManutencao = preProdutoPrevManutencao;
	}

	@ManyToOne(targetEntity = Procedimento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "procedimento.identificador", name = "Procedimento") })
	@DinamycReportMethods(name = "Procedimento")
	public Procedimento getProcedimento() {
		return procedimento;
	}

	public void setProcedimento(Procedimento procedimento) {
		this.procedimento = procedimento;
	}

	@Column(name = "QTD_PREVISTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdPrevista", name = "Qtd Prevista") })
	@DinamycReportMethods(name = "Qtd Prevista")
	public Double getQtdPrevista() {
		return qtdPrevista;
	}

	public void setQtdPrevista(Double qtdPrevista) {
		this.qtdPrevista = qtdPrevista;
	}

	/**
	 * No cascade is declared on this reference or on the others, so saving this entity never saves
	 * or deletes an ItemConsumoAtivo.
	 */
	@ManyToOne(targetEntity = ItemConsumoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CONSUMO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemConsumoAtivo.identificador", name = "Item Consumo Ativo") })
	@DinamycReportMethods(name = "Item Consumo Ativo")
	public ItemConsumoAtivo getItemConsumoAtivo() {
		return itemConsumoAtivo;
	}

	public void setItemConsumoAtivo(ItemConsumoAtivo itemConsumoAtivo) {
		this.itemConsumoAtivo = itemConsumoAtivo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * A null or foreign-typed argument returns false at once. When both ids are set, EqualsBuilder
	 * compares them by value, so ids 40 and 40 held in distinct Long objects still match.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ProdutoPrevManutencao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ProdutoPrevManutencao castOther = (ProdutoPrevManutencao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Built from the id only. Id 40 gives 17*37+40 = 669, and every instance without an id gets
	 * 629.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
