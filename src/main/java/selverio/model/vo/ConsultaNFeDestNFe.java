/*
 * Maps CONSULTA_N_FE_DEST_N_FE to a JPA entity holding a sequence-generated id and one chNFe
 * string. The class holds no reference to ConsultaNFeDest, and equality and hashing rest on the id
 * alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CONSULTA_N_FE_DEST_N_FE")
@DinamycReportClass(name = "Consulta NFe Dest NFe")
@QueryClassFinder(name = "Consulta NFe Dest NFe")
public class ConsultaNFeDestNFe implements Serializable {

	private Long identificador;
	private String chNFe;

	@Id
	@Column(name = "ID_CONSULTA_N_FE_DEST_N_FE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONSULTA_N_FE_DEST_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Declared 100 characters long and nullable. No uniqueness is mapped, so several rows may
	 * carry the same chNFe.
	 */
	@Column(name = "CH_N_FE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chNFe", name = "Ch NFe") })
	@DinamycReportMethods(name = "Ch NFe")
	public String getChNFe() {
		return chNFe;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConsultaNFeDestNFe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConsultaNFeDestNFe castOther = (ConsultaNFeDestNFe) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two rows with the same chNFe but different ids are unequal. A saved and an unsaved
			// instance are unequal too, since one null id sends the check to the reference
			// comparison.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All unsaved instances share the hash of a null id, and the hash changes once the id is
		// set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
