/*
 * Maps ITEM_CONFIGURACAO_CNAB: one entry holding a chave and conteudo pair of strings, a Short
 * isNumerico and an Integer tamanho, all nullable, plus the lazy link to its ConfiguracaoCnab. The
 * class stores these values as given and applies none of them; nothing here pads, trims or checks
 * conteudo against tamanho. Equality and hashing use the generated id only, so two entries with
 * the same chave but different ids are not equal.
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
@Table(name = "ITEM_CONFIGURACAO_CNAB")
@DinamycReportClass(name = "Item Configuracao Cnab")
@QueryClassFinder(name = "Item Configuracao Cnab")
public class ItemConfiguracaoCnab implements Serializable {

	/**
	 * Null until persist, when the provider takes a value from GEN_ITEM_CONFIGURACAO_CNAB.
	 */
	private Long identificador;
	private String chave;
	private String conteudo;
	private Short isNumerico;
	private Integer tamanho;
	private ConfiguracaoCnab configuracaoCnab;

	@Id
	@Column(name = "ID_ITEM_CONFIGURACAO_CNAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CONFIGURACAO_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 only sizes the column in a generated schema. This class does not enforce it, so
	 * longer values reach the database unchanged.
	 */
	@Column(name = "CHAVE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chave", name = "Chave") })
	@DinamycReportMethods(name = "Chave")
	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	@Column(name = "CONTEUDO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "conteudo", name = "Conteudo") })
	@DinamycReportMethods(name = "Conteudo")
	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

	/**
	 * Kept as a nullable Short rather than a boolean, and the class places no limit on which
	 * values it holds.
	 */
	@Column(name = "IS_NUMERICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "isNumerico", name = "Is Numerico") })
	@DinamycReportMethods(name = "Is Numerico")
	public Short getIsNumerico() {
		return isNumerico;
	}

	public void setIsNumerico(Short isNumerico) {
		this.isNumerico = isNumerico;
	}

	/**
	 * An Integer, so it can be null, and no relation to the length of conteudo is enforced here.
	 */
	@Column(name = "TAMANHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tamanho", name = "Tamanho") })
	@DinamycReportMethods(name = "Tamanho")
	public Integer getTamanho() {
		return tamanho;
	}

	public void setTamanho(Integer tamanho) {
		this.tamanho = tamanho;
	}

	/**
	 * Lazy many-to-one through ID_CONFIGURACAO_CNAB. Setting it writes the foreign key, and the
	 * related state loads only when first read inside an open persistence context.
	 */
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
		// An unsaved entry prints as "null", not as its chave.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemConfiguracaoCnab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemConfiguracaoCnab castOther = (ItemConfiguracaoCnab) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone, so chave and conteudo never affect it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
