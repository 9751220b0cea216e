/*
 * Maps one LANCAMENTO_ATESTADO row to a JPA entity. Because @Id sits on a getter, the provider
 * reads the mapping from the getters and fills the object through the setters. Each getter also
 * carries a report label, and most carry a finder entry. Two links, to ArquivamentoDoc and
 * Colaborador, load lazily. Equality and hashing rest on the generated id alone, so the same
 * instance compares and hashes differently before and after it is saved.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;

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
@Table(name = "LANCAMENTO_ATESTADO")
@DinamycReportClass(name = "Lancamento Atestado")
@QueryClassFinder(name = "Lancamento Atestado")
public class LancamentoAtestado implements Serializable {

	/**
	 * Null until the generator assigns it on persist; equals, hashCode and toString all read it.
	 */
	private Long identificador;
	private ArquivamentoDoc arquivamentoDoc;
	/**
	 * Stored as given; nothing here checks it against the span from inicioAtestado to fimAtestado.
	 */
	private Double diasHorasAtestado;
	private Timestamp fimAtestado;
	private Timestamp inicioAtestado;
	private Short referenciaAtestado;
	private Colaborador colaborador;
	private Short integradoFolha;

	/**
	 * The value comes from the generator named sequence, which is backed by the database sequence
	 * GEN_LANCAMENTO_ATESTADO.
	 */
	@Id
	@Column(name = "ID_LANCAMENTO_ATESTADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANCAMENTO_ATESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so this getter may return an uninitialized proxy whose fields can be read only while
	 * the persistence context is open. The finder filters by the linked record's identificador.
	 */
	@ManyToOne(targetEntity = ArquivamentoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ARQUIVAMENTO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "arquivamentoDoc.identificador", name = "Arquivamento Doc") })
	@DinamycReportMethods(name = "Arquivamento Doc")
	public ArquivamentoDoc getArquivamentoDoc() {
		return arquivamentoDoc;
	}

	public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
		this.arquivamentoDoc = arquivamentoDoc;
	}

	@Column(name = "DIAS_HORAS_ATESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasHorasAtestado", name = "Dias Horas Atestado") })
	@DinamycReportMethods(name = "Dias Horas Atestado")
	public Double getDiasHorasAtestado() {
		return diasHorasAtestado;
	}

	public void setDiasHorasAtestado(Double diasHorasAtestado) {
		this.diasHorasAtestado = diasHorasAtestado;
	}

	/**
	 * There is no finder entry here or on getInicioAtestado, so both dates reach reports but not
	 * the query finder.
	 */
	@Column(name = "FIM_ATESTADO")
	@DinamycReportMethods(name = "Fim Atestado")
	public Timestamp getFimAtestado() {
		return fimAtestado;
	}

	public void setFimAtestado(Timestamp fimAtestado) {
		this.fimAtestado = fimAtestado;
	}

	@Column(name = "INICIO_ATESTADO")
	@DinamycReportMethods(name = "Inicio Atestado")
	public Timestamp getInicioAtestado() {
		return inicioAtestado;
	}

	public void setInicioAtestado(Timestamp inicioAtestado) {
		this.inicioAtestado = inicioAtestado;
	}

	@Column(name = "REFERENCIA_ATESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referenciaAtestado", name = "Referencia Atestado") })
	@DinamycReportMethods(name = "Referencia Atestado")
	public Short getReferenciaAtestado() {
		return referenciaAtestado;
	}

	public void setReferenciaAtestado(Short referenciaAtestado) {
		this.referenciaAtestado = referenciaAtestado;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Column(name = "INTEGRADO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "integradoFolha", name = "Integrado Folha") })
	@DinamycReportMethods(name = "Integrado Folha")
	public Short getIntegradoFolha() {
		return integradoFolha;
	}

	public void setIntegradoFolha(Short integradoFolha) {
		this.integradoFolha = integradoFolha;
	}

	@Override
	public String toString() {
		// String.valueOf receives the Long as an Object, so an unsaved instance prints the text
		// null instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and yields false.
		if (!(other instanceof LancamentoAtestado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancamentoAtestado castOther = (LancamentoAtestado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before adding the value's hash, so id
		// 5 gives 17*37+5 = 634 and a null id gives 629. Since the hash follows the id, do not
		// keep an instance in a hash set or map across the moment its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
