/*
 * Maps one link row in table atualizacao_vt_sindicato, tying an AtualizacaoValoresVT to a
 * Sindicato. The parent lists these rows in its sindicatos collection, but this entity holds the
 * id_atualizacao_vt foreign key, so the parent must be set here for the link to be stored.
 * Equality and hashing depend on the generated identificador alone.
 */
package selverio.model.vo;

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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name="atualizacao_vt_sindicato")
@DinamycReportClass(name="Atualiazacao Vt Sindicato")
public class AtualizacaoVTSindicato implements Serializable {
	
	private Long identificador;
	private AtualizacaoValoresVT atualizacaoVt;
	private Sindicato sindicato;
	
	public AtualizacaoVTSindicato(){
		
	}
	
	/**
	 * Sets only the sindicato; atualizacaoVt must still be set before saving, or the row is stored
	 * without a parent.
	 */
	public AtualizacaoVTSindicato(Sindicato sindicato){
		this.sindicato = sindicato;
	}
	
	@Id
	@Column(name="ID_ATUALIZACAO_VT_SINDICATO", nullable=false, unique=true)
	@GeneratedValue(generator="sequence", strategy=GenerationType.AUTO)
	@SequenceGenerator(name="sequence", sequenceName="GEN_ATUALIZACAO_VT_SINDICATO")
	@DinamycReportMethods(name="Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	/**
	 * Owning side of the parent's sindicatos list; the parent's cascade saves this row, but the
	 * foreign key comes from this field.
	 */
	@ManyToOne(fetch=FetchType.LAZY, targetEntity=AtualizacaoValoresVT.class)
	@JoinColumn(name="id_atualizacao_vt")
	@DinamycReportMethods(name="Atualizacao Valores VT")
	@ForeignKey(name="fk_atualizacao_vt_sindicato")
	public AtualizacaoValoresVT getAtualizacaoVt() {
		return atualizacaoVt;
	}

	public void setAtualizacaoVt(AtualizacaoValoresVT atualizacaoVt) {
		this.atualizacaoVt = atualizacaoVt;
	}
	
	
	/**
	 * Lazy, stored in id_sindicato; it needs an open session on first access.
	 */
	@ManyToOne(fetch=FetchType.LAZY, targetEntity=Sindicato.class)
	@JoinColumn(name="id_sindicato")
	@DinamycReportMethods(name="Sindicato")
	@ForeignKey(name="fk_sindicato_valores_vt")
	public Sindicato getSindicato() {
		return sindicato;
	}

	public void setSindicato(Sindicato sindicato) {
		this.sindicato = sindicato;
	}
	
	@Override
	public boolean equals(Object other) {

		// A null argument returns false through instanceof. Two instances with null identificador
		// compare equal, because EqualsBuilder treats two nulls as equal.
		if (!(other instanceof AtualizacaoVTSindicato))
			return false;
		AtualizacaoVTSindicato castOther = (AtualizacaoVTSindicato) other;
		
		return new EqualsBuilder().append(getIdentificador(),castOther.getIdentificador()).isEquals();
		
	}

	@Override
	public int hashCode() {
		// Id-only hash, consistent with equals.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

}
