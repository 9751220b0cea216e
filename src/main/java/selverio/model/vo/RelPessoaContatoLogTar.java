/*
 * Maps REL_PESSOA_CONTATO_LOG_TAR rows, each holding a text value tarefa and a lazy many-to-one to
 * a RelPessoaContatoLog through ID_REL_PESSOA_CONTATO_LOG. Annotations on the getters give
 * property access. Equality, hashing and toString follow the generated identificador, as in the
 * other entities here.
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
@Table(name = "REL_PESSOA_CONTATO_LOG_TAR")
@DinamycReportClass(name = "Rel Pessoa Contato Log Tar")
@QueryClassFinder(name = "Rel Pessoa Contato Log Tar")
public class RelPessoaContatoLogTar implements Serializable {

	private Long identificador;
	private RelPessoaContatoLog relPessoaContatoLog;
	/**
	 * Mapped with length 1000, but the setter accepts any length and null, so the limit comes only
	 * from the column mapping and the database.
	 */
	private String tarefa;

	@Id
	@Column(name = "ID_REL_PESSOA_CONTATO_LOG_TAR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REL_PESSOA_CONTATO_LOG_TAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This side owns the foreign key. RelPessoaContatoLog declares no collection back to these
	 * rows, so they are reached by querying on this association.
	 */
	@ManyToOne(targetEntity = RelPessoaContatoLog.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REL_PESSOA_CONTATO_LOG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "relPessoaContatoLog.identificador", name = "Rel Pessoa Contato Log") })
	@DinamycReportMethods(name = "Rel Pessoa Contato Log")
	public RelPessoaContatoLog getRelPessoaContatoLog() {
		return relPessoaContatoLog;
	}

	public void setRelPessoaContatoLog(RelPessoaContatoLog relPessoaContatoLog) {
		this.relPessoaContatoLog = relPessoaContatoLog;
	}

	@Column(name = "TAREFA", length = 1000)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tarefa", name = "Tarefa") })
	@DinamycReportMethods(name = "Tarefa")
	public String getTarefa() {
		return tarefa;
	}

	public void setTarefa(String tarefa) {
		this.tarefa = tarefa;
	}

	@Override
	public String toString() {
		// Only the id is printed, giving "null" before persist. Leaving out tarefa and the parent
		// log also means printing never touches the lazy association.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RelPessoaContatoLogTar))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RelPessoaContatoLogTar castOther = (RelPessoaContatoLogTar) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With no id this returns the builder's seed times its multiplier, 629, for every unsaved
		// instance; with id 12 it returns 629 + 12 = 641.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
