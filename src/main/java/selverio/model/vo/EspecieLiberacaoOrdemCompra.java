/*
 * Maps one row of ESPECIE_LIBERACAO_ORDEM_COMPRA, which links a Usuario and an Especie through
 * foreign keys and stores a Double amount. Both links load lazily. toString, equals and hashCode
 * use only the row's own key, so none of them follows either link. Nothing in the class checks
 * that the links or the amount are present; every column may be null.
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
@Table(name = "ESPECIE_LIBERACAO_ORDEM_COMPRA")
@DinamycReportClass(name = "Especie Liberacao Ordem Compra")
@QueryClassFinder(name = "Especie Liberacao Ordem Compra")
public class EspecieLiberacaoOrdemCompra implements Serializable {

	private Long identificador;
	private Usuario usuario;
	private Especie especie;
	private Double valorLiberacao;

	/**
	 * The key lives in ID_ESPECIE_LIBERACAO_ORD_COMPRA and is drawn from the named sequence on
	 * persist. All mapping is read from getters, as in every class here.
	 */
	@Id
	@Column(name = "ID_ESPECIE_LIBERACAO_ORD_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ESPECIE_LIBERACAO_ORDEM_COM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY is a hint in JPA. Where the provider honours it, this getter may return a proxy whose
	 * state loads on first access, which then needs an open persistence context. The finder path
	 * "usuario.identificador" searches by the related user's key, not by the object.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * The ID_ESPECIE join column can be null, so a row may have no Especie. Callers must check the
	 * result for null before using it.
	 */
	@ManyToOne(targetEntity = Especie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ESPECIE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "especie.identificador", name = "Especie") })
	@DinamycReportMethods(name = "Especie")
	public Especie getEspecie() {
		return especie;
	}

	public void setEspecie(Especie especie) {
		this.especie = especie;
	}

	/**
	 * A Double wrapper lets the column hold NULL for "not set", where a primitive would turn it
	 * into 0.0. No range or sign is enforced here.
	 */
	@Column(name = "VALOR_LIBERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorLiberacao", name = "Valor Liberacao") })
	@DinamycReportMethods(name = "Valor Liberacao")
	public Double getValorLiberacao() {
		return valorLiberacao;
	}

	public void setValorLiberacao(Double valorLiberacao) {
		this.valorLiberacao = valorLiberacao;
	}

	@Override
	public String toString() {
		// Only the key is printed, so logging this object never forces the lazy usuario or especie
		// to load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EspecieLiberacaoOrdemCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EspecieLiberacaoOrdemCompra castOther = (EspecieLiberacaoOrdemCompra) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Equality ignores usuario, especie and the amount. Two rows with the same key are
			// equal even if those values differ in memory.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses only the key, which avoids touching the lazy associations.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
