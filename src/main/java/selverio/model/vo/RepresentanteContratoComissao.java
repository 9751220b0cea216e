/*
 * Maps a REPRESENTANTE_CONTRATO_COMISSAO row that ties one Representante to a ContratoLocacao, a
 * NotaContratoLocacao and an Rps record, with a commission percentage stored for that link. Each
 * link is a lazy many-to-one whose key column is on this table, so setting a reference here is
 * what writes the key. Equality, hashing and the display string depend only on the generated id.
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
@Table(name = "REPRESENTANTE_CONTRATO_COMISSAO")
@DinamycReportClass(name = "Representante Contrato Comissao")
@QueryClassFinder(name = "Representante Contrato Comissao")
public class RepresentanteContratoComissao implements Serializable {

	/**
	 * Null until the GEN_REPRESENTANTE_CONTRATO_COMI sequence fills it on persist.
	 */
	private Long identificador;
	private Rps RPS;
	private ContratoLocacao contratoLocacao;
	private NotaContratoLocacao notaContratoLocacao;
	/**
	 * A boxed Double that reads as null when the column is empty. It is stored apart from
	 * Representante.percentualComissao, and nothing here keeps the two in step.
	 */
	private Double percentualComissao;
	private Representante representante;

	@Id
	@Column(name = "ID_REPRESENTANTE_CONTRATO_COMIS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REPRESENTANTE_CONTRATO_COMI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The property stays RPS in capitals because JavaBeans introspection does not lower-case a
	 * name whose first two letters are uppercase. This is why the finder path reads
	 * RPS.identificador.
	 */
	@ManyToOne(targetEntity = Rps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "RPS.identificador", name = "RPS") })
	@DinamycReportMethods(name = "RPS")
	public Rps getRPS() {
		return RPS;
	}

	public void setRPS(Rps RPS) {
		this.RPS = RPS;
	}

	@ManyToOne(targetEntity = ContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contratoLocacao.identificador", name = "Contrato Locacao") })
	@DinamycReportMethods(name = "Contrato Locacao")
	public ContratoLocacao getContratoLocacao() {
		return contratoLocacao;
	}

	public void setContratoLocacao(ContratoLocacao contratoLocacao) {
		this.contratoLocacao = contratoLocacao;
	}

	@ManyToOne(targetEntity = NotaContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaContratoLocacao.identificador", name = "Nota Contrato Locacao") })
	@DinamycReportMethods(name = "Nota Contrato Locacao")
	public NotaContratoLocacao getNotaContratoLocacao() {
		return notaContratoLocacao;
	}

	public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
		this.notaContratoLocacao = notaContratoLocacao;
	}

	@Column(name = "PERCENTUAL_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualComissao", name = "Percentual Comissao") })
	@DinamycReportMethods(name = "Percentual Comissao")
	public Double getPercentualComissao() {
		return percentualComissao;
	}

	public void setPercentualComissao(Double percentualComissao) {
		this.percentualComissao = percentualComissao;
	}

	/**
	 * This table owns the link. Representante maps no collection back to these rows, so loading a
	 * representative does not bring them along.
	 */
	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	@Override
	public String toString() {
		// Prints only the id, for instance "12", or "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RepresentanteContratoComissao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RepresentanteContratoComissao castOther = (RepresentanteContratoComissao) other;
		// For ids 12 and 12 this returns true even for two separately loaded copies. For 12
		// against null, the result falls to identity and so is false.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 12 hashes to 17*37+12 = 641, and every unsaved instance hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
