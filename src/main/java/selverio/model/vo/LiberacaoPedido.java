/*
 * Maps LIBERACAO_PEDIDO as a JPA entity holding two Short codes and a lazy many-to-one link to
 * UnidadeFatCliente through ID_UNIDADE_FAT_CLIENTE. This table owns that foreign key, so setting
 * unidadeFatCliente is what writes it. The annotations on the getters make the provider use
 * property access. toString, equals and hashCode depend only on the identificador drawn from
 * GEN_LIBERACAO_PEDIDO.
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
@Table(name = "LIBERACAO_PEDIDO")
@DinamycReportClass(name = "Liberacao Pedido")
@QueryClassFinder(name = "Liberacao Pedido")
public class LiberacaoPedido implements Serializable {

	private Long identificador;
	/**
	 * This is a nullable Short, so it can be null as well as any short value. The mapping puts no
	 * constraint on which codes it takes, and callers must handle null before unboxing.
	 */
	private Short liberacaoUtilizada;
	/**
	 * Like liberacaoUtilizada, this code is an unconstrained nullable Short. Comparing it with ==
	 * against another Short compares references, so use equals or unbox it first.
	 */
	private Short tipoLiberacaoPedido;
	private UnidadeFatCliente unidadeFatCliente;

	/**
	 * The id is null on new instances and is filled from GEN_LIBERACAO_PEDIDO by the provider on
	 * persist.
	 */
	@Id
	@Column(name = "ID_LIBERACAO_PEDIDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LIBERACAO_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "LIBERACAO_UTILIZADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberacaoUtilizada", name = "Liberacao Utilizada") })
	@DinamycReportMethods(name = "Liberacao Utilizada")
	public Short getLiberacaoUtilizada() {
		return liberacaoUtilizada;
	}

	public void setLiberacaoUtilizada(Short liberacaoUtilizada) {
		this.liberacaoUtilizada = liberacaoUtilizada;
	}

	@Column(name = "TIPO_LIBERACAO_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoLiberacaoPedido", name = "Tipo Liberacao Pedido") })
	@DinamycReportMethods(name = "Tipo Liberacao Pedido")
	public Short getTipoLiberacaoPedido() {
		return tipoLiberacaoPedido;
	}

	public void setTipoLiberacaoPedido(Short tipoLiberacaoPedido) {
		this.tipoLiberacaoPedido = tipoLiberacaoPedido;
	}

	/**
	 * The lazy fetch may return a proxy here. Reading its fields outside an open persistence
	 * context can fail. The finder path matches on the related row's identificador.
	 */
	@ManyToOne(targetEntity = UnidadeFatCliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatCliente.identificador", name = "Unidade Fat Cliente") })
	@DinamycReportMethods(name = "Unidade Fat Cliente")
	public UnidadeFatCliente getUnidadeFatCliente() {
		return unidadeFatCliente;
	}

	public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}

	@Override
	public String toString() {
		// An unsaved instance renders as "null", because String.valueOf turns a null reference
		// into that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LiberacaoPedido))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LiberacaoPedido castOther = (LiberacaoPedido) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Unsaved instances all hash alike, and the hash changes once the id is set. Add an
		// instance to hash-based collections only after persisting it, or re-add it afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
