/*
 * Maps a PARAMETRIZACAO_CNAB row that binds a TipoCnab and a ConfiguracaoCnab, both lazily loaded
 * many-to-one references, to two many-to-many lists of TipoDoc and CarteiraCobranca rows kept in
 * their own join tables. The @Id is on a getter, so the provider uses property access, which is
 * why the collection annotations sit on getters even though those fields are declared near the
 * end. Only the sequence-generated identifier decides equality, hashing and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PARAMETRIZACAO_CNAB")
@DinamycReportClass(name = "Parametrizacao Cnab")
@QueryClassFinder(name = "Parametrizacao Cnab")
public class ParametrizacaoCnab implements Serializable {

	private Long identificador;
	private TipoCnab tipoCnab;
	private ConfiguracaoCnab configuracaoCnab;

	/**
	 * The id stays null until the provider assigns it from the generator over
	 * GEN_PARAMETRIZACAO_CNAB when the row is saved.
	 */
	@Id
	@Column(name = "ID_PARAMETRIZACAO_CNAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAMETRIZACAO_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored in ID_TIPO_CNAB and fetched on first access. Finder queries reach it through
	 * tipoCnab.identificador.
	 */
	@ManyToOne(targetEntity = TipoCnab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCnab.identificador", name = "Tipo Cnab") })
	@DinamycReportMethods(name = "Tipo Cnab")
	public TipoCnab getTipoCnab() {
		return tipoCnab;
	}

	public void setTipoCnab(TipoCnab tipoCnab) {
		this.tipoCnab = tipoCnab;
	}

	@ManyToOne(targetEntity = ConfiguracaoCnab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONFIGURACAO_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "configuracaoCnab.identificador", name = "Configuracao Cnab") })
	@DinamycReportMethods(name = "Configuracao Cnab")
	public ConfiguracaoCnab getConfiguracaoCnab() {
		return configuracaoCnab;
	}

	public void setConfiguracaoCnab(ConfiguracaoCnab configuracaoCnab) {
		this.configuracaoCnab = configuracaoCnab;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParametrizacaoCnab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParametrizacaoCnab castOther = (ParametrizacaoCnab) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 5 hashes to 17*37+5 = 634, and a null id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts as an empty list, so a new instance returns an empty list rather than null until the
	 * setter replaces it. Each entry becomes a row of PARAMETRIZACAO_DOCS_FINANCEIROS pairing
	 * ID_PARAMETRIZACAO_CNAB with ID_TIPO_DOC.
	 */
	private List<TipoDoc> docsFinanceiros = new ArrayList<TipoDoc>();

	/**
	 * No mappedBy is given, so this side owns the join table, and adding or removing TipoDoc items
	 * here changes the stored pairs. No cascade is set, so each TipoDoc must already be persisted.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "PARAMETRIZACAO_DOCS_FINANCEIROS", joinColumns = { @JoinColumn(name = "ID_PARAMETRIZACAO_CNAB") }, inverseJoinColumns = { @JoinColumn(name = "ID_TIPO_DOC") })
	@DinamycReportMethods(name = "DocsFinanceiros")
	public List<TipoDoc> getDocsFinanceiros() {
		return docsFinanceiros;
	}

	public void setDocsFinanceiros(List<TipoDoc> docsFinanceiros) {
		this.docsFinanceiros = docsFinanceiros;
	}

	/**
	 * Also starts empty. Each CarteiraCobranca becomes a row of PARAMETRIZACAO_CARTEIRAS_FINANC
	 * keyed by ID_PARAMETRIZACAO_CNAB and ID_CARTEIRA_COBRANCA.
	 */
	private List<CarteiraCobranca> carteirasFinanceiras = new ArrayList<CarteiraCobranca>();

	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "PARAMETRIZACAO_CARTEIRAS_FINANC", joinColumns = { @JoinColumn(name = "ID_PARAMETRIZACAO_CNAB") }, inverseJoinColumns = { @JoinColumn(name = "ID_CARTEIRA_COBRANCA") })
	@DinamycReportMethods(name = "CarteirasFinanceiras")
	public List<CarteiraCobranca> getCarteirasFinanceiras() {
		return carteirasFinanceiras;
	}

	public void setCarteirasFinanceiras(List<CarteiraCobranca> carteirasFinanceiras) {
		this.carteirasFinanceiras = carteirasFinanceiras;
	}

}
