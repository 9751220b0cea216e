/*
 * Maps one row of OPCOES_GERENCIAIS to a JPA entity with a sequence-generated Long id and a lazy
 * many-to-one link to a CentroCusto held in ID_CENTRO_CUSTO_APUR_COMIS_REPR. Equals, hashCode and
 * toString all work from the id, so only instances whose id is set compare by value.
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
@Table(name = "OPCOES_GERENCIAIS")
@DinamycReportClass(name = "Opcoes Gerenciais")
@QueryClassFinder(name = "Opcoes Gerenciais")
public class OpcoesGerenciais implements Serializable {

	/**
	 * Generated from GEN_OPCOES_GERENCIAIS on persist; null until then.
	 */
	private Long identificador;
	/**
	 * An optional reference; a null value writes a null foreign key.
	 */
	private CentroCusto centroCustoApurComisRepr;

	@Id
	@Column(name = "ID_OPCOES_GERENCIAIS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_GERENCIAIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The lazy getter may return a proxy whose state loads on first read, which requires an open
	 * persistence context. The finder path goes through the link to the CentroCusto identificador.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_APUR_COMIS_REPR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoApurComisRepr.identificador", name = "Centro Custo Apur Comis Repr") })
	@DinamycReportMethods(name = "Centro Custo Apur Comis Repr")
	public CentroCusto getCentroCustoApurComisRepr() {
		return centroCustoApurComisRepr;
	}

	public void setCentroCustoApurComisRepr(CentroCusto centroCustoApurComisRepr) {
		this.centroCustoApurComisRepr = centroCustoApurComisRepr;
	}

	@Override
	public String toString() {
		// Id 20 prints as "20".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesGerenciais))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesGerenciais castOther = (OpcoesGerenciais) other;
		// Id 20 against id 20 is true, even across copies loaded in different sessions; two new
		// objects with null ids are never equal to each other.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 20 hashes to 17*37+20 = 649; a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
