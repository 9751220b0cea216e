/*
 * Persists one row of GR_APUR_CRED_DEB_VALOR_TOUCH that joins a CreditoDebitoValorTouch to an
 * ItemGrupoApuracaoVlrContSistemas. The JPA annotations sit on the getters, so the provider reads
 * and writes state through these getters and setters rather than the fields. On persist the id is
 * drawn from the GEN_GR_APUR_CRED_DEB_VALOR_TOUC sequence, and both links load lazily. Equality,
 * hashing and toString all rest on the id alone.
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
@Table(name = "GR_APUR_CRED_DEB_VALOR_TOUCH")
@DinamycReportClass(name = "Gr Apuracao Cred Deb Valor Touch")
@QueryClassFinder(name = "Gr Apuracao Cred Deb Valor Touch")
public class GrApuracaoCredDebValorTouch implements Serializable {

	/**
	 * Null until the entity is persisted. The sequence generator then assigns it, which changes
	 * the results of toString, equals and hashCode.
	 */
	private Long identificador;
	private CreditoDebitoValorTouch creditoDebitoValor;
	private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao;

	@Id
	@Column(name = "ID_GR_APUR_CRED_DEB_VALOR_TOUCH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GR_APUR_CRED_DEB_VALOR_TOUC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch: the getter may return an uninitialised proxy, whose fields other than the id can
	 * be read only while the persistence session is still open.
	 */
	@ManyToOne(targetEntity = CreditoDebitoValorTouch.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CREDITO_DEBITO_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "creditoDebitoValor.identificador", name = "Credito Debito Valor") })
	@DinamycReportMethods(name = "Credito Debito Valor")
	public CreditoDebitoValorTouch getCreditoDebitoValor() {
		return creditoDebitoValor;
	}

	public void setCreditoDebitoValor(CreditoDebitoValorTouch creditoDebitoValor) {
		this.creditoDebitoValor = creditoDebitoValor;
	}

	/**
	 * The join column leaves nullable at its default of true, so a row may be stored without an
	 * item group and this getter then returns null.
	 */
	@ManyToOne(targetEntity = ItemGrupoApuracaoVlrContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_GRUPO_APURACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemGrupoApuracao.identificador", name = "Item Grupo Apuracao") })
	@DinamycReportMethods(name = "Item Grupo Apuracao")
	public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracao() {
		return itemGrupoApuracao;
	}

	public void setItemGrupoApuracao(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao) {
		this.itemGrupoApuracao = itemGrupoApuracao;
	}

	@Override
	public String toString() {
		// String.valueOf picks its Object overload for a Long, so an unsaved instance prints
		// "null" instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrApuracaoCredDebValorTouch))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrApuracaoCredDebValorTouch castOther = (GrApuracaoCredDebValorTouch) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash, so a null
		// id gives 629 and id 5 gives 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
