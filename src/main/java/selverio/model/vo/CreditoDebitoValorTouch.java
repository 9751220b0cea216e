/*
 * Persistent JPA entity mapped to table CREDITO_DEBITO_VALOR_TOUCH. It holds an amount, a
 * date-only reimbursement date, a short code column and a link to a ClienteContSistemas row. It
 * also owns a collection of GrApuracaoCredDebValorTouch children whose lifecycle follows this row
 * through cascading and orphan removal. Mapping annotations sit on the getters, so the persistence
 * provider reads and writes state through the accessors.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "CREDITO_DEBITO_VALOR_TOUCH")
@DinamycReportClass(name = "Credito Debito Valor Touch")
@QueryClassFinder(name = "Credito Debito Valor Touch")
public class CreditoDebitoValorTouch implements Serializable {

	private Long identificador;
	private ClienteContSistemas clienteContSistemas;
	private Date dataReembolso;
	private Short debCred;
	/**
	 * Starts as an empty list so a new instance can take children before it is saved, and the
	 * getter never returns null unless the setter is given null.
	 */
	private List<GrApuracaoCredDebValorTouch> grApuracaoCredDeb = new ArrayList<GrApuracaoCredDebValorTouch>();
	private Double valor;

	/**
	 * Null until the provider assigns it from sequence GEN_CREDITO_DEBITO_VALOR_TOUCH on persist;
	 * equals and hashCode change behaviour at that moment.
	 */
	@Id
	@Column(name = "ID_CREDITO_DEBITO_VALOR_TOUCH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CREDITO_DEBITO_VALOR_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the getter may return a proxy that loads on first access and needs an open
	 * persistence context then. The finder path searches by the client's identificador, not by the
	 * object.
	 */
	@ManyToOne(targetEntity = ClienteContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteContSistemas.identificador", name = "Cliente Cont Sistemas") })
	@DinamycReportMethods(name = "Cliente Cont Sistemas")
	public ClienteContSistemas getClienteContSistemas() {
		return clienteContSistemas;
	}

	public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
		this.clienteContSistemas = clienteContSistemas;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is
	 * dropped when written.
	 */
	@Column(name = "DATA_REEMBOLSO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataReembolso", name = "Data Reembolso") })
	@DinamycReportMethods(name = "Data Reembolso")
	public Date getDataReembolso() {
		return dataReembolso;
	}

	public void setDataReembolso(Date dataReembolso) {
		this.dataReembolso = dataReembolso;
	}

	@Column(name = "DEB_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "debCred", name = "Deb Cred") })
	@DinamycReportMethods(name = "Deb Cred")
	public Short getDebCred() {
		return debCred;
	}

	public void setDebCred(Short debCred) {
		this.debCred = debCred;
	}

	/**
	 * Inverse side: the foreign key lives in GrApuracaoCredDebValorTouch under its
	 * creditoDebitoValor property, so a child added here is linked only if that property also
	 * points back to this row. CascadeType.ALL carries persist, merge and remove to the children,
	 * and orphanRemoval deletes a child taken out of this list. FetchMode.SELECT loads the list
	 * with a separate query when it is first read.
	 */
	@OneToMany(mappedBy = "creditoDebitoValor", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Gr Apuracao Cred Deb")
	public List<GrApuracaoCredDebValorTouch> getGrApuracaoCredDeb() {
		return grApuracaoCredDeb;
	}

	public void setGrApuracaoCredDeb(List<GrApuracaoCredDebValorTouch> grApuracaoCredDeb) {
		this.grApuracaoCredDeb = grApuracaoCredDeb;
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
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CreditoDebitoValorTouch))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CreditoDebitoValorTouch castOther = (CreditoDebitoValorTouch) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Hashes only the id, so every instance without an id shares one hash value, and an instance
	 * stored in a hash-based collection before its id is assigned sits under a different hash
	 * afterwards.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
