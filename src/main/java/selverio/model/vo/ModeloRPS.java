/*
 * Maps MODELO_RPS rows to a JPA entity that stores a generated Long key, three lazy many-to-one
 * links (to CNAE, IncidenciaPisCofins and TipoRps), two strings of up to 100 characters, and
 * groups of Double and Short columns named per tax, such as the aliquota, valorMinimo, tipo and
 * incidirDesc sets. The getters carry every mapping annotation, so the provider reads and writes
 * each value through its getter and setter pair. No method computes or checks any value; each
 * setter stores exactly what it receives. Only the key takes part in toString, equals and
 * hashCode.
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
@Table(name = "MODELO_RPS")
@DinamycReportClass(name = "Modelo RPS")
@QueryClassFinder(name = "Modelo RPS")
public class ModeloRPS implements Serializable {

	/**
	 * Null on a new instance. It is generated on persist or flush by the generator named sequence,
	 * whose sequenceName is GEN_MODELO_RPS.
	 */
	private Long identificador;
	/**
	 * The seven aliquota fields use the Double wrapper, so an unset rate is null rather than 0.0.
	 * No setter limits the range or sign of a rate.
	 */
	private Double aliquotaCSLL;
	private Double aliquotaCofins;
	private Double aliquotaINSS;
	private Double aliquotaIRRF;
	private Double aliquotaISS;
	private Double aliquotaOutros;
	private Double aliquotaPis;
	/**
	 * Holds the linked CNAE or null; the ID_CNAE column is the only place this link is stored.
	 */
	private CNAE cnae;
	private String codigoTributacaoServ;
	/**
	 * This Short field and those in the incidirDesc and tipo groups accept any short value or
	 * null. The class defines no constants for them and does not validate them.
	 */
	private Short entradaSaida;
	private Short gerarFinanceiro;
	private IncidenciaPisCofins incidenciaPisCofins;
	private Short incidirDescCSLL;
	private Short incidirDescCofins;
	private Short incidirDescIR;
	private Short incidirDescISS;
	private Short incidirDescInss;
	private Short incidirDescOutros;
	private Short incidirDescPis;
	/**
	 * Mapped apart from the aliquota group; nothing in this class applies this value to
	 * aliquotaCSLL or to any other field.
	 */
	private Double percRedCSLL;
	private String serie;
	private Short tipoCofins;
	private Short tipoContSoc;
	private Short tipoINSS;
	private Short tipoIRRF;
	private Short tipoIss;
	private Short tipoOutros;
	private Short tipoPis;
	private TipoRps tipoRps;
	/**
	 * Each valorMinimo field pairs by name with one tax, but the class never compares any amount
	 * against these minimums. Callers that do must treat null as "no value set".
	 */
	private Double valorMinimoCSLL;
	private Double valorMinimoCofins;
	private Double valorMinimoIR;
	private Double valorMinimoISS;
	private Double valorMinimoInss;
	private Double valorMinimoOutros;
	private Double valorMinimoPis;

	@Id
	@Column(name = "ID_MODELO_RPS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Changing the id immediately changes the results of toString, equals and hashCode, because
	 * all three read it through the getter.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Returns the stored wrapper as is. An assignment such as double r = getAliquotaCSLL() throws
	 * NullPointerException when the column held null.
	 */
	@Column(name = "ALIQUOTA_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCSLL", name = "Aliquota CSLL") })
	@DinamycReportMethods(name = "Aliquota CSLL")
	public Double getAliquotaCSLL() {
		return aliquotaCSLL;
	}

	/**
	 * Accepts null, which clears ALIQUOTA_CSLL at the next flush of a managed instance.
	 */
	public void setAliquotaCSLL(Double aliquotaCSLL) {
		this.aliquotaCSLL = aliquotaCSLL;
	}

	@Column(name = "ALIQUOTA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCofins", name = "Aliquota Cofins") })
	@DinamycReportMethods(name = "Aliquota Cofins")
	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	@Column(name = "ALIQUOTA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaINSS", name = "Aliquota INSS") })
	@DinamycReportMethods(name = "Aliquota INSS")
	public Double getAliquotaINSS() {
		return aliquotaINSS;
	}

	public void setAliquotaINSS(Double aliquotaINSS) {
		this.aliquotaINSS = aliquotaINSS;
	}

	@Column(name = "ALIQUOTA_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIRRF", name = "Aliquota IRRF") })
	@DinamycReportMethods(name = "Aliquota IRRF")
	public Double getAliquotaIRRF() {
		return aliquotaIRRF;
	}

	public void setAliquotaIRRF(Double aliquotaIRRF) {
		this.aliquotaIRRF = aliquotaIRRF;
	}

	@Column(name = "ALIQUOTA_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaISS", name = "Aliquota ISS") })
	@DinamycReportMethods(name = "Aliquota ISS")
	public Double getAliquotaISS() {
		return aliquotaISS;
	}

	public void setAliquotaISS(Double aliquotaISS) {
		this.aliquotaISS = aliquotaISS;
	}

	@Column(name = "ALIQUOTA_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaOutros", name = "Aliquota Outros") })
	@DinamycReportMethods(name = "Aliquota Outros")
	public Double getAliquotaOutros() {
		return aliquotaOutros;
	}

	public void setAliquotaOutros(Double aliquotaOutros) {
		this.aliquotaOutros = aliquotaOutros;
	}

	@Column(name = "ALIQUOTA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPis", name = "Aliquota Pis") })
	@DinamycReportMethods(name = "Aliquota Pis")
	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	/**
	 * With lazy fetching, this getter may return a provider proxy whose data loads on first use,
	 * and that load needs an open persistence context. The finder path cnae.identificador reaches
	 * the CNAE key through this link.
	 */
	@ManyToOne(targetEntity = CNAE.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CNAE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnae.identificador", name = "Cnae") })
	@DinamycReportMethods(name = "Cnae")
	public CNAE getCnae() {
		return cnae;
	}

	/**
	 * Passing null removes the link by clearing ID_CNAE at flush. The CNAE row itself is left
	 * alone, since no cascade is declared.
	 */
	public void setCnae(CNAE cnae) {
		this.cnae = cnae;
	}

	/**
	 * length = 100 sets the column size used for schema generation. The setter does not check
	 * length, so longer text is caught, if at all, only when the row is written.
	 */
	@Column(name = "CODIGO_TRIBUTACAO_SERV", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoTributacaoServ", name = "Codigo Tributacao Serv") })
	@DinamycReportMethods(name = "Codigo Tributacao Serv")
	public String getCodigoTributacaoServ() {
		return codigoTributacaoServ;
	}

	public void setCodigoTributacaoServ(String codigoTributacaoServ) {
		this.codigoTributacaoServ = codigoTributacaoServ;
	}

	/**
	 * Any short value is accepted, and this class defines no meaning for the individual values.
	 */
	@Column(name = "ENTRADA_SAIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "entradaSaida", name = "Entrada Saida") })
	@DinamycReportMethods(name = "Entrada Saida")
	public Short getEntradaSaida() {
		return entradaSaida;
	}

	public void setEntradaSaida(Short entradaSaida) {
		this.entradaSaida = entradaSaida;
	}

	/**
	 * Nothing in this class reads this value; it is only stored and returned.
	 */
	@Column(name = "GERAR_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarFinanceiro", name = "Gerar Financeiro") })
	@DinamycReportMethods(name = "Gerar Financeiro")
	public Short getGerarFinanceiro() {
		return gerarFinanceiro;
	}

	public void setGerarFinanceiro(Short gerarFinanceiro) {
		this.gerarFinanceiro = gerarFinanceiro;
	}

	/**
	 * Lazy link through ID_INCIDENCIA_PIS_COFINS. equals and hashCode never touch it, so comparing
	 * ModeloRPS instances does not load the IncidenciaPisCofins row.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaPisCofins.identificador", name = "Incidencia Pis Cofins") })
	@DinamycReportMethods(name = "Incidencia Pis Cofins")
	public IncidenciaPisCofins getIncidenciaPisCofins() {
		return incidenciaPisCofins;
	}

	public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
		this.incidenciaPisCofins = incidenciaPisCofins;
	}

	/**
	 * The seven incidirDesc getters all map nullable Short columns, and each pairs by name with
	 * one aliquota. The class itself never links a flag to its rate.
	 */
	@Column(name = "INCIDIR_DESC_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirDescCSLL", name = "Incidir Desc CSLL") })
	@DinamycReportMethods(name = "Incidir Desc CSLL")
	public Short getIncidirDescCSLL() {
		return incidirDescCSLL;
	}

	public void setIncidirDescCSLL(Short incidirDescCSLL) {
		this.incidirDescCSLL = incidirDescCSLL;
	}

	@Column(name = "INCIDIR_DESC_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirDescCofins", name = "Incidir Desc Cofins") })
	@DinamycReportMethods(name = "Incidir Desc Cofins")
	public Short getIncidirDescCofins() {
		return incidirDescCofins;
	}

	public void setIncidirDescCofins(Short incidirDescCofins) {
		this.incidirDescCofins = incidirDescCofins;
	}

	@Column(name = "INCIDIR_DESC_IR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirDescIR", name = "Incidir Desc IR") })
	@DinamycReportMethods(name = "Incidir Desc IR")
	public Short getIncidirDescIR() {
		return incidirDescIR;
	}

	public void setIncidirDescIR(Short incidirDescIR) {
		this.incidirDescIR = incidirDescIR;
	}

	@Column(name = "INCIDIR_DESC_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirDescISS", name = "Incidir Desc ISS") })
	@DinamycReportMethods(name = "Incidir Desc ISS")
	public Short getIncidirDescISS() {
		return incidirDescISS;
	}

	public void setIncidirDescISS(Short incidirDescISS) {
		this.incidirDescISS = incidirDescISS;
	}

	@Column(name = "INCIDIR_DESC_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirDescInss", name = "Incidir Desc Inss") })
	@DinamycReportMethods(name = "Incidir Desc Inss")
	public Short getIncidirDescInss() {
		return incidirDescInss;
	}

	public void setIncidirDescInss(Short incidirDescInss) {
		this.incidirDescInss = incidirDescInss;
	}

	@Column(name = "INCIDIR_DESC_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirDescOutros", name = "Incidir Desc Outros") })
	@DinamycReportMethods(name = "Incidir Desc Outros")
	public Short getIncidirDescOutros() {
		return incidirDescOutros;
	}

	public void setIncidirDescOutros(Short incidirDescOutros) {
		this.incidirDescOutros = incidirDescOutros;
	}

	@Column(name = "INCIDIR_DESC_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirDescPis", name = "Incidir Desc Pis") })
	@DinamycReportMethods(name = "Incidir Desc Pis")
	public Short getIncidirDescPis() {
		return incidirDescPis;
	}

	public void setIncidirDescPis(Short incidirDescPis) {
		this.incidirDescPis = incidirDescPis;
	}

	/**
	 * Nullable Double mapped to PERC_RED_CSLL; readers should handle null separately from 0.0.
	 */
	@Column(name = "PERC_RED_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedCSLL", name = "Perc Red CSLL") })
	@DinamycReportMethods(name = "Perc Red CSLL")
	public Double getPercRedCSLL() {
		return percRedCSLL;
	}

	public void setPercRedCSLL(Double percRedCSLL) {
		this.percRedCSLL = percRedCSLL;
	}

	/**
	 * Has the same 100-character column size as CODIGO_TRIBUTACAO_SERV, and the setter likewise
	 * does not check it.
	 */
	@Column(name = "SERIE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * The tipo getters, from TIPO_COFINS through TIPO_PIS, each return a nullable Short stored
	 * exactly as set.
	 */
	@Column(name = "TIPO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCofins", name = "Tipo Cofins") })
	@DinamycReportMethods(name = "Tipo Cofins")
	public Short getTipoCofins() {
		return tipoCofins;
	}

	public void setTipoCofins(Short tipoCofins) {
		this.tipoCofins = tipoCofins;
	}

	@Column(name = "TIPO_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoContSoc", name = "Tipo Cont Soc") })
	@DinamycReportMethods(name = "Tipo Cont Soc")
	public Short getTipoContSoc() {
		return tipoContSoc;
	}

	public void setTipoContSoc(Short tipoContSoc) {
		this.tipoContSoc = tipoContSoc;
	}

	@Column(name = "TIPO_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoINSS", name = "Tipo INSS") })
	@DinamycReportMethods(name = "Tipo INSS")
	public Short getTipoINSS() {
		return tipoINSS;
	}

	public void setTipoINSS(Short tipoINSS) {
		this.tipoINSS = tipoINSS;
	}

	@Column(name = "TIPO_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoIRRF", name = "Tipo IRRF") })
	@DinamycReportMethods(name = "Tipo IRRF")
	public Short getTipoIRRF() {
		return tipoIRRF;
	}

	public void setTipoIRRF(Short tipoIRRF) {
		this.tipoIRRF = tipoIRRF;
	}

	@Column(name = "TIPO_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoIss", name = "Tipo Iss") })
	@DinamycReportMethods(name = "Tipo Iss")
	public Short getTipoIss() {
		return tipoIss;
	}

	public void setTipoIss(Short tipoIss) {
		this.tipoIss = tipoIss;
	}

	@Column(name = "TIPO_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoOutros", name = "Tipo Outros") })
	@DinamycReportMethods(name = "Tipo Outros")
	public Short getTipoOutros() {
		return tipoOutros;
	}

	public void setTipoOutros(Short tipoOutros) {
		this.tipoOutros = tipoOutros;
	}

	@Column(name = "TIPO_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPis", name = "Tipo Pis") })
	@DinamycReportMethods(name = "Tipo Pis")
	public Short getTipoPis() {
		return tipoPis;
	}

	public void setTipoPis(Short tipoPis) {
		this.tipoPis = tipoPis;
	}

	/**
	 * Third lazy link, through ID_TIPO_RPS; the finder path tipoRps.identificador resolves to the
	 * TipoRps key.
	 */
	@ManyToOne(targetEntity = TipoRps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoRps.identificador", name = "Tipo Rps") })
	@DinamycReportMethods(name = "Tipo Rps")
	public TipoRps getTipoRps() {
		return tipoRps;
	}

	public void setTipoRps(TipoRps tipoRps) {
		this.tipoRps = tipoRps;
	}

	/**
	 * The valorMinimo getters return nullable Doubles. valorMinimoIR ends in IR while its rate is
	 * aliquotaIRRF, and the finder field strings use these exact property names.
	 */
	@Column(name = "VALOR_MINIMO_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoCSLL", name = "Valor Minimo CSLL") })
	@DinamycReportMethods(name = "Valor Minimo CSLL")
	public Double getValorMinimoCSLL() {
		return valorMinimoCSLL;
	}

	public void setValorMinimoCSLL(Double valorMinimoCSLL) {
		this.valorMinimoCSLL = valorMinimoCSLL;
	}

	@Column(name = "VALOR_MINIMO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoCofins", name = "Valor Minimo Cofins") })
	@DinamycReportMethods(name = "Valor Minimo Cofins")
	public Double getValorMinimoCofins() {
		return valorMinimoCofins;
	}

	public void setValorMinimoCofins(Double valorMinimoCofins) {
		this.valorMinimoCofins = valorMinimoCofins;
	}

	@Column(name = "VALOR_MINIMO_IR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoIR", name = "Valor Minimo IR") })
	@DinamycReportMethods(name = "Valor Minimo IR")
	public Double getValorMinimoIR() {
		return valorMinimoIR;
	}

	public void setValorMinimoIR(Double valorMinimoIR) {
		this.valorMinimoIR = valorMinimoIR;
	}

	@Column(name = "VALOR_MINIMO_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoISS", name = "Valor Minimo ISS") })
	@DinamycReportMethods(name = "Valor Minimo ISS")
	public Double getValorMinimoISS() {
		return valorMinimoISS;
	}

	public void setValorMinimoISS(Double valorMinimoISS) {
		this.valorMinimoISS = valorMinimoISS;
	}

	@Column(name = "VALOR_MINIMO_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoInss", name = "Valor Minimo Inss") })
	@DinamycReportMethods(name = "Valor Minimo Inss")
	public Double getValorMinimoInss() {
		return valorMinimoInss;
	}

	public void setValorMinimoInss(Double valorMinimoInss) {
		this.valorMinimoInss = valorMinimoInss;
	}

	@Column(name = "VALOR_MINIMO_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoOutros", name = "Valor Minimo Outros") })
	@DinamycReportMethods(name = "Valor Minimo Outros")
	public Double getValorMinimoOutros() {
		return valorMinimoOutros;
	}

	public void setValorMinimoOutros(Double valorMinimoOutros) {
		this.valorMinimoOutros = valorMinimoOutros;
	}

	@Column(name = "VALOR_MINIMO_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimoPis", name = "Valor Minimo Pis") })
	@DinamycReportMethods(name = "Valor Minimo Pis")
	public Double getValorMinimoPis() {
		return valorMinimoPis;
	}

	public void setValorMinimoPis(Double valorMinimoPis) {
		this.valorMinimoPis = valorMinimoPis;
	}

	/**
	 * Prints only the key, so a log line shows, for example, 8 or null and none of the tax
	 * settings.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and every other type, and accepts subclasses, including any lazy
		// proxy a provider generates for ModeloRPS.
		if (!(other instanceof ModeloRPS))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloRPS castOther = (ModeloRPS) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Longs with equals, so two copies loaded separately
			// with id 7 are equal even when the boxed objects differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals compares identity, so a saved and an unsaved ModeloRPS with identical
		// settings are unequal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the key only, so it agrees with equals for saved instances. All unsaved
		// instances share one hash, and assigning an id changes the hash of an instance already
		// held in a HashSet.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
