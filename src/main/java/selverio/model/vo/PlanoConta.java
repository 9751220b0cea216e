/*
 * Maps one row of the PLANO_CONTA table to a JPA entity whose ids come from the GEN_PLANO_CONTA
 * sequence. Scalar columns are plain properties. The Empresa, NaturezaOperacaPC, Evento and
 * CentroCusto links are lazy many-to-one references that load only when their state is used. The
 * entity owns its PlanoContaContabilSped rows: they are saved, removed and orphan-deleted along
 * with it, and each row's own planoConta property writes the foreign key. Equality and hashing
 * follow identificador once it is set.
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
@Table(name = "PLANO_CONTA")
@DinamycReportClass(name = "Plano Conta")
@QueryClassFinder(name = "Plano Conta")
public class PlanoConta implements Serializable {

	private Long identificador;
	private String codigo;
	private Date dataCadastro;
	private String descricao;
	private Empresa empresa;
	private Integer marca;
	private String reduzida;
	private String seq;
	private NaturezaOperacaPC naturezaOperacaoPC;
	/**
	 * Starts as an empty ArrayList, so a new, unsaved account can take items at once and the
	 * getter returns no null before a setter is called.
	 */
	private List<PlanoContaContabilSped> planoContaContabilSped = new ArrayList<PlanoContaContabilSped>();
	private Evento evento;
	private CentroCusto centroCusto;

	/**
	 * Stays null until the entity is first persisted, when the GEN_PLANO_CONTA sequence supplies
	 * it. Equals, hashCode and toString all read it through this getter.
	 */
	@Id
	@Column(name = "ID_PLANO_CONTA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANO_CONTA")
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

	/**
	 * TemporalType.DATE stores only the calendar day, so any time of day on the Date set here is
	 * lost after a save and reload.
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
	 * The Empresa comes back as a lazy proxy or null. Its id can be read without loading, but any
	 * other property needs an open session. The finder path points at the related row's
	 * identificador, not at the object.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "MARCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "marca", name = "Marca") })
	@DinamycReportMethods(name = "Marca")
	public Integer getMarca() {
		return marca;
	}

	public void setMarca(Integer marca) {
		this.marca = marca;
	}

	@Column(name = "REDUZIDA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "reduzida", name = "Reduzida") })
	@DinamycReportMethods(name = "Reduzida")
	public String getReduzida() {
		return reduzida;
	}

	public void setReduzida(String reduzida) {
		this.reduzida = reduzida;
	}

	@Column(name = "SEQ", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "seq", name = "Seq") })
	@DinamycReportMethods(name = "Seq")
	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	/**
	 * The finder path uses the property name naturezaOperacaoPC, so renaming this getter means
	 * changing that path too.
	 */
	@ManyToOne(targetEntity = NaturezaOperacaPC.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacaoPC.identificador", name = "Natureza Operacao PC") })
	@DinamycReportMethods(name = "Natureza Operacao PC")
	public NaturezaOperacaPC getNaturezaOperacaoPC() {
		return naturezaOperacaoPC;
	}

	public void setNaturezaOperacaoPC(NaturezaOperacaPC naturezaOperacaoPC) {
		this.naturezaOperacaoPC = naturezaOperacaoPC;
	}

	/**
	 * This is the inverse side: mappedBy names PlanoContaContabilSped.planoConta, and only that
	 * property decides ID_PLANO_CONTA. Adding an item here without calling its setPlanoConta(this)
	 * leaves the row unlinked. CascadeType.ALL carries persist, merge and remove down to the
	 * items, and orphanRemoval deletes a row once it leaves this list. FetchMode.SELECT loads the
	 * list with its own query on first access. Rows that point here only through planoContaSped
	 * are not in this list.
	 */
	@OneToMany(mappedBy = "planoConta", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Plano Conta Contabil Sped")
	public List<PlanoContaContabilSped> getPlanoContaContabilSped() {
		return planoContaContabilSped;
	}

	/**
	 * Hibernate tracks the list instance it loaded for orphan removal. On a managed entity, change
	 * the contents of the current list instead of passing a new one here.
	 */
	public void setPlanoContaContabilSped(List<PlanoContaContabilSped> planoContaContabilSped) {
		this.planoContaContabilSped = planoContaContabilSped;
	}

	@ManyToOne(targetEntity = Evento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "evento.identificador", name = "Evento") })
	@DinamycReportMethods(name = "Evento")
	public Evento getEvento() {
		return evento;
	}

	public void setEvento(Evento evento) {
		this.evento = evento;
	}

	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	@Override
	public String toString() {
		// Joins id and description with a dash. For example, id 7 with "Caixa" gives "7-Caixa",
		// and a fresh object with neither set gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanoConta))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanoConta castOther = (PlanoConta) other;
		// Both ids are read through getters, so a lazy proxy on either side still yields its id
		// without being initialized.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629 and id 5
		// to 629 + 5 = 634. Because the value follows the id, it changes when the id is first
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
