/*
 * Maps rows of ADIANTAMENTO_VIAGEM to a JPA entity. Each row holds a registration date and a
 * closing date, links to an Empresa, a LoteContabil and a PlanoConta, and a list of
 * FechamAdiantamentoViagem children that it owns. Hibernate reads and writes each value through
 * the getters and setters, because the mapping annotations sit on the getters. Saving or deleting
 * this entity carries the children with it, while each child holds the foreign key back. Equality
 * and hashing follow the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "ADIANTAMENTO_VIAGEM")
@DinamycReportClass(name = "Adiantamento Viagem")
@QueryClassFinder(name = "Adiantamento Viagem")
public class AdiantamentoViagem implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Date dataFechamento;
	private Empresa empresa;
	/**
	 * Starts empty so a new instance can take children before its first save; it is null only if
	 * the setter is given null.
	 */
	private List<FechamAdiantamentoViagem> fechamAdiantamentoViagem = new ArrayList<FechamAdiantamentoViagem>();
	private LoteContabil loteContabil;
	private PlanoConta planoConta;

	/**
	 * The id is drawn from the GEN_ADIANTAMENTO_VIAGEM sequence through the generator named
	 * "sequence", and it stays null until the entity is persisted.
	 */
	@Id
	@Column(name = "ID_ADIANTAMENTO_VIAGEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ADIANTAMENTO_VIAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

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

	@Column(name = "DATA_FECHAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFechamento", name = "Data Fechamento") })
	@DinamycReportMethods(name = "Data Fechamento")
	public Date getDataFechamento() {
		return dataFechamento;
	}

	public void setDataFechamento(Date dataFechamento) {
		this.dataFechamento = dataFechamento;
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
	 * The child's adiantamentoViagem property owns the foreign key, so a child added here must
	 * also point back to this entity or the link is not stored. Cascade ALL with orphanRemoval
	 * saves the children along with this entity and deletes any child taken out of the list.
	 * FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "adiantamentoViagem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Fecham Adiantamento Viagem")
	public List<FechamAdiantamentoViagem> getFechamAdiantamentoViagem() {
		return fechamAdiantamentoViagem;
	}

	/**
	 * Changing the contents of the list returned by the getter keeps the collection Hibernate
	 * tracks; handing a new list to a loaded entity can make Hibernate reject the flush under
	 * orphanRemoval.
	 */
	public void setFechamAdiantamentoViagem(List<FechamAdiantamentoViagem> fechamAdiantamentoViagem) {
		this.fechamAdiantamentoViagem = fechamAdiantamentoViagem;
	}

	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AdiantamentoViagem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AdiantamentoViagem castOther = (AdiantamentoViagem) other;
		// Reading the ids through the getters, not the fields, lets a lazy Hibernate proxy, whose
		// own fields are empty, still report its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses only the id, so it changes when the id is assigned; an unsaved instance
		// put in a HashSet or used as a HashMap key is not found there after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
