/*
 * Maps one link row in table atualizacao_vt_local_trabalho, tying an AtualizacaoValoresVT to a
 * LocalTrabalhoColaborador. The parent keeps these rows in its localTrabalho list, but this side
 * owns the id_atualizacao_vt foreign key, so the parent reference set here is what gets stored.
 * Both relations are lazy, and equality and hashing use only the generated identificador.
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
@Table(name="atualizacao_vt_local_trabalho")
@DinamycReportClass(name="Atualizacao Vt Local Trabalho")
public class AtualizacaoVTLocalTrabalho implements Serializable {
	
	private Long identificador;
	private AtualizacaoValoresVT atualizacaoVt;
	private LocalTrabalhoColaborador localTrabalho;

	public AtualizacaoVTLocalTrabalho(){
		
	}
	
	/**
	 * Sets only the work location. atualizacaoVt stays null until setAtualizacaoVt is called, and
	 * a row saved in that state has no parent.
	 */
	public AtualizacaoVTLocalTrabalho(LocalTrabalhoColaborador localTrabalho){
		this.localTrabalho = localTrabalho;
	}

	@Id
	@Column(name="ID_ATUALIZACAO_VT_LOCAL_TRAB", nullable=false, unique=true)
	@GeneratedValue(generator="sequence", strategy=GenerationType.AUTO)
	@SequenceGenerator(name="sequence", sequenceName="GEN_ATUALIZACAO_VT_LOCAL_TRAB")
	@DinamycReportMethods(name="Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Owning side of the parent's localTrabalho collection: adding this object to that list
	 * without setting this field leaves id_atualizacao_vt empty when saved.
	 */
	@ManyToOne(fetch=FetchType.LAZY, targetEntity=AtualizacaoValoresVT.class)
	@JoinColumn(name="id_atualizacao_vt")
	@DinamycReportMethods(name="Atualizacao Valores VT")
	@ForeignKey(name="fk_atualizacao_vt_local")
	public AtualizacaoValoresVT getAtualizacaoVt() {
		return atualizacaoVt;
	}

	public void setAtualizacaoVt(AtualizacaoValoresVT atualizacaoVt) {
		this.atualizacaoVt = atualizacaoVt;
	}

	/**
	 * Stored in id_local_trabalho and loaded lazily, so reading it outside an open session fails
	 * unless it was already initialized.
	 */
	@ManyToOne(fetch=FetchType.LAZY, targetEntity=LocalTrabalhoColaborador.class)
	@JoinColumn(name="id_local_trabalho")
	@DinamycReportMethods(name="Local Trabalho")
	@ForeignKey(name="FK_LOCAL_TRAB_ATUALIZACAO_VT")
	public LocalTrabalhoColaborador getLocalTrabalho() {
		return localTrabalho;
	}

	public void setLocalTrabalho(LocalTrabalhoColaborador localTrabalho) {
		this.localTrabalho = localTrabalho;
	}
	
	@Override
	public boolean equals(Object other) {

		// A null argument fails instanceof and returns false. There is no null-id check, so two
		// unsaved instances, both with null identificador, compare equal.
		if (!(other instanceof AtualizacaoVTLocalTrabalho))
			return false;
		AtualizacaoVTLocalTrabalho castOther = (AtualizacaoVTLocalTrabalho) other;
		
		return new EqualsBuilder().append(getIdentificador(),castOther.getIdentificador()).isEquals();
		
	}

	@Override
	public int hashCode() {
		// Uses the id alone to match equals, so all unsaved instances share one hash.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	
}
