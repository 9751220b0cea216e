/*
 * Maps one row of table EMPRESA_DADOS to a JPA entity. Its state lives in private fields that the
 * provider reads and writes through the getter/setter pairs, because the mapping annotations sit
 * on the getters. Scalar columns hold flags, a rate and two binary logos. Five lazy many-to-one
 * links refer to other entities by foreign key. QueryFieldsFinder and DinamycReportMethods attach
 * labels that search and report code read from the class. Equality, hashing and text form all come
 * from the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "EMPRESA_DADOS")
@DinamycReportClass(name = "Empresa Dados")
@QueryClassFinder(name = "Empresa Dados")
public class EmpresaDados implements Serializable {

	/**
	 * Null until the provider assigns a value from the sequence. equals, hashCode and toString all
	 * read it through its getter, so whether it is set decides how two instances compare.
	 */
	private Long identificador;
	/**
	 * Held as a Double with no rounding or range check in this class, so whatever value a caller
	 * sets goes unchanged into ALIQUOTA_ICMS_SIMPLES.
	 */
	private Double aliquotaICMSSimples;
	/**
	 * Like matriz and filtrarProdutosModeloFiscal, a nullable Short. This class accepts any value,
	 * including null, and gives none of them a meaning.
	 */
	private Short ativo;
	private CentroResultadoContFin centroResultadoContFin;
	private Short filtrarProdutosModeloFiscal;
	private GrupoEmpresa grupoEmpresa;
	private IndicadorNaturezaJuridica indicadorNaturezaJuridica;
	/**
	 * Both logo arrays are stored whole. The getters return the very array the entity holds, so
	 * changing its bytes in place changes the entity's state.
	 */
	private byte[] logoBoleto;
	private byte[] logoRelatorios;
	private Short matriz;
	private RegimeTributario regimeTributario;
	private TipoEmpresa tipoEmpresa;

	/**
	 * The generator attribute refers to the SequenceGenerator named sequence declared alongside,
	 * which takes values from database sequence GEN_EMPRESA_DADOS. The finder path is the bare
	 * property name because this is a column of this table, not a link.
	 */
	@Id
	@Column(name = "ID_EMPRESA_DADOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EMPRESA_DADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Replacing the id changes what equals and hashCode return, so an instance already held in a
	 * hash-based collection would then be looked up under a different hash.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_ICMS_SIMPLES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaICMSSimples", name = "Aliquota ICMSSimples") })
	@DinamycReportMethods(name = "Aliquota ICMSSimples")
	public Double getAliquotaICMSSimples() {
		return aliquotaICMSSimples;
	}

	public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
		this.aliquotaICMSSimples = aliquotaICMSSimples;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * LAZY is only a hint, so the provider may return a placeholder that loads the
	 * CentroResultadoContFin on first use. Searches on this link compare the target's
	 * identificador, as the dotted field path shows.
	 */
	@ManyToOne(targetEntity = CentroResultadoContFin.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_RESULTADO_CONT_FIN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroResultadoContFin.identificador", name = "Centro Resultado Cont Fin") })
	@DinamycReportMethods(name = "Centro Resultado Cont Fin")
	public CentroResultadoContFin getCentroResultadoContFin() {
		return centroResultadoContFin;
	}

	public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
		this.centroResultadoContFin = centroResultadoContFin;
	}

	@Column(name = "FILTRAR_PRODUTOS_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "filtrarProdutosModeloFiscal", name = "Filtrar Produtos Modelo Fiscal") })
	@DinamycReportMethods(name = "Filtrar Produtos Modelo Fiscal")
	public Short getFiltrarProdutosModeloFiscal() {
		return filtrarProdutosModeloFiscal;
	}

	public void setFiltrarProdutosModeloFiscal(Short filtrarProdutosModeloFiscal) {
		this.filtrarProdutosModeloFiscal = filtrarProdutosModeloFiscal;
	}

	@ManyToOne(targetEntity = GrupoEmpresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoEmpresa.identificador", name = "Grupo Empresa") })
	@DinamycReportMethods(name = "Grupo Empresa")
	public GrupoEmpresa getGrupoEmpresa() {
		return grupoEmpresa;
	}

	public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
		this.grupoEmpresa = grupoEmpresa;
	}

	@ManyToOne(targetEntity = IndicadorNaturezaJuridica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INDICADOR_NATUREZA_JURIDICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorNaturezaJuridica.identificador", name = "Indicador Natureza Juridica") })
	@DinamycReportMethods(name = "Indicador Natureza Juridica")
	public IndicadorNaturezaJuridica getIndicadorNaturezaJuridica() {
		return indicadorNaturezaJuridica;
	}

	public void setIndicadorNaturezaJuridica(IndicadorNaturezaJuridica indicadorNaturezaJuridica) {
		this.indicadorNaturezaJuridica = indicadorNaturezaJuridica;
	}

	@Column(name = "LOGO_BOLETO")
	@Lob
	@DinamycReportMethods(name = "Logo Boleto")
	public byte[] getLogoBoleto() {
		return logoBoleto;
	}

	public void setLogoBoleto(byte[] logoBoleto) {
		this.logoBoleto = logoBoleto;
	}

	@Column(name = "LOGO_RELATORIOS")
	@Lob
	@DinamycReportMethods(name = "Logo Relatorios")
	public byte[] getLogoRelatorios() {
		return logoRelatorios;
	}

	public void setLogoRelatorios(byte[] logoRelatorios) {
		this.logoRelatorios = logoRelatorios;
	}

	@Column(name = "MATRIZ")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "matriz", name = "Matriz") })
	@DinamycReportMethods(name = "Matriz")
	public Short getMatriz() {
		return matriz;
	}

	public void setMatriz(Short matriz) {
		this.matriz = matriz;
	}

	@ManyToOne(targetEntity = RegimeTributario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REGIME_TRIBUTARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "regimeTributario.identificador", name = "Regime Tributario") })
	@DinamycReportMethods(name = "Regime Tributario")
	public RegimeTributario getRegimeTributario() {
		return regimeTributario;
	}

	public void setRegimeTributario(RegimeTributario regimeTributario) {
		this.regimeTributario = regimeTributario;
	}

	@ManyToOne(targetEntity = TipoEmpresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEmpresa.identificador", name = "Tipo Empresa") })
	@DinamycReportMethods(name = "Tipo Empresa")
	public TipoEmpresa getTipoEmpresa() {
		return tipoEmpresa;
	}

	public void setTipoEmpresa(TipoEmpresa tipoEmpresa) {
		this.tipoEmpresa = tipoEmpresa;
	}

	/**
	 * Returns the id as text. An instance with id 42 prints 42, and one not yet persisted prints
	 * the string null.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * The instanceof test also rejects null. Two instances that both have id 7 are equal even if
	 * loaded separately, while one with id 7 and one with a null id are equal only if they are the
	 * same object.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EmpresaDados))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EmpresaDados castOther = (EmpresaDados) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * With HashCodeBuilder's default seed 17 and multiplier 37, an instance without an id hashes
	 * to 17*37 = 629 and one with id 5 hashes to 629 + 5 = 634. The hash therefore changes when
	 * the id is assigned.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
