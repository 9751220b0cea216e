/*
 * JPA entity storing one SubApuracaoICMS row under a parent ApuracaoICMS: an indicator, a
 * description, twelve monetary totals and two owned child lists (ajustes and obrigacoes). Mapping
 * annotations sit on the getters, so Hibernate reads and writes state through the getters and
 * setters rather than the fields. The class only stores totals as they are set and derives none of
 * them from the others or from the children. Saving or deleting a SubApuracaoICMS cascades to both
 * child lists. Equality follows the database identifier once one exists.
 */
package selverio.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "sub_apuracao_icms")
@DinamycReportClass(name = "Sub Apuracao ICMS")
public class SubApuracaoICMS implements Serializable {

	/**
	 * Stays null until the entity is persisted, when it is filled from the GEN_sub_apuracao_icms
	 * sequence; equals changes behaviour at that point.
	 */
	private Long identificador;
	private ApuracaoICMS apuracaoICMS;
	private Short indicadorSubApuracao;
	private String descricao;
	/**
	 * Every monetary total starts at zero because its column is declared nullable=false, so a row
	 * never set by the caller still inserts; passing null to any of these setters would put null
	 * into a NOT NULL column.
	 */
	private Double valorDebitosSaida = 0D;
	private Double valorAjustesDebitos = 0D;
	private Double valorAjustesEstornosCreditos = 0D;
	private Double valorCreditosEntrada = 0D;
	private Double valorAjustesCreditos = 0D;
	private Double valorAjustesEstornosDebitos = 0D;
	private Double valorSaldoCredorPeriodoAnterior = 0D;
	private Double valorSaldoDevedor = 0D;
	private Double valorDeducoes = 0D;
	private Double valorIcmsRecolher = 0D;
	private Double valorSaldoCredorTransportar = 0D;
	private Double valorRecolherExtraApuracao = 0D;
	/**
	 * Both child lists start empty so callers can add to them straight away without a null check.
	 */
	private List<AjustesSubApuracaoICMS> ajustes = new ArrayList<AjustesSubApuracaoICMS>();
	private List<ObrigSubApuracaoIcms> obrigacoes = new ArrayList<ObrigSubApuracaoIcms>();

	@Id
	@Column(name = "ID_sub_apuracao_icms")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_sub_apuracao_icms")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so reading the parent after the session is closed fails unless it was already loaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_apuracao_icms")
	@DinamycReportMethods(name = "Apuracao ICMS")
	@ForeignKey(name = "FK_SUB_APURACAO_ICMS_AP_ICMS")
	public ApuracaoICMS getApuracaoICMS() {
		return apuracaoICMS;
	}

	public void setApuracaoICMS(ApuracaoICMS apuracaoICMS) {
		this.apuracaoICMS = apuracaoICMS;
	}

	@Column(name = "indicador_sub_apuracao")
	@DinamycReportMethods(name = "Indicador SubApuracao")
	public Short getIndicadorSubApuracao() {
		return indicadorSubApuracao;
	}

	public void setIndicadorSubApuracao(Short indicadorSubApuracao) {
		this.indicadorSubApuracao = indicadorSubApuracao;
	}

	@Column(name = "descricao", length = 500)
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		// Falls back to Object's class-and-hash text when no description is set.
		return this.getDescricao() != null ? this.getDescricao().toString() : super.toString();
	}

	@Override
	public boolean equals(Object other) {
		// A Hibernate lazy proxy is a subclass of this entity, so it passes this check.
		if (!(other instanceof SubApuracaoICMS))
			return false;
		// While either side has no identifier, equality is plain reference identity, so an unsaved
		// instance equals only itself.
		if (this.getIdentificador() == null || ((SubApuracaoICMS) other).getIdentificador() == null)
			return super.equals(other);

		SubApuracaoICMS castOther = (SubApuracaoICMS) other;
		// The getters are used instead of fields so that a lazy proxy returns its real identifier.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the identifier, which keeps it consistent with equals: equal saved rows
		// share an id, and all unsaved instances share the hash of a null id while equals still
		// tells them apart.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	/**
	 * The child's subApuracaoICMS property owns the foreign key, so each adjustment must have its
	 * parent set; adding it to this list alone writes no link. DELETE_ORPHAN deletes a child
	 * removed from the list, and SELECT fetch loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "subApuracaoICMS", fetch = FetchType.LAZY)
	@Cascade(value = { CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ajustes SubApuração")
	public List<AjustesSubApuracaoICMS> getAjustes() {
		return ajustes;
	}

	/**
	 * With delete-orphan, Hibernate tracks the collection instance it loaded, so on a managed
	 * entity changing the list returned by the getter is the expected way to edit children.
	 */
	public void setAjustes(List<AjustesSubApuracaoICMS> ajustes) {
		this.ajustes = ajustes;
	}

	/**
	 * Mapped like ajustes: the child's subApuracaoICMS owns the link, and children are saved,
	 * deleted and orphan-removed with this row.
	 */
	@OneToMany(mappedBy = "subApuracaoICMS", fetch = FetchType.LAZY)
	@Cascade(value = { CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Obrigacoes Sub Apuração")
	public List<ObrigSubApuracaoIcms> getObrigacoes() {
		return obrigacoes;
	}

	public void setObrigacoes(List<ObrigSubApuracaoIcms> obrigacoes) {
		this.obrigacoes = obrigacoes;
	}

	@Column(name = "valor_debito_saida", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Debito Saida")
	public Double getValorDebitosSaida() {
		return valorDebitosSaida;
	}

	public void setValorDebitosSaida(Double valorDebitosSaida) {
		this.valorDebitosSaida = valorDebitosSaida;
	}

	@Column(name = "valor_ajuste_deb", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Ajuste Debito")
	public Double getValorAjustesDebitos() {
		return valorAjustesDebitos;
	}

	public void setValorAjustesDebitos(Double valorAjustesDebitos) {
		this.valorAjustesDebitos = valorAjustesDebitos;
	}

	@Column(name = "valor_ajuste_estorno_cred", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Ajuste Estorno Credito")
	public Double getValorAjustesEstornosCreditos() {
		return valorAjustesEstornosCreditos;
	}

	public void setValorAjustesEstornosCreditos(Double valorAjustesEstornosCreditos) {
		this.valorAjustesEstornosCreditos = valorAjustesEstornosCreditos;
	}

	@Column(name = "valor_cred_entrada", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Credito Entrada")
	public Double getValorCreditosEntrada() {
		return valorCreditosEntrada;
	}

	public void setValorCreditosEntrada(Double valorCreditosEntrada) {
		this.valorCreditosEntrada = valorCreditosEntrada;
	}

	@Column(name = "valor_ajuste_cred", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Ajuste Credito")
	public Double getValorAjustesCreditos() {
		return valorAjustesCreditos;
	}

	public void setValorAjustesCreditos(Double valorAjustesCreditos) {
		this.valorAjustesCreditos = valorAjustesCreditos;
	}

	@Column(name = "valor_ajuste_estorno_deb", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Ajuste Estorno Debito")
	public Double getValorAjustesEstornosDebitos() {
		return valorAjustesEstornosDebitos;
	}

	public void setValorAjustesEstornosDebitos(Double valorAjustesEstornosDebitos) {
		this.valorAjustesEstornosDebitos = valorAjustesEstornosDebitos;
	}

	@Column(name = "valor_saldo_cred_per_ant", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Saldo Credor Periodo Anterior")
	public Double getValorSaldoCredorPeriodoAnterior() {
		return valorSaldoCredorPeriodoAnterior;
	}

	public void setValorSaldoCredorPeriodoAnterior(Double valorSaldoCredorPeriodoAnterior) {
		this.valorSaldoCredorPeriodoAnterior = valorSaldoCredorPeriodoAnterior;
	}

	@Column(name = "valor_saldo_devedor", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Saldo Devedor")
	public Double getValorSaldoDevedor() {
		return valorSaldoDevedor;
	}

	public void setValorSaldoDevedor(Double valorSaldoDevedor) {
		this.valorSaldoDevedor = valorSaldoDevedor;
	}

	@Column(name = "valor_deducoes", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Deducoes")
	public Double getValorDeducoes() {
		return valorDeducoes;
	}

	public void setValorDeducoes(Double valorDeducoes) {
		this.valorDeducoes = valorDeducoes;
	}

	/**
	 * Stored as given, like every total here; no method in this class recomputes it from the
	 * debits, credits or deductions.
	 */
	@Column(name = "valor_icms_recolher", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Icms Recolher")
	public Double getValorIcmsRecolher() {
		return valorIcmsRecolher;
	}

	public void setValorIcmsRecolher(Double valorIcmsRecolher) {
		this.valorIcmsRecolher = valorIcmsRecolher;
	}

	@Column(name = "valor_saldo_credor_transp", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Saldo Credor Transportar")
	public Double getValorSaldoCredorTransportar() {
		return valorSaldoCredorTransportar;
	}

	public void setValorSaldoCredorTransportar(Double valorSaldoCredorTransportar) {
		this.valorSaldoCredorTransportar = valorSaldoCredorTransportar;
	}

	@Column(name = "valor_recolher_extra_ap", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Recolher Extra Apuracao")
	public Double getValorRecolherExtraApuracao() {
		return valorRecolherExtraApuracao;
	}

	public void setValorRecolherExtraApuracao(Double valorRecolherExtraApuracao) {
		this.valorRecolherExtraApuracao = valorRecolherExtraApuracao;
	}

}
