/*
 * Maps PRE_PRODUTO_PREV_MANUTENCAO as a JPA entity holding a Double qtdPrevista for a GradeCor
 * within an Empresa, attached to one PreProcedimento. It is the owning side of PreProcedimento's
 * list, so ID_PRE_PROCEDIMENTO is written from this entity's preProcedimento and not from the
 * parent's list. Persisting a procedure carries these rows with it, and removing a procedure or
 * dropping a row from its list deletes the row. Equality and hashing follow the generated
 * identificador.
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
@Table(name = "PRE_PRODUTO_PREV_MANUTENCAO")
@DinamycReportClass(name = "Pre Produto Prev Manutencao")
@QueryClassFinder(name = "Pre Produto Prev Manutencao")
public class PreProdutoPrevManutencao implements Serializable {

	private Long identificador;
	/**
	 * Stored independently of the parent procedure's empresa; nothing in this class keeps the two
	 * the same.
	 */
	private Empresa empresa;
	private GradeCor gradeCor;
	/**
	 * Null is stored as NULL, and no sign or range is checked here.
	 */
	private Double qtdPrevista;
	private PreProcedimento preProcedimento;

	@Id
	@Column(name = "ID_PRE_PRODUTO_PREV_MANUTENCAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_PRODUTO_PREV_MANUTENCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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
	 * This is the property that the parent's mappedBy names, so it alone decides which procedure
	 * the row belongs to in the database. Set it whenever the row is added to a PreProcedimento's
	 * list.
	 */
	@ManyToOne(targetEntity = PreProcedimento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preProcedimento.identificador", name = "Pre Procedimento") })
	@DinamycReportMethods(name = "Pre Procedimento")
	public PreProcedimento getPreProcedimento() {
		return preProcedimento;
	}

	public void setPreProcedimento(PreProcedimento preProcedimento) {
		this.preProcedimento = preProcedimento;
	}

	@Override
	public String toString() {
		// Prints only the id, which is "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails the instanceof test, so the result is false.
		if (!(other instanceof PreProdutoPrevManutencao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreProdutoPrevManutencao castOther = (PreProdutoPrevManutencao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash covers only the id. Unsaved rows all hash alike, and the value changes after
		// persist, so avoid holding them in hash-based collections across a save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
