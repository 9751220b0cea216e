/*
 * Holds one collaborator's amounts in table ITEM_PROVISAO_DEC, linked by many-to-one joins to a
 * Colaborador and to a ProvisaoDec parent. Every amount is a nullable Double stored as given; no
 * method in this class computes one amount from another. The eleven-argument constructor fills the
 * collaborator and ten amounts, leaving the key, valorMensal and the parent link to the setters.
 * Equality and hashing rest on the generated key alone.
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
@Table(name = "ITEM_PROVISAO_DEC")
@DinamycReportClass(name = "Item Provisao Dec")
@QueryClassFinder(name = "Item Provisao Dec")
public class ItemProvisaoDec implements Serializable {

	private Long identificador;
	/**
	 * Loaded lazily through ID_COLABORADOR, so the related row is fetched on first use rather than
	 * together with this row, as far as the provider honours the LAZY hint.
	 */
	private Colaborador colaborador;
	/**
	 * Each amount is a boxed Double and may be null. Arithmetic that unboxes an unset amount
	 * throws NullPointerException.
	 */
	private Double vlrAposentadoria25Anos;
	private Double vlrDec;
	private Double vlrFgts;
	private Double vlrInssEmpresa;
	private Double vlrInssTerceiros;
	private Double vlrRat;
	private Double valorMensal;
	private Double salarioBase;
	private Double vlrMedia;
	private Double maiorRemuneracao;
	private Double avos;
	/**
	 * Parent record joined by ID_PROVISAO. Neither constructor sets it.
	 */
	private ProvisaoDec provisao;

	/**
	 * Null on a new instance. It is assigned on persist from the generator declared here, which
	 * uses database sequence GEN_ITEM_PROVISAO_DEC.
	 */
	@Id
	@Column(name = "ID_ITEM_PROVISAO_DEC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PROVISAO_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The finder entry targets the path colaborador.identificador, which is the related record's
	 * key rather than the whole object.
	 */
	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Column(name = "VLR_APOSENTADORIA25_ANOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrAposentadoria25Anos", name = "Vlr Aposentadoria25 Anos") })
	@DinamycReportMethods(name = "Vlr Aposentadoria25 Anos")
	public Double getVlrAposentadoria25Anos() {
		return vlrAposentadoria25Anos;
	}

	public void setVlrAposentadoria25Anos(Double vlrAposentadoria25Anos) {
		this.vlrAposentadoria25Anos = vlrAposentadoria25Anos;
	}

	@Column(name = "VLR_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrDec", name = "Vlr Dec") })
	@DinamycReportMethods(name = "Vlr Dec")
	public Double getVlrDec() {
		return vlrDec;
	}

	public void setVlrDec(Double vlrDec) {
		this.vlrDec = vlrDec;
	}

	@Column(name = "VLR_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFgts", name = "Vlr Fgts") })
	@DinamycReportMethods(name = "Vlr Fgts")
	public Double getVlrFgts() {
		return vlrFgts;
	}

	public void setVlrFgts(Double vlrFgts) {
		this.vlrFgts = vlrFgts;
	}

	@Column(name = "VLR_INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrInssEmpresa", name = "Vlr Inss Empresa") })
	@DinamycReportMethods(name = "Vlr Inss Empresa")
	public Double getVlrInssEmpresa() {
		return vlrInssEmpresa;
	}

	public void setVlrInssEmpresa(Double vlrInssEmpresa) {
		this.vlrInssEmpresa = vlrInssEmpresa;
	}

	@Column(name = "VLR_INSS_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrInssTerceiros", name = "Vlr Inss Terceiros") })
	@DinamycReportMethods(name = "Vlr Inss Terceiros")
	public Double getVlrInssTerceiros() {
		return vlrInssTerceiros;
	}

	public void setVlrInssTerceiros(Double vlrInssTerceiros) {
		this.vlrInssTerceiros = vlrInssTerceiros;
	}

	@Column(name = "VLR_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrRat", name = "Vlr Rat") })
	@DinamycReportMethods(name = "Vlr Rat")
	public Double getVlrRat() {
		return vlrRat;
	}

	public void setVlrRat(Double vlrRat) {
		this.vlrRat = vlrRat;
	}

	/**
	 * Not among the constructor's arguments, so it stays null unless this setter is called.
	 */
	@Column(name = "VALOR_MENSAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMensal", name = "Valor Mensal") })
	@DinamycReportMethods(name = "Valor Mensal")
	public Double getValorMensal() {
		return valorMensal;
	}

	public void setValorMensal(Double valorMensal) {
		this.valorMensal = valorMensal;
	}

	@Column(name = "SALARIO_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "salarioBase", name = "Salario Base") })
	@DinamycReportMethods(name = "Salario Base")
	public Double getSalarioBase() {
		return salarioBase;
	}

	public void setSalarioBase(Double salarioBase) {
		this.salarioBase = salarioBase;
	}

	@Column(name = "VLR_MEDIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMedia", name = "Vlr Media") })
	@DinamycReportMethods(name = "Vlr Media")
	public Double getVlrMedia() {
		return vlrMedia;
	}

	public void setVlrMedia(Double vlrMedia) {
		this.vlrMedia = vlrMedia;
	}

	@Column(name = "MAIOR_REMUNERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "maiorRemuneracao", name = "Maior Remuneracao") })
	@DinamycReportMethods(name = "Maior Remuneracao")
	public Double getMaiorRemuneracao() {
		return maiorRemuneracao;
	}

	public void setMaiorRemuneracao(Double maiorRemuneracao) {
		this.maiorRemuneracao = maiorRemuneracao;
	}

	@Column(name = "AVOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avos", name = "Avos") })
	@DinamycReportMethods(name = "Avos")
	public Double getAvos() {
		return avos;
	}

	public void setAvos(Double avos) {
		this.avos = avos;
	}

	/**
	 * Same lazy many-to-one pattern as the collaborator, joined on ID_PROVISAO to a ProvisaoDec.
	 * The finder again targets the related key path.
	 */
	@ManyToOne(targetEntity = ProvisaoDec.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROVISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "provisao.identificador", name = "Provisao") })
	@DinamycReportMethods(name = "Provisao")
	public ProvisaoDec getProvisao() {
		return provisao;
	}

	public void setProvisao(ProvisaoDec provisao) {
		this.provisao = provisao;
	}

	@Override
	public String toString() {
		// Prints "null" before the row is persisted and the key's digits afterwards.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without a separate null
		// check.
		if (!(other instanceof ItemProvisaoDec))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemProvisaoDec castOther = (ItemProvisaoDec) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two instances with key 7 compare equal even when every amount differs.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With seed 17 and multiplier 37, a null key hashes to 629 and key 5 to 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declaring the argument constructor removes Java's implicit default one. This empty
	 * constructor keeps a no-argument form available, which the JPA provider needs.
	 */
	public ItemProvisaoDec() {
	}

	/**
	 * The arguments arrive in an order unlike the field declarations, and ten of them are Double,
	 * so a swapped pair still compiles. The sixth argument is vlrDec and the eleventh is
	 * vlrAposentadoria25Anos.
	 */
	public ItemProvisaoDec(Colaborador colaborador, Double salarioBase, Double vlrMedia, Double maiorRemuneracao, Double avos, Double vlrDec, Double vlrInssEmpresa, Double vlrInssTerceiros, Double vlrFgts, Double vlrRat, Double vlrAposentadoria25Anos) {
		this.colaborador = colaborador;
		this.salarioBase = salarioBase;
		this.vlrMedia = vlrMedia;
		this.maiorRemuneracao = maiorRemuneracao;
		this.avos = avos;
		this.vlrDec = vlrDec;
		this.vlrInssEmpresa = vlrInssEmpresa;
		this.vlrInssTerceiros = vlrInssTerceiros;
		this.vlrFgts = vlrFgts;
		this.vlrRat = vlrRat;
		this.vlrAposentadoria25Anos = vlrAposentadoria25Anos;
	}

}
