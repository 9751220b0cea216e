/*
 * Maps the EQUIPAMENTO table to an equipment record that forms a tree: each row may point to a
 * parent through equipamentoPai, and ativos is the inverse list of rows that point back to it.
 * Besides that tree it holds a code, a name, lazy many-to-one links to several other entities, and
 * a many-to-many list of TipoPontoControleAtivo kept in a join table. All mapping sits on the
 * getters, so the provider reads and writes state through the accessors. Equality and hashing rest
 * on the generated key alone.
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
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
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
@Table(name = "EQUIPAMENTO")
@DinamycReportClass(name = "Equipamento")
@QueryClassFinder(name = "Equipamento")
public class Equipamento implements Serializable {

	private Long identificador;
	/**
	 * Starts empty so a new instance can take children without a null check.
	 */
	private List<Equipamento> ativos = new ArrayList<Equipamento>();
	private Bem bem;
	private CentroCusto centroCusto;
	private String codigo;
	private PlanoContaGerencial contaGerencial;
	private Empresa empresa;
	private Equipamento equipamentoPai;
	private LocalizacaoAtivo localizacaoAtivo;
	private String nome;
	private Veiculo veiculo;
	private TipoEquipamento tipoEquipamento;

	@Id
	@Column(name = "ID_EQUIPAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is the inverse side of equipamentoPai, so adding a child here does not by itself set
	 * its parent column; set the child's equipamentoPai as well. Cascade ALL carries saves and
	 * deletes from a parent to its children, and orphanRemoval deletes a child that is taken out
	 * of this list. FetchMode.SELECT loads the children with a separate query on first access.
	 */
	@OneToMany(mappedBy = "equipamentoPai", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ativos")
	public List<Equipamento> getAtivos() {
		return ativos;
	}

	public void setAtivos(List<Equipamento> ativos) {
		this.ativos = ativos;
	}

	/**
	 * Like the other many-to-one links below, this one is lazy: the related Bem is loaded only
	 * when first touched, which needs the persistence context to still be open. The finder path
	 * names the related row's identificador.
	 */
	@ManyToOne(targetEntity = Bem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bem.identificador", name = "Bem") })
	@DinamycReportMethods(name = "Bem")
	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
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

	/**
	 * Stored in a column of at most 100 characters, as is nome.
	 */
	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaGerencial.identificador", name = "Conta Gerencial") })
	@DinamycReportMethods(name = "Conta Gerencial")
	public PlanoContaGerencial getContaGerencial() {
		return contaGerencial;
	}

	public void setContaGerencial(PlanoContaGerencial contaGerencial) {
		this.contaGerencial = contaGerencial;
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
	 * This self-reference owns the parent link, so ID_EQUIPAMENTO_PAI is written from this field,
	 * and a row with a null parent is a root of the tree. No cascade is declared, so the parent
	 * must be persisted on its own.
	 */
	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EQUIPAMENTO_PAI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "equipamentoPai.identificador", name = "Equipamento Pai") })
	@DinamycReportMethods(name = "Equipamento Pai")
	public Equipamento getEquipamentoPai() {
		return equipamentoPai;
	}

	public void setEquipamentoPai(Equipamento equipamentoPai) {
		this.equipamentoPai = equipamentoPai;
	}

	@ManyToOne(targetEntity = LocalizacaoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOCALIZACAO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "localizacaoAtivo.identificador", name = "Localizacao Ativo") })
	@DinamycReportMethods(name = "Localizacao Ativo")
	public LocalizacaoAtivo getLocalizacaoAtivo() {
		return localizacaoAtivo;
	}

	public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
		this.localizacaoAtivo = localizacaoAtivo;
	}

	@Column(name = "NOME", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nome", name = "Nome") })
	@DinamycReportMethods(name = "Nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@ManyToOne(targetEntity = Veiculo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VEICULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "veiculo.identificador", name = "Veiculo") })
	@DinamycReportMethods(name = "Veiculo")
	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}

	@ManyToOne(targetEntity = TipoEquipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEquipamento.identificador", name = "Tipo Equipamento") })
	@DinamycReportMethods(name = "Tipo Equipamento")
	public TipoEquipamento getTipoEquipamento() {
		return tipoEquipamento;
	}

	public void setTipoEquipamento(TipoEquipamento tipoEquipamento) {
		this.tipoEquipamento = tipoEquipamento;
	}

	@Override
	public String toString() {
		// Joins key and name with a dash, so key 7 and name "Prensa" give "7-Prensa", and an
		// unsaved, unnamed instance gives "null-null".
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also admits Hibernate proxy subclasses, such as a lazily loaded
		// equipamentoPai. The keys are read through getters so that a proxy reports its key.
		if (!(other instanceof Equipamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Equipamento castOther = (Equipamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the key only, so it agrees with equals for saved rows. Every unsaved instance
		// gets the same hash, and an instance's hash changes when its key is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the methods but mapped like the rest through its getter, and it starts empty
	 * for the same reason as ativos.
	 */
	private List<TipoPontoControleAtivo> tipoPontoControleAtivo = new ArrayList<TipoPontoControleAtivo>();

	/**
	 * This side owns the link, so the join table rows follow the contents of this list when the
	 * entity is flushed. No cascade is set, so each TipoPontoControleAtivo added must already be
	 * persistent.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "EQUIPAMENTO_TIPO_PONTO_CONTROLE", joinColumns = { @JoinColumn(name = "ID_EQUIPAMENTO") }, inverseJoinColumns = { @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE_ATIVO") })
	@DinamycReportMethods(name = "Tipo Ponto Controle Ativo")
	public List<TipoPontoControleAtivo> getTipoPontoControleAtivo() {
		return tipoPontoControleAtivo;
	}

	public void setTipoPontoControleAtivo(List<TipoPontoControleAtivo> tipoPontoControleAtivo) {
		this.tipoPontoControleAtivo = tipoPontoControleAtivo;
	}

}
