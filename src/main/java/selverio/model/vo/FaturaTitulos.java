/*
 * Maps a record that ties one Cliente, one CondicoesPagamento and one Empresa together with a date
 * and a free-text parcelas field to a JPA entity. The three references are lazy many-to-one joins,
 * so each getter may return a proxy that loads on first use inside an open session. Mapping
 * annotations are on the getters, so the provider goes through these accessors. Equality and
 * hashing depend only on the sequence-generated key.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "FATURA_TITULOS")
@DinamycReportClass(name = "Fatura Titulos")
@QueryClassFinder(name = "Fatura Titulos")
public class FaturaTitulos implements Serializable {

	private Long identificador;
	/**
	 * Each reference here maps to a join column that is nullable by default, so the entity can be
	 * saved with any of them unset.
	 */
	private Cliente cliente;
	private CondicoesPagamento condicoesPagamento;
	private Date dataFatura;
	private Empresa empresa;
	/**
	 * Held as plain text; this class does not parse it or check it against CondicoesPagamento.
	 */
	private String parcelas;

	@Id
	@Column(name = "ID_FATURA_TITULOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FATURA_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the Cliente row is read only when the proxy is first used; the finder path is
	 * cliente.identificador.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	@ManyToOne(targetEntity = CondicoesPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicoesPagamento.identificador", name = "Condicoes Pagamento") })
	@DinamycReportMethods(name = "Condicoes Pagamento")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
	}

	/**
	 * Stored as a date only, so hours and minutes on the Date are lost after a save and reload.
	 */
	@Column(name = "DATA_FATURA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFatura", name = "Data Fatura") })
	@DinamycReportMethods(name = "Data Fatura")
	public Date getDataFatura() {
		return dataFatura;
	}

	public void setDataFatura(Date dataFatura) {
		this.dataFatura = dataFatura;
	}

	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * The column is limited to 100 characters, so longer text must be cut or rejected before
	 * saving.
	 */
	@Column(name = "PARCELAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelas", name = "Parcelas") })
	@DinamycReportMethods(name = "Parcelas")
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	@Override
	public String toString() {
		// Prints only the key, so no lazy reference is loaded; a new instance prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FaturaTitulos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FaturaTitulos castOther = (FaturaTitulos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Compares the boxed Long keys by value, so two separately loaded copies of the same
			// row are equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the key alone; before persisting the hash is 629, and afterwards it follows
		// the key, e.g. key 10 gives 639.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
