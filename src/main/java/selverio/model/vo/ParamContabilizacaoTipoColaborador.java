/*
 * Maps one row of PARAM_CONTABILIZACAO_TIPO_COLAB, which ties a TipoColaborador to a
 * ParametrizacaoContabilizacaoFolha through ID_TIPO_COLABORADOR and ID_PARAMETRIZACAO_FOLHA. Both
 * links load lazily, and Hibernate accesses state through the annotated getters and setters. A new
 * row gets its id from GEN_PARAMETRIZACAO_TIPO_C on persist. That id drives equality, the hash
 * code and the text form, so an unsaved instance equals only itself.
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
@Table(name = "PARAM_CONTABILIZACAO_TIPO_COLAB")
@DinamycReportClass(name = "Param Contabilizacao Tipo Colaborador")
@QueryClassFinder(name = "Param Contabilizacao Tipo Colaborador")
public class ParamContabilizacaoTipoColaborador implements Serializable {

	private Long identificador;
	private TipoColaborador tipoColaborador;
	private ParametrizacaoContabilizacaoFolha parametrizacaoFolha;

	/**
	 * The column and sequence names are shortened to 31 characters and must be kept exactly as the
	 * schema spells them.
	 */
	@Id
	@Column(name = "ID_PARAM_CONTABILIZACAO_TIPO_CO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAM_CONTABILIZACAO_TIPO_C")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the getter may return an uninitialized proxy whose fields load on first use inside an
	 * open session.
	 */
	@ManyToOne(targetEntity = TipoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoColaborador.identificador", name = "Tipo Colaborador") })
	@DinamycReportMethods(name = "Tipo Colaborador")
	public TipoColaborador getTipoColaborador() {
		return tipoColaborador;
	}

	public void setTipoColaborador(TipoColaborador tipoColaborador) {
		this.tipoColaborador = tipoColaborador;
	}

	/**
	 * The finder path parametrizacaoFolha.identificador lets searches filter by the parent's id.
	 */
	@ManyToOne(targetEntity = ParametrizacaoContabilizacaoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARAMETRIZACAO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parametrizacaoFolha.identificador", name = "Parametrizacao Folha") })
	@DinamycReportMethods(name = "Parametrizacao Folha")
	public ParametrizacaoContabilizacaoFolha getParametrizacaoFolha() {
		return parametrizacaoFolha;
	}

	/**
	 * Setting this writes ID_PARAMETRIZACAO_FOLHA on flush. Nothing here updates a collection on
	 * the parent.
	 */
	public void setParametrizacaoFolha(ParametrizacaoContabilizacaoFolha parametrizacaoFolha) {
		this.parametrizacaoFolha = parametrizacaoFolha;
	}

	@Override
	public String toString() {
		// Returns the id as text, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParamContabilizacaoTipoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParamContabilizacaoTipoColaborador castOther = (ParamContabilizacaoTipoColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reached when either id is null. Object.equals then makes a new instance equal only to
		// itself, even against a saved row with the same data.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 9 hashes to 17*37+9 = 638 and a null id to 629, so the hash moves when the id is
		// assigned on save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
