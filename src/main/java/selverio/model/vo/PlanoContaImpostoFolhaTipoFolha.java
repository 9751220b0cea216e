/*
 * Persists one link row that ties a payroll type, held as a TipoCalculo reference, to a payroll
 * tax account plan, with both sides loaded lazily and their foreign keys stored in this table. The
 * sequence-generated identifier is the only input to equals, hashCode and toString, so those
 * methods never initialize either related entity.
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

/**
 * Payroll type that a payroll tax account plan applies to.
 */
@Entity
@Table(name = "PLANO_CONTA_IMP_FOLHA_TP_FOLHA")
@DinamycReportClass(name = "Plano Conta Imposto Folha Tipo Folha")
@QueryClassFinder(name = "Plano Conta Imposto Folha Tipo Folha")
public class PlanoContaImpostoFolhaTipoFolha implements Serializable {

	private Long identificador;
	private TipoCalculo tipoFolha;
	private PlanoContaImpostoFolha planoContaImpostoFolha;

	@Id
	@Column(name = "ID_PLANO_CONTA_IMP_FOLHA_TP_FOL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANO_CONTA_IMP_FOLHA_TP_FO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Java type is TipoCalculo while the column is ID_TIPO_FOLHA; a value returned here may be
	 * a lazy proxy that needs an open persistence context before its non-id state is read.
	 */
	@ManyToOne(targetEntity = TipoCalculo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFolha.identificador", name = "Tipo Folha") })
	@DinamycReportMethods(name = "Tipo Folha")
	public TipoCalculo getTipoFolha() {
		return tipoFolha;
	}

	public void setTipoFolha(TipoCalculo tipoFolha) {
		this.tipoFolha = tipoFolha;
	}

	@ManyToOne(targetEntity = PlanoContaImpostoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_IMPOSTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaImpostoFolha.identificador", name = "Plano Conta Imposto Folha") })
	@DinamycReportMethods(name = "Plano Conta Imposto Folha")
	public PlanoContaImpostoFolha getPlanoContaImpostoFolha() {
		return planoContaImpostoFolha;
	}

	public void setPlanoContaImpostoFolha(PlanoContaImpostoFolha planoContaImpostoFolha) {
		this.planoContaImpostoFolha = planoContaImpostoFolha;
	}

	@Override
	public String toString() {
		// Unsaved instances print as "null"; saved ones print only their number, such as "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails the instanceof test and returns false. The other side is read
		// through its getter, so a lazy proxy of this class reports its real identifier.
		if (!(other instanceof PlanoContaImpostoFolhaTipoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanoContaImpostoFolhaTipoFolha castOther = (PlanoContaImpostoFolhaTipoFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and id 5 to 634 under HashCodeBuilder's 17 and 37 defaults, so
		// the hash shifts when the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
