/*
 * Maps FORMA_LANCAMENTO_CNAB_PAGAMENTO rows to an entity with a generated id, a code and a lazy
 * many-to-one link to TipoServico. Equality and hashing rest on the id, and toString never touches
 * the link.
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
@Table(name = "FORMA_LANCAMENTO_CNAB_PAGAMENTO")
@DinamycReportClass(name = "Forma Lancamento Cnab Pagamento")
@QueryClassFinder(name = "Forma Lancamento Cnab Pagamento")
public class FormaLancamentoCnabPagamento implements Serializable {

	private Long identificador;
	private String codigo;
	private TipoServico tipoServico;

	/**
	 * The getter-side mapping makes the provider use property access for every column here. A null
	 * id is filled from the GEN_FORMA_LANCAMENTO_CNAB_PAGAM sequence on persist.
	 */
	@Id
	@Column(name = "ID_FORMA_LANCAMENTO_CNAB_PAG", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FORMA_LANCAMENTO_CNAB_PAGAM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Nullable, up to 100 characters as declared, and outside equals and hashCode.
	 */
	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * LAZY lets the provider defer loading the TipoServico until first use, so it may be
	 * unreadable once the persistence context closes. ID_TIPO_SERVICO is nullable by default,
	 * which makes the link optional. The finder path tipoServico.identificador points at the
	 * related row's id, not the object.
	 */
	@ManyToOne(targetEntity = TipoServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoServico.identificador", name = "Tipo Servico") })
	@DinamycReportMethods(name = "Tipo Servico")
	public TipoServico getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(TipoServico tipoServico) {
		this.tipoServico = tipoServico;
	}

	@Override
	public String toString() {
		// Id 4 with code "30" prints "4-30", and unset values print as "null". Reading only these
		// two values keeps printing from loading the lazy TipoServico.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FormaLancamentoCnabPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FormaLancamentoCnabPagamento castOther = (FormaLancamentoCnabPagamento) other;
		// Two unsaved instances are equal only to themselves, whatever their code or service type.
		// Two with the same id are equal even if those differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing only the id keeps the hash consistent with equals. The hash changes when the id
		// is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
