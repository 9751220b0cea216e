/*
 * Maps one EMPRESA_CONTABILIDADE row: a generated id, a block of Short settings whose columns
 * start with DIA, DESCARTAR, EMBUTIR or LANC, one lazy link to Empresa, and many lazy many-to-one
 * links to Pessoa, PlanoConta and PlanoContaGerencial rows, each through its own ID_ join column.
 * Every mapping annotation sits on a getter, so the JPA provider reads and writes all of these
 * through the getter and setter pairs. The query and report annotations give every property a
 * display label, with link paths pointing at the related entity's identificador. equals, hashCode
 * and toString use only the id.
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

/**
 * No constructor is declared, so the compiler's public no-argument one is what the provider uses;
 * a new instance starts with every property null.
 */
@Entity
@Table(name = "EMPRESA_CONTABILIDADE")
@DinamycReportClass(name = "Empresa Contabilidade")
@QueryClassFinder(name = "Empresa Contabilidade")
public class EmpresaContabilidade implements Serializable {

	private Long identificador;
	/**
	 * The Short settings below are boxed, so a NULL column loads as null rather than 0, and
	 * unboxing one without a null check throws NullPointerException.
	 */
	private Short descartarLiquidoRescisao;
	/**
	 * Nothing in the class limits the dia fields; any Short from -32768 to 32767 is stored as
	 * given.
	 */
	private Short diaCofins;
	private Short diaContribSoc;
	private Short diaDarFolha;
	private Short diaFgtsFolha;
	private Short diaFunrural;
	private Short diaInss;
	private Short diaInssFolha;
	private Short diaIrrf;
	private Short diaIrrfFolha;
	private Short diaIss;
	private Short diaLei10833;
	private Short diaOutros;
	private Short diaPis;
	private Short diaPisFolha;
	private Short diaRAT;
	private Short diaSenar;
	private Short diaSestSenat;
	private Short embutirIcmsStIcmsOutros;
	private Short embutirIpiIcmsOutros;
	/**
	 * The only link to Empresa; like every link here, it is a separate nullable foreign key with
	 * no cascade.
	 */
	private Empresa empresa;
	private Short lancNotaTerceiros;
	/**
	 * Two links to the same PlanoContaGerencial type, told apart only by their join columns
	 * ID_PC_GER_RENEGOCIACAO_PAG and ID_PC_GER_RENEGOCIACAO_REC.
	 */
	private PlanoContaGerencial pcGerRenegociacaoPag;
	private PlanoContaGerencial pcGerRenegociacaoRec;
	/**
	 * The Pessoa links from here down to pessoaSestSenat each have their own ID_PESSOA_ column,
	 * and one Pessoa may be referenced by several of them at once.
	 */
	private Pessoa pessoaCofins;
	private Pessoa pessoaContribSoc;
	private Pessoa pessoaDarFolha;
	private Pessoa pessoaFgtsFolha;
	private Pessoa pessoaFunrural;
	private Pessoa pessoaGrrf;
	private Pessoa pessoaInss;
	private Pessoa pessoaInssFolha;
	private Pessoa pessoaIrrf;
	private Pessoa pessoaIrrfFolha;
	private Pessoa pessoaIss;
	private Pessoa pessoaLei10833;
	private Pessoa pessoaOutros;
	private Pessoa pessoaPis;
	private Pessoa pessoaPisFolha;
	private Pessoa pessoaRAT;
	private Pessoa pessoaSenar;
	private Pessoa pessoaSestSenat;
	/**
	 * The PlanoContaGerencial and PlanoConta fields below are distinct types with parallel names,
	 * such as planoContaCofins and planoCofinsGerencial, so the declared type is what tells a pair
	 * apart.
	 */
	private PlanoContaGerencial planoCofinsGerencial;
	private PlanoContaGerencial planoContSocGerencial;
	private PlanoConta planoContaCliente;
	private PlanoConta planoContaCofins;
	private PlanoConta planoContaContSoc;
	private PlanoConta planoContaDarfFolha;
	private PlanoConta planoContaEstProprio;
	private PlanoConta planoContaEstTercMeu;
	private PlanoConta planoContaEstTercOutros;
	private PlanoConta planoContaFgtsFolha;
	private PlanoConta planoContaFunrural;
	private PlanoConta planoContaGrrf;
	private PlanoConta planoContaInss;
	private PlanoConta planoContaInssFolha;
	private PlanoConta planoContaIrrf;
	private PlanoConta planoContaIrrfFolha;
	private PlanoConta planoContaIss;
	private PlanoConta planoContaLei10833;
	private PlanoConta planoContaOutros;
	private PlanoConta planoContaPis;
	private PlanoConta planoContaPisFolha;
	private PlanoConta planoContaRAT;
	private PlanoConta planoContaSenar;
	private PlanoConta planoContaSestSenat;
	private PlanoContaGerencial planoDarfGerencialFolha;
	private PlanoContaGerencial planoDevGerencial;
	private PlanoContaGerencial planoFaltaPagamentoGerencial;
	private PlanoContaGerencial planoFgtsGerencialFolha;
	private PlanoContaGerencial planoFunruralGerencial;
	/**
	 * The name holds an accented ì; the getter, setter and query path below repeat it exactly,
	 * while the join column ID_PLANO_GERENCIAL_PIS_FOLHA is plain ASCII.
	 */
	private PlanoContaGerencial planoGerencialPìsFolha;
	private PlanoContaGerencial planoGerencialRAT;
	private PlanoContaGerencial planoGerencialSenar;
	private PlanoContaGerencial planoGrrfGerencial;
	private PlanoContaGerencial planoInssGerencial;
	private PlanoContaGerencial planoInssGerencialFolha;
	private PlanoContaGerencial planoIrrfGerencial;
	private PlanoContaGerencial planoIrrfGerencialFolha;
	private PlanoContaGerencial planoIssGerencial;
	private PlanoContaGerencial planoLei10833Gerencial;
	private PlanoContaGerencial planoOutrosGerencial;
	private PlanoContaGerencial planoPisGerencial;
	private PlanoContaGerencial planoSestSenatGerencial;

	/**
	 * The provider fills this through setIdentificador on load and on persist, using the generator
	 * named sequence that points at GEN_EMPRESA_CONTABILIDADE; until then it is null and equals
	 * falls back to identity.
	 */
	@Id
	@Column(name = "ID_EMPRESA_CONTABILIDADE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EMPRESA_CONTABILIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * The provider calls this with the generated value on persist; setting a different id by hand
	 * on a loaded instance changes what equals and hashCode see.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Mapped to DESCARTAR_LIQUIDO_RESCISAO with no length, precision or nullability set, so the
	 * column accepts NULL and the getter then returns null.
	 */
	@Column(name = "DESCARTAR_LIQUIDO_RESCISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descartarLiquidoRescisao", name = "Descartar Liquido Rescisao") })
	@DinamycReportMethods(name = "Descartar Liquido Rescisao")
	public Short getDescartarLiquidoRescisao() {
		return descartarLiquidoRescisao;
	}

	public void setDescartarLiquidoRescisao(Short descartarLiquidoRescisao) {
		this.descartarLiquidoRescisao = descartarLiquidoRescisao;
	}

	/**
	 * The query path diaCofins names this property by its text, so renaming the getter without
	 * updating the string leaves the path pointing at a property that no longer exists.
	 */
	@Column(name = "DIA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaCofins", name = "Dia Cofins") })
	@DinamycReportMethods(name = "Dia Cofins")
	public Short getDiaCofins() {
		return diaCofins;
	}

	/**
	 * Takes the boxed Short as given; passing null clears DIA_COFINS on the next flush of a
	 * managed instance.
	 */
	public void setDiaCofins(Short diaCofins) {
		this.diaCofins = diaCofins;
	}

	/**
	 * Stored as given in DIA_CONTRIB_SOC; a value such as 45 is not rejected or adjusted anywhere
	 * in this class.
	 */
	@Column(name = "DIA_CONTRIB_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaContribSoc", name = "Dia Contrib Soc") })
	@DinamycReportMethods(name = "Dia Contrib Soc")
	public Short getDiaContribSoc() {
		return diaContribSoc;
	}

	public void setDiaContribSoc(Short diaContribSoc) {
		this.diaContribSoc = diaContribSoc;
	}

	/**
	 * Each dia property pairs one column with one query path and one report label, all built from
	 * the same words: here DIA_DAR_FOLHA, diaDarFolha and Dia Dar Folha.
	 */
	@Column(name = "DIA_DAR_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaDarFolha", name = "Dia Dar Folha") })
	@DinamycReportMethods(name = "Dia Dar Folha")
	public Short getDiaDarFolha() {
		return diaDarFolha;
	}

	public void setDiaDarFolha(Short diaDarFolha) {
		this.diaDarFolha = diaDarFolha;
	}

	/**
	 * Under property access the provider calls setDiaFgtsFolha when loading a row, so any logic
	 * added to that setter also runs on every load.
	 */
	@Column(name = "DIA_FGTS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaFgtsFolha", name = "Dia Fgts Folha") })
	@DinamycReportMethods(name = "Dia Fgts Folha")
	public Short getDiaFgtsFolha() {
		return diaFgtsFolha;
	}

	public void setDiaFgtsFolha(Short diaFgtsFolha) {
		this.diaFgtsFolha = diaFgtsFolha;
	}

	/**
	 * Column DIA_FUNRURAL, path diaFunrural, label Dia Funrural; the pessoaFunrural,
	 * planoContaFunrural and planoFunruralGerencial links carry the same word in separate columns.
	 */
	@Column(name = "DIA_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaFunrural", name = "Dia Funrural") })
	@DinamycReportMethods(name = "Dia Funrural")
	public Short getDiaFunrural() {
		return diaFunrural;
	}

	public void setDiaFunrural(Short diaFunrural) {
		this.diaFunrural = diaFunrural;
	}

	/**
	 * DIA_INSS and DIA_INSS_FOLHA below are separate columns; setting one leaves the other
	 * unchanged.
	 */
	@Column(name = "DIA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaInss", name = "Dia Inss") })
	@DinamycReportMethods(name = "Dia Inss")
	public Short getDiaInss() {
		return diaInss;
	}

	public void setDiaInss(Short diaInss) {
		this.diaInss = diaInss;
	}

	/**
	 * The Folha settings, such as this one, are mapped exactly like their plain counterparts, with
	 * no shared column or rule between them.
	 */
	@Column(name = "DIA_INSS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaInssFolha", name = "Dia Inss Folha") })
	@DinamycReportMethods(name = "Dia Inss Folha")
	public Short getDiaInssFolha() {
		return diaInssFolha;
	}

	public void setDiaInssFolha(Short diaInssFolha) {
		this.diaInssFolha = diaInssFolha;
	}

	/**
	 * Returns the boxed value as loaded; if DIA_IRRF is NULL, code such as int d = getDiaIrrf()
	 * throws NullPointerException on unboxing.
	 */
	@Column(name = "DIA_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaIrrf", name = "Dia Irrf") })
	@DinamycReportMethods(name = "Dia Irrf")
	public Short getDiaIrrf() {
		return diaIrrf;
	}

	public void setDiaIrrf(Short diaIrrf) {
		this.diaIrrf = diaIrrf;
	}

	/**
	 * The Folha variant sits in its own column, DIA_IRRF_FOLHA, independent of DIA_IRRF above.
	 */
	@Column(name = "DIA_IRRF_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaIrrfFolha", name = "Dia Irrf Folha") })
	@DinamycReportMethods(name = "Dia Irrf Folha")
	public Short getDiaIrrfFolha() {
		return diaIrrfFolha;
	}

	public void setDiaIrrfFolha(Short diaIrrfFolha) {
		this.diaIrrfFolha = diaIrrfFolha;
	}

	/**
	 * The word Iss also appears in pessoaIss, planoContaIss and planoIssGerencial, each stored in
	 * its own nullable column.
	 */
	@Column(name = "DIA_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaIss", name = "Dia Iss") })
	@DinamycReportMethods(name = "Dia Iss")
	public Short getDiaIss() {
		return diaIss;
	}

	public void setDiaIss(Short diaIss) {
		this.diaIss = diaIss;
	}

	@Column(name = "DIA_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaLei10833", name = "Dia Lei10833") })
	@DinamycReportMethods(name = "Dia Lei10833")
	public Short getDiaLei10833() {
		return diaLei10833;
	}

	public void setDiaLei10833(Short diaLei10833) {
		this.diaLei10833 = diaLei10833;
	}

	/**
	 * Like the other dia settings, a fresh instance leaves DIA_OUTROS null on insert unless
	 * setDiaOutros is called first.
	 */
	@Column(name = "DIA_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaOutros", name = "Dia Outros") })
	@DinamycReportMethods(name = "Dia Outros")
	public Short getDiaOutros() {
		return diaOutros;
	}

	public void setDiaOutros(Short diaOutros) {
		this.diaOutros = diaOutros;
	}

	/**
	 * DIA_PIS sits beside DIA_PIS_FOLHA below; code that needs both must read two properties.
	 */
	@Column(name = "DIA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaPis", name = "Dia Pis") })
	@DinamycReportMethods(name = "Dia Pis")
	public Short getDiaPis() {
		return diaPis;
	}

	public void setDiaPis(Short diaPis) {
		this.diaPis = diaPis;
	}

	@Column(name = "DIA_PIS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaPisFolha", name = "Dia Pis Folha") })
	@DinamycReportMethods(name = "Dia Pis Folha")
	public Short getDiaPisFolha() {
		return diaPisFolha;
	}

	public void setDiaPisFolha(Short diaPisFolha) {
		this.diaPisFolha = diaPisFolha;
	}

	/**
	 * The acronym stays upper case in every name: column DIA_RAT, property diaRAT, getter
	 * getDiaRAT; the property name is derived from the getter, so changing its case changes the
	 * mapped property.
	 */
	@Column(name = "DIA_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaRAT", name = "Dia RAT") })
	@DinamycReportMethods(name = "Dia RAT")
	public Short getDiaRAT() {
		return diaRAT;
	}

	public void setDiaRAT(Short diaRAT) {
		this.diaRAT = diaRAT;
	}

	/**
	 * Stored in DIA_SENAR; the matching links are pessoaSenar, planoContaSenar and
	 * planoGerencialSenar, the last with Gerencial before the suffix.
	 */
	@Column(name = "DIA_SENAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaSenar", name = "Dia Senar") })
	@DinamycReportMethods(name = "Dia Senar")
	public Short getDiaSenar() {
		return diaSenar;
	}

	public void setDiaSenar(Short diaSenar) {
		this.diaSenar = diaSenar;
	}

	/**
	 * DIA_SEST_SENAT is the last of the dia columns; all of them share the same Short mapping with
	 * no constraints.
	 */
	@Column(name = "DIA_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaSestSenat", name = "Dia Sest Senat") })
	@DinamycReportMethods(name = "Dia Sest Senat")
	public Short getDiaSestSenat() {
		return diaSestSenat;
	}

	public void setDiaSestSenat(Short diaSestSenat) {
		this.diaSestSenat = diaSestSenat;
	}

	/**
	 * A Short rather than a boolean, so the column can hold any small number or NULL; the class
	 * does not restrict it to two values.
	 */
	@Column(name = "EMBUTIR_ICMS_ST_ICMS_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "embutirIcmsStIcmsOutros", name = "Embutir Icms St Icms Outros") })
	@DinamycReportMethods(name = "Embutir Icms St Icms Outros")
	public Short getEmbutirIcmsStIcmsOutros() {
		return embutirIcmsStIcmsOutros;
	}

	/**
	 * Passing null stores NULL, which differs from any number such as 0 when the column is read
	 * back.
	 */
	public void setEmbutirIcmsStIcmsOutros(Short embutirIcmsStIcmsOutros) {
		this.embutirIcmsStIcmsOutros = embutirIcmsStIcmsOutros;
	}

	/**
	 * Same Short mapping as embutirIcmsStIcmsOutros; the two columns are read and written
	 * independently.
	 */
	@Column(name = "EMBUTIR_IPI_ICMS_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "embutirIpiIcmsOutros", name = "Embutir Ipi Icms Outros") })
	@DinamycReportMethods(name = "Embutir Ipi Icms Outros")
	public Short getEmbutirIpiIcmsOutros() {
		return embutirIpiIcmsOutros;
	}

	public void setEmbutirIpiIcmsOutros(Short embutirIpiIcmsOutros) {
		this.embutirIpiIcmsOutros = embutirIpiIcmsOutros;
	}

	/**
	 * ID_EMPRESA refers to Empresa's key column ID_EMP, since a join column without
	 * referencedColumnName points at the target's primary key; the query path
	 * empresa.identificador follows the same link.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	/**
	 * Only the reference changes; the Empresa row is not saved, updated or removed through this
	 * setter, as no cascade is declared.
	 */
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Declared among the links but mapped like the other Short settings: a nullable column with no
	 * constraints.
	 */
	@Column(name = "LANC_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancNotaTerceiros", name = "Lanc Nota Terceiros") })
	@DinamycReportMethods(name = "Lanc Nota Terceiros")
	public Short getLancNotaTerceiros() {
		return lancNotaTerceiros;
	}

	/**
	 * Stored as given; the class does not check it against the embutir settings or any other
	 * property.
	 */
	public void setLancNotaTerceiros(Short lancNotaTerceiros) {
		this.lancNotaTerceiros = lancNotaTerceiros;
	}

	/**
	 * Points at a PlanoContaGerencial row through ID_PC_GER_RENEGOCIACAO_PAG; the property name
	 * starts with pc rather than plano, which the query path pcGerRenegociacaoPag.identificador
	 * repeats.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_GER_RENEGOCIACAO_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcGerRenegociacaoPag.identificador", name = "Pc Ger Renegociacao Pag") })
	@DinamycReportMethods(name = "Pc Ger Renegociacao Pag")
	public PlanoContaGerencial getPcGerRenegociacaoPag() {
		return pcGerRenegociacaoPag;
	}

	public void setPcGerRenegociacaoPag(PlanoContaGerencial pcGerRenegociacaoPag) {
		this.pcGerRenegociacaoPag = pcGerRenegociacaoPag;
	}

	/**
	 * May point at the same PlanoContaGerencial row as pcGerRenegociacaoPag; the two join columns
	 * are independent and nothing here compares them.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_GER_RENEGOCIACAO_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcGerRenegociacaoRec.identificador", name = "Pc Ger Renegociacao Rec") })
	@DinamycReportMethods(name = "Pc Ger Renegociacao Rec")
	public PlanoContaGerencial getPcGerRenegociacaoRec() {
		return pcGerRenegociacaoRec;
	}

	public void setPcGerRenegociacaoRec(PlanoContaGerencial pcGerRenegociacaoRec) {
		this.pcGerRenegociacaoRec = pcGerRenegociacaoRec;
	}

	/**
	 * LAZY lets the provider return an unloaded reference for the Pessoa, and reading its
	 * properties after the persistence context has closed may fail.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaCofins.identificador", name = "Pessoa Cofins") })
	@DinamycReportMethods(name = "Pessoa Cofins")
	public Pessoa getPessoaCofins() {
		return pessoaCofins;
	}

	/**
	 * Passing null clears ID_PESSOA_COFINS on the next flush; the Pessoa row previously linked is
	 * left as it was.
	 */
	public void setPessoaCofins(Pessoa pessoaCofins) {
		this.pessoaCofins = pessoaCofins;
	}

	/**
	 * The query path ends at the related Pessoa's identificador rather than at the Pessoa object
	 * itself.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_CONTRIB_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaContribSoc.identificador", name = "Pessoa Contrib Soc") })
	@DinamycReportMethods(name = "Pessoa Contrib Soc")
	public Pessoa getPessoaContribSoc() {
		return pessoaContribSoc;
	}

	public void setPessoaContribSoc(Pessoa pessoaContribSoc) {
		this.pessoaContribSoc = pessoaContribSoc;
	}

	/**
	 * ID_PESSOA_DAR_FOLHA pairs by name with DIA_DAR_FOLHA and ID_PLANO_CONTA_DARF_FOLHA, the last
	 * spelled DARF, but nothing in the mapping ties these columns together.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_DAR_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaDarFolha.identificador", name = "Pessoa Dar Folha") })
	@DinamycReportMethods(name = "Pessoa Dar Folha")
	public Pessoa getPessoaDarFolha() {
		return pessoaDarFolha;
	}

	public void setPessoaDarFolha(Pessoa pessoaDarFolha) {
		this.pessoaDarFolha = pessoaDarFolha;
	}

	/**
	 * Loaded lazily through ID_PESSOA_FGTS_FOLHA; setting null writes NULL to that column on the
	 * next flush.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_FGTS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaFgtsFolha.identificador", name = "Pessoa Fgts Folha") })
	@DinamycReportMethods(name = "Pessoa Fgts Folha")
	public Pessoa getPessoaFgtsFolha() {
		return pessoaFgtsFolha;
	}

	public void setPessoaFgtsFolha(Pessoa pessoaFgtsFolha) {
		this.pessoaFgtsFolha = pessoaFgtsFolha;
	}

	/**
	 * Several links may share one Pessoa instance; each setter changes only its own reference.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaFunrural.identificador", name = "Pessoa Funrural") })
	@DinamycReportMethods(name = "Pessoa Funrural")
	public Pessoa getPessoaFunrural() {
		return pessoaFunrural;
	}

	public void setPessoaFunrural(Pessoa pessoaFunrural) {
		this.pessoaFunrural = pessoaFunrural;
	}

	/**
	 * The Grrf links have no matching dia property: only pessoaGrrf, planoContaGrrf and
	 * planoGrrfGerencial exist.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_GRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaGrrf.identificador", name = "Pessoa Grrf") })
	@DinamycReportMethods(name = "Pessoa Grrf")
	public Pessoa getPessoaGrrf() {
		return pessoaGrrf;
	}

	public void setPessoaGrrf(Pessoa pessoaGrrf) {
		this.pessoaGrrf = pessoaGrrf;
	}

	/**
	 * pessoaInss and pessoaInssFolha are separate links; the same Pessoa can sit in both, and
	 * changing one leaves the other as it was.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaInss.identificador", name = "Pessoa Inss") })
	@DinamycReportMethods(name = "Pessoa Inss")
	public Pessoa getPessoaInss() {
		return pessoaInss;
	}

	public void setPessoaInss(Pessoa pessoaInss) {
		this.pessoaInss = pessoaInss;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_INSS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaInssFolha.identificador", name = "Pessoa Inss Folha") })
	@DinamycReportMethods(name = "Pessoa Inss Folha")
	public Pessoa getPessoaInssFolha() {
		return pessoaInssFolha;
	}

	/**
	 * Changes only ID_PESSOA_INSS_FOLHA; pessoaInss keeps its reference.
	 */
	public void setPessoaInssFolha(Pessoa pessoaInssFolha) {
		this.pessoaInssFolha = pessoaInssFolha;
	}

	/**
	 * With no cascade on this ManyToOne, assigning a new, unsaved Pessoa here and flushing can
	 * fail, because only its id is written to ID_PESSOA_IRRF.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaIrrf.identificador", name = "Pessoa Irrf") })
	@DinamycReportMethods(name = "Pessoa Irrf")
	public Pessoa getPessoaIrrf() {
		return pessoaIrrf;
	}

	public void setPessoaIrrf(Pessoa pessoaIrrf) {
		this.pessoaIrrf = pessoaIrrf;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_IRRF_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaIrrfFolha.identificador", name = "Pessoa Irrf Folha") })
	@DinamycReportMethods(name = "Pessoa Irrf Folha")
	public Pessoa getPessoaIrrfFolha() {
		return pessoaIrrfFolha;
	}

	/**
	 * Like the other setters, this does no validation and does not load the Pessoa; it only
	 * replaces the reference.
	 */
	public void setPessoaIrrfFolha(Pessoa pessoaIrrfFolha) {
		this.pessoaIrrfFolha = pessoaIrrfFolha;
	}

	/**
	 * Any Pessoa row may be linked here; the mapping places no further constraint on which one.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaIss.identificador", name = "Pessoa Iss") })
	@DinamycReportMethods(name = "Pessoa Iss")
	public Pessoa getPessoaIss() {
		return pessoaIss;
	}

	public void setPessoaIss(Pessoa pessoaIss) {
		this.pessoaIss = pessoaIss;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaLei10833.identificador", name = "Pessoa Lei10833") })
	@DinamycReportMethods(name = "Pessoa Lei10833")
	public Pessoa getPessoaLei10833() {
		return pessoaLei10833;
	}

	public void setPessoaLei10833(Pessoa pessoaLei10833) {
		this.pessoaLei10833 = pessoaLei10833;
	}

	/**
	 * Each link keeps its own report label, here Pessoa Outros, taken from the
	 * DinamycReportMethods name.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaOutros.identificador", name = "Pessoa Outros") })
	@DinamycReportMethods(name = "Pessoa Outros")
	public Pessoa getPessoaOutros() {
		return pessoaOutros;
	}

	public void setPessoaOutros(Pessoa pessoaOutros) {
		this.pessoaOutros = pessoaOutros;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaPis.identificador", name = "Pessoa Pis") })
	@DinamycReportMethods(name = "Pessoa Pis")
	public Pessoa getPessoaPis() {
		return pessoaPis;
	}

	/**
	 * Replaces the reference used for ID_PESSOA_PIS; the old Pessoa is not removed, since no
	 * cascade is declared.
	 */
	public void setPessoaPis(Pessoa pessoaPis) {
		this.pessoaPis = pessoaPis;
	}

	/**
	 * Distinct from pessoaPis above: ID_PESSOA_PIS_FOLHA and ID_PESSOA_PIS are different columns.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_PIS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaPisFolha.identificador", name = "Pessoa Pis Folha") })
	@DinamycReportMethods(name = "Pessoa Pis Folha")
	public Pessoa getPessoaPisFolha() {
		return pessoaPisFolha;
	}

	public void setPessoaPisFolha(Pessoa pessoaPisFolha) {
		this.pessoaPisFolha = pessoaPisFolha;
	}

	/**
	 * The getter name getPessoaRAT gives the property name pessoaRAT, matching the field and the
	 * query path string.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaRAT.identificador", name = "Pessoa RAT") })
	@DinamycReportMethods(name = "Pessoa RAT")
	public Pessoa getPessoaRAT() {
		return pessoaRAT;
	}

	public void setPessoaRAT(Pessoa pessoaRAT) {
		this.pessoaRAT = pessoaRAT;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_SENAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaSenar.identificador", name = "Pessoa Senar") })
	@DinamycReportMethods(name = "Pessoa Senar")
	public Pessoa getPessoaSenar() {
		return pessoaSenar;
	}

	/**
	 * setPessoaSenar and setPlanoGerencialSenar are separate calls; nothing keeps the two links in
	 * step.
	 */
	public void setPessoaSenar(Pessoa pessoaSenar) {
		this.pessoaSenar = pessoaSenar;
	}

	/**
	 * Last of the Pessoa links; like the others it sets no join column nullability or cascade, so
	 * null is allowed and nothing is saved with it.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaSestSenat.identificador", name = "Pessoa Sest Senat") })
	@DinamycReportMethods(name = "Pessoa Sest Senat")
	public Pessoa getPessoaSestSenat() {
		return pessoaSestSenat;
	}

	public void setPessoaSestSenat(Pessoa pessoaSestSenat) {
		this.pessoaSestSenat = pessoaSestSenat;
	}

	/**
	 * A PlanoContaGerencial link even though its plano prefix matches the PlanoConta fields; the
	 * target type is fixed by targetEntity and the return type.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_COFINS_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCofinsGerencial.identificador", name = "Plano Cofins Gerencial") })
	@DinamycReportMethods(name = "Plano Cofins Gerencial")
	public PlanoContaGerencial getPlanoCofinsGerencial() {
		return planoCofinsGerencial;
	}

	public void setPlanoCofinsGerencial(PlanoContaGerencial planoCofinsGerencial) {
		this.planoCofinsGerencial = planoCofinsGerencial;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONT_SOC_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContSocGerencial.identificador", name = "Plano Cont Soc Gerencial") })
	@DinamycReportMethods(name = "Plano Cont Soc Gerencial")
	public PlanoContaGerencial getPlanoContSocGerencial() {
		return planoContSocGerencial;
	}

	/**
	 * Typed PlanoContaGerencial; passing a PlanoConta does not compile, which keeps the gerencial
	 * and plain links apart.
	 */
	public void setPlanoContSocGerencial(PlanoContaGerencial planoContSocGerencial) {
		this.planoContSocGerencial = planoContSocGerencial;
	}

	/**
	 * Like the three Est links below, planoContaCliente has no matching Pessoa property.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCliente.identificador", name = "Plano Conta Cliente") })
	@DinamycReportMethods(name = "Plano Conta Cliente")
	public PlanoConta getPlanoContaCliente() {
		return planoContaCliente;
	}

	public void setPlanoContaCliente(PlanoConta planoContaCliente) {
		this.planoContaCliente = planoContaCliente;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCofins.identificador", name = "Plano Conta Cofins") })
	@DinamycReportMethods(name = "Plano Conta Cofins")
	public PlanoConta getPlanoContaCofins() {
		return planoContaCofins;
	}

	/**
	 * Writes to ID_PLANO_CONTA_COFINS, not to ID_PLANO_COFINS_GERENCIAL, which belongs to
	 * planoCofinsGerencial.
	 */
	public void setPlanoContaCofins(PlanoConta planoContaCofins) {
		this.planoContaCofins = planoContaCofins;
	}

	/**
	 * The names use ContSoc here but ContribSoc for the dia and Pessoa properties; each spelling
	 * is fixed in its own column, getter and query path.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaContSoc.identificador", name = "Plano Conta Cont Soc") })
	@DinamycReportMethods(name = "Plano Conta Cont Soc")
	public PlanoConta getPlanoContaContSoc() {
		return planoContaContSoc;
	}

	public void setPlanoContaContSoc(PlanoConta planoContaContSoc) {
		this.planoContaContSoc = planoContaContSoc;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DARF_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDarfFolha.identificador", name = "Plano Conta Darf Folha") })
	@DinamycReportMethods(name = "Plano Conta Darf Folha")
	public PlanoConta getPlanoContaDarfFolha() {
		return planoContaDarfFolha;
	}

	/**
	 * Sets the link stored in ID_PLANO_CONTA_DARF_FOLHA, one of two columns here spelled DARF,
	 * with ID_PLANO_DARF_GERENCIAL_FOLHA.
	 */
	public void setPlanoContaDarfFolha(PlanoConta planoContaDarfFolha) {
		this.planoContaDarfFolha = planoContaDarfFolha;
	}

	/**
	 * planoContaEstProprio, planoContaEstTercMeu and planoContaEstTercOutros form a group with no
	 * Pessoa or PlanoContaGerencial counterpart in this class.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_EST_PROPRIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaEstProprio.identificador", name = "Plano Conta Est Proprio") })
	@DinamycReportMethods(name = "Plano Conta Est Proprio")
	public PlanoConta getPlanoContaEstProprio() {
		return planoContaEstProprio;
	}

	public void setPlanoContaEstProprio(PlanoConta planoContaEstProprio) {
		this.planoContaEstProprio = planoContaEstProprio;
	}

	/**
	 * Meu and Outros split the Est Terc links into two separate columns; the class gives them no
	 * other relation.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_EST_TERC_MEU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaEstTercMeu.identificador", name = "Plano Conta Est Terc Meu") })
	@DinamycReportMethods(name = "Plano Conta Est Terc Meu")
	public PlanoConta getPlanoContaEstTercMeu() {
		return planoContaEstTercMeu;
	}

	public void setPlanoContaEstTercMeu(PlanoConta planoContaEstTercMeu) {
		this.planoContaEstTercMeu = planoContaEstTercMeu;
	}

	/**
	 * Reassigning it rewrites only ID_PLANO_CONTA_EST_TERC_OUTROS; the PlanoConta row itself is
	 * not changed by this mapping.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_EST_TERC_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaEstTercOutros.identificador", name = "Plano Conta Est Terc Outros") })
	@DinamycReportMethods(name = "Plano Conta Est Terc Outros")
	public PlanoConta getPlanoContaEstTercOutros() {
		return planoContaEstTercOutros;
	}

	public void setPlanoContaEstTercOutros(PlanoConta planoContaEstTercOutros) {
		this.planoContaEstTercOutros = planoContaEstTercOutros;
	}

	/**
	 * Folha PlanoConta links like this one live alongside pessoaFgtsFolha and
	 * planoFgtsGerencialFolha in separate columns.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_FGTS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaFgtsFolha.identificador", name = "Plano Conta Fgts Folha") })
	@DinamycReportMethods(name = "Plano Conta Fgts Folha")
	public PlanoConta getPlanoContaFgtsFolha() {
		return planoContaFgtsFolha;
	}

	public void setPlanoContaFgtsFolha(PlanoConta planoContaFgtsFolha) {
		this.planoContaFgtsFolha = planoContaFgtsFolha;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaFunrural.identificador", name = "Plano Conta Funrural") })
	@DinamycReportMethods(name = "Plano Conta Funrural")
	public PlanoConta getPlanoContaFunrural() {
		return planoContaFunrural;
	}

	public void setPlanoContaFunrural(PlanoConta planoContaFunrural) {
		this.planoContaFunrural = planoContaFunrural;
	}

	/**
	 * planoContaGrrf pairs by name with pessoaGrrf and planoGrrfGerencial; the three links are
	 * stored in three separate columns.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGrrf.identificador", name = "Plano Conta Grrf") })
	@DinamycReportMethods(name = "Plano Conta Grrf")
	public PlanoConta getPlanoContaGrrf() {
		return planoContaGrrf;
	}

	public void setPlanoContaGrrf(PlanoConta planoContaGrrf) {
		this.planoContaGrrf = planoContaGrrf;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaInss.identificador", name = "Plano Conta Inss") })
	@DinamycReportMethods(name = "Plano Conta Inss")
	public PlanoConta getPlanoContaInss() {
		return planoContaInss;
	}

	/**
	 * Changes only ID_PLANO_CONTA_INSS; the gerencial and Pessoa Inss links stay as they were.
	 */
	public void setPlanoContaInss(PlanoConta planoContaInss) {
		this.planoContaInss = planoContaInss;
	}

	/**
	 * All PlanoConta links share one target type, so the same PlanoConta row can fill several of
	 * them, for example both planoContaInss and planoContaInssFolha.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_INSS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaInssFolha.identificador", name = "Plano Conta Inss Folha") })
	@DinamycReportMethods(name = "Plano Conta Inss Folha")
	public PlanoConta getPlanoContaInssFolha() {
		return planoContaInssFolha;
	}

	public void setPlanoContaInssFolha(PlanoConta planoContaInssFolha) {
		this.planoContaInssFolha = planoContaInssFolha;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIrrf.identificador", name = "Plano Conta Irrf") })
	@DinamycReportMethods(name = "Plano Conta Irrf")
	public PlanoConta getPlanoContaIrrf() {
		return planoContaIrrf;
	}

	/**
	 * A null argument unlinks the PlanoConta on the next flush of a managed instance; no default
	 * is substituted.
	 */
	public void setPlanoContaIrrf(PlanoConta planoContaIrrf) {
		this.planoContaIrrf = planoContaIrrf;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_IRRF_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIrrfFolha.identificador", name = "Plano Conta Irrf Folha") })
	@DinamycReportMethods(name = "Plano Conta Irrf Folha")
	public PlanoConta getPlanoContaIrrfFolha() {
		return planoContaIrrfFolha;
	}

	public void setPlanoContaIrrfFolha(PlanoConta planoContaIrrfFolha) {
		this.planoContaIrrfFolha = planoContaIrrfFolha;
	}

	/**
	 * The path planoContaIss.identificador goes one level into the linked PlanoConta, to its id.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIss.identificador", name = "Plano Conta Iss") })
	@DinamycReportMethods(name = "Plano Conta Iss")
	public PlanoConta getPlanoContaIss() {
		return planoContaIss;
	}

	public void setPlanoContaIss(PlanoConta planoContaIss) {
		this.planoContaIss = planoContaIss;
	}

	/**
	 * The property name planoContaLei10833 keeps the digits, and the setter name must match it for
	 * the provider to write the value under property access.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaLei10833.identificador", name = "Plano Conta Lei10833") })
	@DinamycReportMethods(name = "Plano Conta Lei10833")
	public PlanoConta getPlanoContaLei10833() {
		return planoContaLei10833;
	}

	public void setPlanoContaLei10833(PlanoConta planoContaLei10833) {
		this.planoContaLei10833 = planoContaLei10833;
	}

	/**
	 * planoContaOutros and planoOutrosGerencial point at different entity types, PlanoConta and
	 * PlanoContaGerencial, through different columns.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaOutros.identificador", name = "Plano Conta Outros") })
	@DinamycReportMethods(name = "Plano Conta Outros")
	public PlanoConta getPlanoContaOutros() {
		return planoContaOutros;
	}

	public void setPlanoContaOutros(PlanoConta planoContaOutros) {
		this.planoContaOutros = planoContaOutros;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaPis.identificador", name = "Plano Conta Pis") })
	@DinamycReportMethods(name = "Plano Conta Pis")
	public PlanoConta getPlanoContaPis() {
		return planoContaPis;
	}

	/**
	 * Assigns the PlanoConta kept in ID_PLANO_CONTA_PIS; its Folha counterpart follows below.
	 */
	public void setPlanoContaPis(PlanoConta planoContaPis) {
		this.planoContaPis = planoContaPis;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_PIS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaPisFolha.identificador", name = "Plano Conta Pis Folha") })
	@DinamycReportMethods(name = "Plano Conta Pis Folha")
	public PlanoConta getPlanoContaPisFolha() {
		return planoContaPisFolha;
	}

	public void setPlanoContaPisFolha(PlanoConta planoContaPisFolha) {
		this.planoContaPisFolha = planoContaPisFolha;
	}

	/**
	 * As with diaRAT and pessoaRAT, the upper-case RAT in getPlanoContaRAT is what the property
	 * name and query path planoContaRAT follow.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaRAT.identificador", name = "Plano Conta RAT") })
	@DinamycReportMethods(name = "Plano Conta RAT")
	public PlanoConta getPlanoContaRAT() {
		return planoContaRAT;
	}

	public void setPlanoContaRAT(PlanoConta planoContaRAT) {
		this.planoContaRAT = planoContaRAT;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_SENAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaSenar.identificador", name = "Plano Conta Senar") })
	@DinamycReportMethods(name = "Plano Conta Senar")
	public PlanoConta getPlanoContaSenar() {
		return planoContaSenar;
	}

	/**
	 * setPlanoContaSenar changes the plain link only; planoGerencialSenar is set through its own
	 * setter.
	 */
	public void setPlanoContaSenar(PlanoConta planoContaSenar) {
		this.planoContaSenar = planoContaSenar;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaSestSenat.identificador", name = "Plano Conta Sest Senat") })
	@DinamycReportMethods(name = "Plano Conta Sest Senat")
	public PlanoConta getPlanoContaSestSenat() {
		return planoContaSestSenat;
	}

	/**
	 * Last PlanoConta setter; like the rest, it is what the provider calls when it loads
	 * ID_PLANO_CONTA_SEST_SENAT.
	 */
	public void setPlanoContaSestSenat(PlanoConta planoContaSestSenat) {
		this.planoContaSestSenat = planoContaSestSenat;
	}

	/**
	 * The gerencial links below take PlanoContaGerencial, not PlanoConta; their column names, such
	 * as ID_PLANO_DARF_GERENCIAL_FOLHA, put Gerencial before Folha.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_DARF_GERENCIAL_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoDarfGerencialFolha.identificador", name = "Plano Darf Gerencial Folha") })
	@DinamycReportMethods(name = "Plano Darf Gerencial Folha")
	public PlanoContaGerencial getPlanoDarfGerencialFolha() {
		return planoDarfGerencialFolha;
	}

	public void setPlanoDarfGerencialFolha(PlanoContaGerencial planoDarfGerencialFolha) {
		this.planoDarfGerencialFolha = planoDarfGerencialFolha;
	}

	/**
	 * planoDevGerencial has no PlanoConta or Pessoa counterpart here; it is a standalone
	 * PlanoContaGerencial link through ID_PLANO_DEV_GERENCIAL.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_DEV_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoDevGerencial.identificador", name = "Plano Dev Gerencial") })
	@DinamycReportMethods(name = "Plano Dev Gerencial")
	public PlanoContaGerencial getPlanoDevGerencial() {
		return planoDevGerencial;
	}

	public void setPlanoDevGerencial(PlanoContaGerencial planoDevGerencial) {
		this.planoDevGerencial = planoDevGerencial;
	}

	/**
	 * The join column is shortened to ID_PLANO_FALTA_PAGAMENTO_GER while the property keeps the
	 * full planoFaltaPagamentoGerencial, so column and property names cannot be derived from each
	 * other.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_FALTA_PAGAMENTO_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoFaltaPagamentoGerencial.identificador", name = "Plano Falta Pagamento Gerencial") })
	@DinamycReportMethods(name = "Plano Falta Pagamento Gerencial")
	public PlanoContaGerencial getPlanoFaltaPagamentoGerencial() {
		return planoFaltaPagamentoGerencial;
	}

	public void setPlanoFaltaPagamentoGerencial(PlanoContaGerencial planoFaltaPagamentoGerencial) {
		this.planoFaltaPagamentoGerencial = planoFaltaPagamentoGerencial;
	}

	/**
	 * Column ID_PLANO_FGTS_GERENCIAL_FOLHA puts Gerencial before Folha, the same order as the
	 * property name.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_FGTS_GERENCIAL_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoFgtsGerencialFolha.identificador", name = "Plano Fgts Gerencial Folha") })
	@DinamycReportMethods(name = "Plano Fgts Gerencial Folha")
	public PlanoContaGerencial getPlanoFgtsGerencialFolha() {
		return planoFgtsGerencialFolha;
	}

	public void setPlanoFgtsGerencialFolha(PlanoContaGerencial planoFgtsGerencialFolha) {
		this.planoFgtsGerencialFolha = planoFgtsGerencialFolha;
	}

	/**
	 * Typed PlanoContaGerencial, paired by name with planoContaFunrural, which is a PlanoConta.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_FUNRURAL_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoFunruralGerencial.identificador", name = "Plano Funrural Gerencial") })
	@DinamycReportMethods(name = "Plano Funrural Gerencial")
	public PlanoContaGerencial getPlanoFunruralGerencial() {
		return planoFunruralGerencial;
	}

	public void setPlanoFunruralGerencial(PlanoContaGerencial planoFunruralGerencial) {
		this.planoFunruralGerencial = planoFunruralGerencial;
	}

	/**
	 * The query path and report label copy the accented property name; the provider finds the
	 * property through this getter, so getter, setter and path must keep the same spelling.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GERENCIAL_PIS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialPìsFolha.identificador", name = "Plano Gerencial Pìs Folha") })
	@DinamycReportMethods(name = "Plano Gerencial Pìs Folha")
	public PlanoContaGerencial getPlanoGerencialPìsFolha() {
		return planoGerencialPìsFolha;
	}

	public void setPlanoGerencialPìsFolha(PlanoContaGerencial planoGerencialPìsFolha) {
		this.planoGerencialPìsFolha = planoGerencialPìsFolha;
	}

	/**
	 * Named planoGerencialRAT, with Gerencial before the suffix, unlike planoInssGerencial and
	 * most other gerencial links.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GERENCIAL_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialRAT.identificador", name = "Plano Gerencial RAT") })
	@DinamycReportMethods(name = "Plano Gerencial RAT")
	public PlanoContaGerencial getPlanoGerencialRAT() {
		return planoGerencialRAT;
	}

	public void setPlanoGerencialRAT(PlanoContaGerencial planoGerencialRAT) {
		this.planoGerencialRAT = planoGerencialRAT;
	}

	/**
	 * Word order matches planoGerencialRAT and planoGerencialPìsFolha: Gerencial comes right after
	 * plano.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GERENCIAL_SENAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialSenar.identificador", name = "Plano Gerencial Senar") })
	@DinamycReportMethods(name = "Plano Gerencial Senar")
	public PlanoContaGerencial getPlanoGerencialSenar() {
		return planoGerencialSenar;
	}

	public void setPlanoGerencialSenar(PlanoContaGerencial planoGerencialSenar) {
		this.planoGerencialSenar = planoGerencialSenar;
	}

	/**
	 * ID_PLANO_GRRF_GERENCIAL joins the Grrf group with pessoaGrrf and planoContaGrrf.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GRRF_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGrrfGerencial.identificador", name = "Plano Grrf Gerencial") })
	@DinamycReportMethods(name = "Plano Grrf Gerencial")
	public PlanoContaGerencial getPlanoGrrfGerencial() {
		return planoGrrfGerencial;
	}

	public void setPlanoGrrfGerencial(PlanoContaGerencial planoGrrfGerencial) {
		this.planoGrrfGerencial = planoGrrfGerencial;
	}

	/**
	 * planoInssGerencial and planoInssGerencialFolha use columns ID_PLANO_INSS_GERENCIAL and
	 * ID_PLANO_INSS_GERENCIAL_FOLHA; the Folha one adds the suffix after Gerencial.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_INSS_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoInssGerencial.identificador", name = "Plano Inss Gerencial") })
	@DinamycReportMethods(name = "Plano Inss Gerencial")
	public PlanoContaGerencial getPlanoInssGerencial() {
		return planoInssGerencial;
	}

	public void setPlanoInssGerencial(PlanoContaGerencial planoInssGerencial) {
		this.planoInssGerencial = planoInssGerencial;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_INSS_GERENCIAL_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoInssGerencialFolha.identificador", name = "Plano Inss Gerencial Folha") })
	@DinamycReportMethods(name = "Plano Inss Gerencial Folha")
	public PlanoContaGerencial getPlanoInssGerencialFolha() {
		return planoInssGerencialFolha;
	}

	public void setPlanoInssGerencialFolha(PlanoContaGerencial planoInssGerencialFolha) {
		this.planoInssGerencialFolha = planoInssGerencialFolha;
	}

	/**
	 * Lazily loaded like every link here; code that reads
	 * getPlanoIrrfGerencial().getIdentificador() must handle a null link, since
	 * ID_PLANO_IRRF_GERENCIAL may be NULL.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_IRRF_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoIrrfGerencial.identificador", name = "Plano Irrf Gerencial") })
	@DinamycReportMethods(name = "Plano Irrf Gerencial")
	public PlanoContaGerencial getPlanoIrrfGerencial() {
		return planoIrrfGerencial;
	}

	public void setPlanoIrrfGerencial(PlanoContaGerencial planoIrrfGerencial) {
		this.planoIrrfGerencial = planoIrrfGerencial;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_IRRF_GERENCIAL_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoIrrfGerencialFolha.identificador", name = "Plano Irrf Gerencial Folha") })
	@DinamycReportMethods(name = "Plano Irrf Gerencial Folha")
	public PlanoContaGerencial getPlanoIrrfGerencialFolha() {
		return planoIrrfGerencialFolha;
	}

	/**
	 * Changing this leaves planoIrrfGerencial unchanged; the two are separate references to
	 * PlanoContaGerencial.
	 */
	public void setPlanoIrrfGerencialFolha(PlanoContaGerencial planoIrrfGerencialFolha) {
		this.planoIrrfGerencialFolha = planoIrrfGerencialFolha;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_ISS_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoIssGerencial.identificador", name = "Plano Iss Gerencial") })
	@DinamycReportMethods(name = "Plano Iss Gerencial")
	public PlanoContaGerencial getPlanoIssGerencial() {
		return planoIssGerencial;
	}

	/**
	 * Stores the reference for ID_PLANO_ISS_GERENCIAL; with no cascade, a PlanoContaGerencial
	 * without an id gives the flush no key to write.
	 */
	public void setPlanoIssGerencial(PlanoContaGerencial planoIssGerencial) {
		this.planoIssGerencial = planoIssGerencial;
	}

	/**
	 * The column name keeps the digits joined, ID_PLANO_LEI10833_GERENCIAL, as do the property and
	 * query path.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_LEI10833_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoLei10833Gerencial.identificador", name = "Plano Lei10833 Gerencial") })
	@DinamycReportMethods(name = "Plano Lei10833 Gerencial")
	public PlanoContaGerencial getPlanoLei10833Gerencial() {
		return planoLei10833Gerencial;
	}

	public void setPlanoLei10833Gerencial(PlanoContaGerencial planoLei10833Gerencial) {
		this.planoLei10833Gerencial = planoLei10833Gerencial;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_OUTROS_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoOutrosGerencial.identificador", name = "Plano Outros Gerencial") })
	@DinamycReportMethods(name = "Plano Outros Gerencial")
	public PlanoContaGerencial getPlanoOutrosGerencial() {
		return planoOutrosGerencial;
	}

	/**
	 * Takes any PlanoContaGerencial, including one already used by another gerencial link in this
	 * row.
	 */
	public void setPlanoOutrosGerencial(PlanoContaGerencial planoOutrosGerencial) {
		this.planoOutrosGerencial = planoOutrosGerencial;
	}

	/**
	 * planoPisGerencial and planoGerencialPìsFolha both take PlanoContaGerencial, but their names
	 * differ in word order and in the accented ì, not only in the Folha suffix.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_PIS_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoPisGerencial.identificador", name = "Plano Pis Gerencial") })
	@DinamycReportMethods(name = "Plano Pis Gerencial")
	public PlanoContaGerencial getPlanoPisGerencial() {
		return planoPisGerencial;
	}

	public void setPlanoPisGerencial(PlanoContaGerencial planoPisGerencial) {
		this.planoPisGerencial = planoPisGerencial;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_SEST_SENAT_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoSestSenatGerencial.identificador", name = "Plano Sest Senat Gerencial") })
	@DinamycReportMethods(name = "Plano Sest Senat Gerencial")
	public PlanoContaGerencial getPlanoSestSenatGerencial() {
		return planoSestSenatGerencial;
	}

	public void setPlanoSestSenatGerencial(PlanoContaGerencial planoSestSenatGerencial) {
		this.planoSestSenatGerencial = planoSestSenatGerencial;
	}

	@Override
	public String toString() {
		// Prints only the id, such as 12, or null before the row is saved; none of the links is
		// touched, so toString loads no lazy reference.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null or a non-EmpresaContabilidade argument before any getter is
		// called.
		if (!(other instanceof EmpresaContabilidade))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EmpresaContabilidade castOther = (EmpresaContabilidade) other;
		// Checks both ids: if this one has id 4 and the other has none, identity decides and the
		// result is false unless they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Compares the two Long ids with equals, so ids 1000 and 1000 match even when they are
			// different Long objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object's equals compares references, so an unsaved instance is equal only to itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash: id 5 gives 17*37+5 = 634, a null id gives 629, and none of
		// the links or Short settings are read.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
