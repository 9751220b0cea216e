/*
 * JPA entity for one BAIXA_TITULO_ANTECIPADO row. Each row holds an amount and links a Titulo to a
 * GrupoDeBaixa, and optionally to a CancAntecTitulos record. The mapping annotations sit on the
 * getters, so the persistence provider reads and writes state through the properties. Identity
 * follows the database identifier: equals compares identifiers when both sides have one and
 * otherwise uses object identity, while hashCode hashes only the identifier.
 */
package selverio.model.vo;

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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "BAIXA_TITULO_ANTECIPADO")
@DinamycReportClass(name = "Baixa Titulos Antecipado")
public class BaixaTituloAntecipado implements Serializable {

	private Long identificador;
	private GrupoDeBaixa grupoDeBaixa;
	private Titulo titulo;
	/**
	 * Starts at zero, so a new instance already satisfies the non-null VALOR column.
	 */
	private Double valor = 0.0;
	private CancAntecTitulos cancAntecTitulos;

	/**
	 * The key is drawn from the GEN_BAIXA_TITULO_ANTECIPADO sequence on persist, so it stays null
	 * on unsaved instances.
	 */
	@Id
	@Column(name = "ID_BAIXA_TITULO_ANTECIPADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BAIXA_TITULO_ANTECIPADO")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the group is loaded on first access, which needs an open persistence session.
	 */
	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_grupo_de_baixa")
	@DinamycReportMethods(name = "Grupo de Baixa")
	@ForeignKey(name = "FK_BAIXA_TITULO_ANT_GRUPO_BAIXA")
	public GrupoDeBaixa getGrupoDeBaixa() {
		return grupoDeBaixa;
	}

	public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
		this.grupoDeBaixa = grupoDeBaixa;
	}

	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_titulo")
	@DinamycReportMethods(name = "Titulo")
	@ForeignKey(name = "FK_BAIXA_TITULO_ANT_TITULO")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	@Column(name = "VALOR", nullable = false, scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * Returns the default Object string (class name and identity hash), not any field value.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof BaixaTituloAntecipado))
			return false;
		// Example: two unsaved instances go to super.equals and match only if they are the same
		// object, while two distinct objects both carrying identifier 7 are equal.
		if (getIdentificador() != null && ((BaixaTituloAntecipado) other).getIdentificador() != null) {
			BaixaTituloAntecipado castOther = (BaixaTituloAntecipado) other;
			return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
		} else {
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		// Only the identifier is hashed, so an instance's hash changes when persisting assigns its
		// identifier.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	/**
	 * The target type comes from the return type, and the join column is not marked non-null, so
	 * this link may be empty.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_canc_antec_titulos")
	@ForeignKey(name = "FK_BA_TIT_ANT_canc_ant_TIT")
	@DinamycReportMethods(name = "Cancelamento titulos antecipados")
	public CancAntecTitulos getCancAntecTitulos() {
		return cancAntecTitulos;
	}

	public void setCancAntecTitulos(CancAntecTitulos cancAntecTitulos) {
		this.cancAntecTitulos = cancAntecTitulos;
	}

}
