/*
 * Maps one row of REEMBOLSO_CONT_SISTEMAS to a JPA entity. The entity holds a sequence-generated
 * id, a Double amount, a Short flag and three lazy many-to-one links to an item, a contact record
 * and a type. The persistence provider reads and writes every column through the annotated getters
 * and setters. The finder and report annotations attach a display name to each getter. Equals
 * compares ids once both sides have one, hashCode hashes the id alone, and toString prints it.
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
@Table(name = "REEMBOLSO_CONT_SISTEMAS")
@DinamycReportClass(name = "Reembolso Cont Sistemas")
@QueryClassFinder(name = "Reembolso Cont Sistemas")
public class ReembolsoContSistemas implements Serializable {

	/**
	 * Null until the provider persists the entity and assigns the next value from
	 * GEN_REEMBOLSO_CONT_SISTEMAS, so equality and hash change at that moment.
	 */
	private Long identificador;
	private ItemReembolsoApuracaoVinc itemReembolsoApuracaoVinc;
	private Short naoGerarFinanceiroCliente;
	private RelPessoaContato relPessoaContato;
	private TipoReembolsoContSistemas tipoReembolso;
	/**
	 * Boxed Double, so an empty VALOR column reads as null instead of 0.0, and auto-unboxing that
	 * null in arithmetic throws a NullPointerException.
	 */
	private Double valor;

	@Id
	@Column(name = "ID_REEMBOLSO_CONT_SISTEMAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REEMBOLSO_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY means the getter may return an uninitialised proxy that loads its row on first use and
	 * needs an open session then. The finder path ends in .identificador, so searches filter by
	 * the linked item's id.
	 */
	@ManyToOne(targetEntity = ItemReembolsoApuracaoVinc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_REEMBOLSO_APURACAO_VINC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemReembolsoApuracaoVinc.identificador", name = "Item Reembolso Apuracao Vinc") })
	@DinamycReportMethods(name = "Item Reembolso Apuracao Vinc")
	public ItemReembolsoApuracaoVinc getItemReembolsoApuracaoVinc() {
		return itemReembolsoApuracaoVinc;
	}

	public void setItemReembolsoApuracaoVinc(ItemReembolsoApuracaoVinc itemReembolsoApuracaoVinc) {
		this.itemReembolsoApuracaoVinc = itemReembolsoApuracaoVinc;
	}

	/**
	 * Kept as a Short, not a boolean; no conversion happens here, so whatever number the column
	 * holds, null included, is returned as is.
	 */
	@Column(name = "NAO_GERAR_FINANCEIRO_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoGerarFinanceiroCliente", name = "Nao Gerar Financeiro Cliente") })
	@DinamycReportMethods(name = "Nao Gerar Financeiro Cliente")
	public Short getNaoGerarFinanceiroCliente() {
		return naoGerarFinanceiroCliente;
	}

	public void setNaoGerarFinanceiroCliente(Short naoGerarFinanceiroCliente) {
		this.naoGerarFinanceiroCliente = naoGerarFinanceiroCliente;
	}

	@ManyToOne(targetEntity = RelPessoaContato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REL_PESSOA_CONTATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "relPessoaContato.identificador", name = "Rel Pessoa Contato") })
	@DinamycReportMethods(name = "Rel Pessoa Contato")
	public RelPessoaContato getRelPessoaContato() {
		return relPessoaContato;
	}

	public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
		this.relPessoaContato = relPessoaContato;
	}

	@ManyToOne(targetEntity = TipoReembolsoContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_REEMBOLSO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoReembolso.identificador", name = "Tipo Reembolso") })
	@DinamycReportMethods(name = "Tipo Reembolso")
	public TipoReembolsoContSistemas getTipoReembolso() {
		return tipoReembolso;
	}

	public void setTipoReembolso(TipoReembolsoContSistemas tipoReembolso) {
		this.tipoReembolso = tipoReembolso;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// String.valueOf on the boxed id gives "null" for an unsaved entity and, for example, "42"
		// once the id is 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also makes a null argument return false, and it accepts subclasses
		// such as the proxies built for lazy links.
		if (!(other instanceof ReembolsoContSistemas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ReembolsoContSistemas castOther = (ReembolsoContSistemas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The id is read through castOther's getter rather than its field, so a proxy answers
			// with its id instead of an unset field.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// The superclass is Object, so this is plain reference identity.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id gives 17*37 = 629, and
		// id 5 gives 629 + 5 = 634. Unsaved instances all share 629, which stays consistent with
		// the identity fallback in equals.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
