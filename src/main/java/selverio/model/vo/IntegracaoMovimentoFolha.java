/*
 * Maps rows of INTEGRACAO_MOVIMENTO_FOLHA to a JPA entity that holds a sequence-generated id and a
 * lazy many-to-one link to AberturaPeriodo. Mapping and finder annotations sit on the getters, so
 * the persistence provider reads and writes state through each getter/setter pair. Identity,
 * hashing and printing all key on the id alone.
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
@Table(name = "INTEGRACAO_MOVIMENTO_FOLHA")
@DinamycReportClass(name = "Integracao Movimento Folha")
@QueryClassFinder(name = "Integracao Movimento Folha")
public class IntegracaoMovimentoFolha implements Serializable {

	private Long identificador;
	private AberturaPeriodo abertura;

	/**
	 * The id stays null on a new instance until the entity is persisted and the provider draws a
	 * value from sequence GEN_INTEGRACAO_MOVIMENTO_FOLHA.
	 */
	@Id
	@Column(name = "ID_INTEGRACAO_MOVIMENTO_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INTEGRACAO_MOVIMENTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch defers loading the AberturaPeriodo row until the returned object is first used,
	 * which needs an open persistence context; the foreign key is column ID_ABERTURA.
	 */
	@ManyToOne(targetEntity = AberturaPeriodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ABERTURA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "abertura.identificador", name = "Abertura") })
	@DinamycReportMethods(name = "Abertura")
	public AberturaPeriodo getAbertura() {
		return abertura;
	}

	public void setAbertura(AberturaPeriodo abertura) {
		this.abertura = abertura;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", so an unsaved instance prints
		// "null" while id 42 prints "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof IntegracaoMovimentoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		IntegracaoMovimentoFolha castOther = (IntegracaoMovimentoFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// With a missing id, two distinct instances never compare equal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
